// Stand-in for the host IDE's JDevInspectorGuiFactory: makes the property inspector's GUI for a view; one is registered.
package oracle.bali.xml.gui.jdev.inspector;

import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.model.XmlView;

public class JDevInspectorGuiFactory
{
  private static JDevInspectorGuiFactory _registered = new JDevInspectorGuiFactory();

  public static void register(JDevInspectorGuiFactory factory)
  {
    _registered = factory;
  }

  public static JDevInspectorGuiFactory getRegistered()
  {
    return _registered;
  }

  public XmlGui getJDevInspectorGui(XmlView view)
  {
    return new JDevInspectorGui(view);
  }
}
