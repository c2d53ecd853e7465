// Stand-in for the host IDE's IssueReport: one finding of an audit rule at a node, with parameters.
package oracle.jdeveloper.audit.analyzer;

import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Node;

public class IssueReport
{
  private final Rule _rule;
  private final Node _node;
  private final Map<String, Object> _parameters = new LinkedHashMap<String, Object>();

  public IssueReport(Rule rule, Node node)
  {
    _rule = rule;
    _node = node;
  }

  public Rule getRule() { return _rule; }
  public Node getNode() { return _node; }

  public void addParameter(String name, Object value)
  {
    _parameters.put(name, value);
  }

  public Object getParameter(String name)
  {
    return _parameters.get(name);
  }
}
