// Stand-in for the host IDE's DependencyContext: transient settings of one dependency operation.
package oracle.bali.xml.model.dependency;

import java.util.HashMap;
import java.util.Map;

public class DependencyContext
{
  private final Map<String, Object> _transient = new HashMap<String, Object>();

  public void setTransientProperty(String key, Object value)
  {
    _transient.put(key, value);
  }

  public Object getTransientProperty(String key)
  {
    return _transient.get(key);
  }
}
