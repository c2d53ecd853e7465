// Stand-in for the host IDE's IssueReport: one finding of an audit rule at a node, with parameters.
package oracle.jdeveloper.audit.analyzer;

import java.util.LinkedHashMap;
import java.util.Map;

public class IssueReport
{
  private final Map<String, Object> _parameters = new LinkedHashMap<String, Object>();

  public void addParameter(String name, Object value)
  {
    _parameters.put(name, value);
  }

  public Object getParameter(String name)
  {
    return _parameters.get(name);
  }
}
