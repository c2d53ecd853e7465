// Stand-in for the host IDE's XmlView: a view over a model; here the view's nodes are the model's.
package oracle.bali.xml.model;

import org.w3c.dom.Node;

public class XmlView
{
  private final XmlModel _model;

  public XmlView(XmlModel model)
  {
    _model = model;
  }

  public XmlModel getBaseModel()
  {
    return _model;
  }

  public Selection getSelection()
  {
    return _model.getSelection();
  }

  public Node viewToModel(Node node)
  {
    return node;
  }
}
