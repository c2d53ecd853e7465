// Stand-in for the host IDE's BaseXmlCodeEditorGui: the XML framework's GUI inside a code editor.
package oracle.bali.xml.gui.base.ceditor;

import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.model.XmlView;

public class BaseXmlCodeEditorGui implements XmlGui
{
  private final XmlView _view;

  public BaseXmlCodeEditorGui(XmlView view)
  {
    _view = view;
  }

  public XmlView getView()
  {
    return _view;
  }
}
