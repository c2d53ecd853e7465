// Stand-in for the host IDE's design view: a view showing an XML document, its GUI a JDevViewHostedGui owned by the view.
package standin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.jdev.JDevViewHostedGui;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.XmlView;
import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.view.View;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DesignView extends View
{
  private final JDevXmlContext _xmlContext;

  /** Opens the file of the project in a design view. */
  public DesignView(Project project, File file) throws Exception
  {
    Context context = new Context();
    context.setView(this);
    context.setProject(project);
    context.setNode(NodeFactory.findOrCreate(file.toURI().toURL()));
    _xmlContext = JDevXmlContext.getXmlContext(context);
    ((XMLSourceNode)context.getNode()).setOpen(true);
    _xmlContext.setActiveGui(new Gui(new XmlView(_xmlContext.getModel())));
  }

  public JDevXmlContext getXmlContext()
  {
    return _xmlContext;
  }

  /** Selects the nodes at the XPath in the model's Selection; returns them. */
  public List<Node> select(String xpath) throws XPathExpressionException
  {
    XmlModel model = _xmlContext.getModel();
    List<Node> nodes = new ArrayList<Node>();
    NodeList list = (NodeList)XPathFactory.newInstance().newXPath().evaluate(xpath, model.getDocument(), XPathConstants.NODESET);
    for (int i = 0; i < list.getLength(); i++)
      nodes.add(list.item(i));
    model.getSelection().setSelectedNodes(nodes);
    return nodes;
  }

  private class Gui implements XmlGui, JDevViewHostedGui
  {
    private final XmlView _view;

    Gui(XmlView view)
    {
      _view = view;
    }

    public XmlView getView()
    {
      return _view;
    }

    public View getOwningJDevView()
    {
      return DesignView.this;
    }
  }
}
