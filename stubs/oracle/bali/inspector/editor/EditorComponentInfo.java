// Stand-in for the host IDE's EditorComponentInfo: properties describing an editor component.
package oracle.bali.inspector.editor;

import java.util.HashMap;
import java.util.Map;

public class EditorComponentInfo
{
  private final Map<Object, Object> _properties = new HashMap<Object, Object>();

  public Map getProperties()
  {
    return _properties;
  }
}
