// Stand-in for the host IDE's JDevInspectorGui: the property inspector over a view.
package oracle.bali.xml.gui.jdev.inspector;

import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlView;

import org.w3c.dom.Node;

public class JDevInspectorGui implements XmlGui
{
  private final XmlView _view;

  public JDevInspectorGui(XmlView view)
  {
    _view = view;
  }

  public XmlView getView()
  {
    return _view;
  }

  public XmlContext getGuiContext()
  {
    return _view.getBaseModel().getContext();
  }

  public boolean doValueRefactoring(Node node, String oldValue, String newValue)
  {
    return false;
  }
}
