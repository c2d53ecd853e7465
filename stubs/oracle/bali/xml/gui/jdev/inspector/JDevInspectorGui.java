// Stand-in for the host IDE's JDevInspectorGui: the property inspector over a view; an edit may become a refactoring.
package oracle.bali.xml.gui.jdev.inspector;

import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlView;
import oracle.bali.xml.model.task.NonValidatingTransactionTask;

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

  /** Makes the edit of a value a refactoring; true when it did. */
  public boolean doValueRefactoring(Node node, String oldValue, String newValue)
  {
    return false;
  }

  /** The user set the node's value: a refactoring if doValueRefactoring takes it, else a plain change, saved. */
  public void editValue(final Node node, final String value)
  {
    if (doValueRefactoring(node, node.getNodeValue(), value))
      return;
    new NonValidatingTransactionTask()
    {
      protected String computeTransactionName(AbstractModel model)
      {
        return "Set " + node.getNodeName();
      }

      protected void performTask(AbstractModel model)
      {
        node.setNodeValue(value);
      }
    }.run(_view.getBaseModel());
  }
}
