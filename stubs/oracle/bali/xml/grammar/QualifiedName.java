// Stand-in for the host IDE's QualifiedName: a namespace and a local name.
package oracle.bali.xml.grammar;

import java.util.Objects;

import org.w3c.dom.Node;

public final class QualifiedName
{
  private final String _namespace;
  private final String _localName;

  public QualifiedName(String namespace, String localName)
  {
    _namespace = namespace;
    _localName = localName;
  }

  public static QualifiedName of(Node node)
  {
    return new QualifiedName(node.getNamespaceURI(),
                             node.getLocalName() != null ? node.getLocalName() : node.getNodeName());
  }

  public String getNamespace() { return _namespace; }
  public String getLocalName() { return _localName; }

  public boolean equals(Object o)
  {
    return o instanceof QualifiedName && Objects.equals(_namespace, ((QualifiedName)o)._namespace) &&
      _localName.equals(((QualifiedName)o)._localName);
  }

  public int hashCode()
  {
    return _localName.hashCode();
  }

  public String toString()
  {
    return _namespace == null ? _localName : "{" + _namespace + "}" + _localName;
  }
}
