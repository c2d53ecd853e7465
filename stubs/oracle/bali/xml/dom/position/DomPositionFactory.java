// Stand-in for the host IDE's DomPositionFactory: makes DOM positions; an attribute position targets its element.
package oracle.bali.xml.dom.position;

import oracle.bali.xml.grammar.QualifiedName;

import org.w3c.dom.Attr;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Node;

public final class DomPositionFactory
{
  public static DomPosition createTextPosition(CharacterData node, int offset)
  {
    return new DomPosition(node, null, offset);
  }

  public static DomPosition createAttributePosition(Attr attr, int offset)
  {
    return new DomPosition(attr.getOwnerElement(), QualifiedName.of(attr), offset);
  }

  public static DomPosition inside(Node node)
  {
    return node instanceof Attr ? createAttributePosition((Attr)node, 0) : new DomPosition(node, null, 0);
  }
}
