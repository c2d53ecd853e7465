// Stand-in for the host IDE's DomPosition: a place in the DOM: a node, maybe one of its attributes, and an offset in its text.
package oracle.bali.xml.dom.position;

import oracle.bali.xml.grammar.QualifiedName;

import org.w3c.dom.Node;

public class DomPosition
{
  private final Node _target;
  private final QualifiedName _attribute;
  private final int _offset;

  DomPosition(Node target, QualifiedName attribute, int offset)
  {
    _target = target;
    _attribute = attribute;
    _offset = offset;
  }

  public Node getTargetNode() { return _target; }
  public boolean hasAttributeQName() { return _attribute != null; }
  public QualifiedName getAttributeQName() { return _attribute; }
  public int getOffset() { return _offset; }
}
