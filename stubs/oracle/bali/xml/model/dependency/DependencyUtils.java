// Stand-in for the host IDE's DependencyUtils: finds declarations (ID attributes) and references of a document.
package oracle.bali.xml.model.dependency;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.model.XmlContext;

import org.w3c.dom.Attr;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class DependencyUtils
{
  public static boolean DISABLE_XDF = Boolean.getBoolean("xdf.disable");

  /** A position at offset in the node's text: an attribute's value, a text node, or an element's first text child. */
  public static DomPosition __getDomPosition(Node node, int offset)
  {
    if (node instanceof Attr)
      return DomPositionFactory.createAttributePosition((Attr)node, offset);
    for (Node c = node instanceof CharacterData ? node : node.getFirstChild(); c != null; c = c.getNextSibling())
      if (c instanceof CharacterData)
        return DomPositionFactory.createTextPosition((CharacterData)c, offset);
    return DomPositionFactory.inside(node);
  }

  /**
   * The declaration at a position: the attribute it names if that is an ID; for an element, or
   * text directly inside one, the element's ID attribute.
   */
  public static XmlDeclaration findDeclarationContainingPosition(DependencyContext context, XmlContext xmlContext,
                                                                 DomPosition position)
  {
    if (position == null)
      return null;
    Node node = position.getTargetNode();
    Attr attr = null;
    if (position.hasAttributeQName())
      attr = DomUtils.getAttribute((Element)node, position.getAttributeQName());
    else
    {
      if (node.getNodeType() == Node.TEXT_NODE)
        node = node.getParentNode();
      if (node instanceof Element)
        attr = _idAttribute((Element)node);
    }
    return attr != null && attr.isId() ? new XmlDeclaration(xmlContext, attr) : null;
  }

  public static XmlDeclaration findDeclarationFromOffset(DependencyContext context, XmlContext xmlContext, int offset)
  {
    return findDeclarationContainingPosition(context, xmlContext,
                                             xmlContext.getModel().getDomModel().getDomPosition(offset, true));
  }

  public static XmlDeclaration findDeclarationIncludingAttributes(XmlContext xmlContext, DomPosition position)
  {
    return findDeclarationContainingPosition(null, xmlContext, position);
  }

  /** The references the metadata's factory for the node makes of its value (an attribute's value, an element's text). */
  public static Collection<Reference> getReferences(XmlContext context, Node node)
  {
    ReferenceFactory factory = context.getModel().getXmlMetadataResolver().getReferenceFactory(node);
    if (factory == null)
      return Collections.emptyList();
    return factory.getReferences(context, node, node instanceof Attr ? node.getNodeValue() : node.getTextContent());
  }

  /** The declarations a node makes: an ID attribute declares itself. */
  public static Collection<Declaration> getDeclarations(XmlContext context, Node node)
  {
    if (node instanceof Attr && ((Attr)node).isId())
      return Collections.<Declaration>singletonList(new XmlDeclaration(context, (Attr)node));
    return Collections.emptyList();
  }

  static Attr findIdAttribute(Document doc, String id)
  {
    Element e = doc.getElementById(id);
    return e == null ? null : _idAttribute(e);
  }

  private static Attr _idAttribute(Element e)
  {
    NamedNodeMap attrs = e.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++)
      if (((Attr)attrs.item(i)).isId())
        return (Attr)attrs.item(i);
    return null;
  }

  /** The attributes of DTD type IDREF or IDREFS, in document order. */
  static List<Attr> idrefAttributes(Document doc)
  {
    List<Attr> result = new ArrayList<Attr>();
    NodeList all = doc.getElementsByTagName("*");
    for (int i = 0; i < all.getLength(); i++)
    {
      NamedNodeMap attrs = all.item(i).getAttributes();
      for (int j = 0; j < attrs.getLength(); j++)
      {
        String type = ((Attr)attrs.item(j)).getSchemaTypeInfo().getTypeName();
        if ("IDREF".equals(type) || "IDREFS".equals(type))
          result.add((Attr)attrs.item(j));
      }
    }
    return result;
  }
}
