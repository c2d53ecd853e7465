// Stand-in for the host IDE's XmlModelUtils: model helpers.
package oracle.bali.xml.util;

import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;

public final class XmlModelUtils
{
  public static void deleteSelection(AbstractModel model, String name, boolean b) throws XmlCommitException
  {
  }
}
