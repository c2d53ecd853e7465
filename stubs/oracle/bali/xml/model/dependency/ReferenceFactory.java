// Stand-in for the host IDE's ReferenceFactory: makes the references of a node's value; carries properties.
package oracle.bali.xml.model.dependency;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import oracle.bali.xml.model.XmlContext;

import org.w3c.dom.Node;

public abstract class ReferenceFactory
{
  private final Map<String, Object> _properties = new HashMap<String, Object>();

  public abstract Collection<Reference> getReferences(XmlContext context, Node node, String value);

  protected void setProperty(String key, Object value)
  {
    _properties.put(key, value);
  }

  public Object getProperty(String key)
  {
    return _properties.get(key);
  }
}
