// Stand-in for the host IDE's ModelAction: a Swing action bound to an XML model.
package oracle.bali.xml.model.action;

import javax.swing.AbstractAction;

import oracle.bali.xml.model.XmlModel;

public abstract class ModelAction extends AbstractAction
{
  private XmlModel _model;

  protected ModelAction(String name)
  {
    super(name);
  }

  public XmlModel getModel()
  {
    return _model;
  }

  public void setModel(XmlModel model)
  {
    _model = model;
  }
}
