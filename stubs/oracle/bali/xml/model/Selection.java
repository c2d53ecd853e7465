// Stand-in for the host IDE's Selection: the nodes selected in a model or view.
package oracle.bali.xml.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Node;

public class Selection
{
  private final List<Node> _nodes = new ArrayList<Node>();

  public void setSelectedNodes(List<Node> nodes)
  {
    _nodes.clear();
    _nodes.addAll(nodes);
  }

  public int getSelectedNodesCount()
  {
    return _nodes.size();
  }

  public Node getFirstSelectedNode()
  {
    return _nodes.isEmpty() ? null : _nodes.get(0);
  }

  public Iterator<Node> getSelectedNodes()
  {
    return new ArrayList<Node>(_nodes).iterator();
  }
}
