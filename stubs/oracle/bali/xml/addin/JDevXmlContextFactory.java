// Stand-in for the host IDE's JDevXmlContextFactory: makes the XML context of a document; one is registered.
package oracle.bali.xml.addin;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.Context;

public class JDevXmlContextFactory
{
  private static JDevXmlContextFactory _registered = new JDevXmlContextFactory();

  public static void register(JDevXmlContextFactory factory)
  {
    _registered = factory;
  }

  public static JDevXmlContextFactory getRegistered()
  {
    return _registered;
  }

  public JDevXmlContext createJDevXmlContext(Context context)
  {
    return new JDevXmlContext(context);
  }
}
