// Stand-in for the host IDE's ExternalReferenceProvider: links IDE declarations to the XML index entries that use them.
package oracle.bali.xml.gui.jdev.dependency;

import oracle.ide.Context;
import oracle.ide.dependency.Declaration;

public interface ExternalReferenceProvider
{
  String getIndexKey();

  String getIndexValue(Context context, String id);

  boolean isReferenceFor(Declaration declaration);
}
