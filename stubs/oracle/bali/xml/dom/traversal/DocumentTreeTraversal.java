// Stand-in for the host IDE's DocumentTreeTraversal: walks a subtree in document order, attributes included.
package oracle.bali.xml.dom.traversal;

import java.util.Collection;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public final class DocumentTreeTraversal
{
  public static final DocumentTreeTraversal INSTANCE = new DocumentTreeTraversal();

  public void collect(Node node, Collection<Node> out)
  {
    out.add(node);
    NamedNodeMap attrs = node.getAttributes();
    for (int i = 0; attrs != null && i < attrs.getLength(); i++)
      out.add(attrs.item(i));
    for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling())
      collect(c, out);
  }
}
