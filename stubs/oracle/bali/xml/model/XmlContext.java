// Stand-in for the host IDE's XmlContext: the XML framework's handle on one document (model, GUI, strings, base URLs).
package oracle.bali.xml.model;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.Action;

import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.model.action.ClearAction;
import oracle.bali.xml.model.action.ModelAction;

import org.w3c.dom.Node;

public abstract class XmlContext
{
  public static final Object BASE_TYPE_WEBAPP_ROOT = "webappRoot";
  private XmlGui _activeGui;

  public abstract XmlModel getModel();

  public XmlGui getActiveGui()
  {
    return _activeGui;
  }

  public void setActiveGui(XmlGui gui)
  {
    _activeGui = gui;
  }

  public Locale getLocale()
  {
    return Locale.getDefault();
  }

  public String getTranslatedString(String key)
  {
    return ResourceBundle.getBundle("standin.HostBundle", getLocale()).getString(key);
  }

  public URL getBaseUrl(Object baseType, Node contextNode)
  {
    return getBaseUrlImpl(baseType, contextNode);
  }

  /** The document's directory. */
  protected URL getBaseUrlImpl(Object baseType, Node contextNode)
  {
    try
    {
      return new URL(getModel().getSourceNode().getURL(), ".");
    }
    catch (MalformedURLException e)
    {
      return null;
    }
  }

  protected Action getClearAction()
  {
    return new ClearAction(getTranslatedString("CLEAR_ACTION"));
  }

  /** The Clear gesture: the clear action bound to the model and performed; false when it is disabled. */
  public boolean performClear()
  {
    Action action = getClearAction();
    if (action instanceof ModelAction)
      ((ModelAction)action).setModel(getModel());
    if (!action.isEnabled())
      return false;
    action.actionPerformed(new java.awt.event.ActionEvent(this, java.awt.event.ActionEvent.ACTION_PERFORMED, "clear"));
    return true;
  }
}
