// Stand-in for the host IDE's PropertyEditorContext: the context, key and node a property editor edits.
package oracle.bali.xml.model.metadata;

import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;

import org.w3c.dom.Node;

public class PropertyEditorContext
{
  private final XmlContext _context;
  private final XmlKey _key;
  private final Node _node;

  public PropertyEditorContext(XmlContext context, XmlKey key, Node node)
  {
    _context = context;
    _key = key;
    _node = node;
  }

  public XmlContext getXmlContext() { return _context; }
  public XmlKey getKey() { return _key; }
  public Node getNode() { return _node; }
}
