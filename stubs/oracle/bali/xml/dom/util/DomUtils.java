// Stand-in for the host IDE's DomUtils: DOM helpers.
package oracle.bali.xml.dom.util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.bali.xml.dom.traversal.DocumentTreeTraversal;
import oracle.bali.xml.grammar.QualifiedName;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public final class DomUtils
{
  public static boolean isInDocumentHierarchy(Node node)
  {
    if (node instanceof Attr)
      node = ((Attr)node).getOwnerElement();
    while (node != null && !(node instanceof Document))
      node = node.getParentNode();
    return node != null;
  }

  /** The text of a text-like node, or of an element's text children; null if it has none. */
  public static String getTextNodeValue(Node node)
  {
    if (!(node instanceof Element))
      return node.getNodeValue();
    StringBuilder text = null;
    for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling())
      if (c.getNodeType() == Node.TEXT_NODE || c.getNodeType() == Node.CDATA_SECTION_NODE)
        text = (text == null ? new StringBuilder() : text).append(c.getNodeValue());
    return text == null ? null : text.toString();
  }

  public static Attr getAttribute(Element element, QualifiedName name)
  {
    return element.getAttributeNodeNS(name.getNamespace(), name.getLocalName());
  }

  public static boolean isAttribute(Node node)
  {
    return node.getNodeType() == Node.ATTRIBUTE_NODE;
  }

  public static boolean isElement(Node node)
  {
    return node.getNodeType() == Node.ELEMENT_NODE;
  }

  public static Set<Node> getNodesInSubtree(DocumentTreeTraversal traversal, Node node)
  {
    Set<Node> nodes = new LinkedHashSet<Node>();
    traversal.collect(node, nodes);
    return nodes;
  }

  public static Iterable<Attr> getAttributesIterable(Node node)
  {
    NamedNodeMap attrs = node.getAttributes();
    if (attrs == null)
      return null;
    List<Attr> list = new ArrayList<Attr>();
    for (int i = 0; i < attrs.getLength(); i++)
      list.add((Attr)attrs.item(i));
    return list;
  }
}
