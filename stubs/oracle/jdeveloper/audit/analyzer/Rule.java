// Stand-in for the host IDE's Rule: an audit rule, known by its id, enabled or not.
package oracle.jdeveloper.audit.analyzer;

public class Rule
{
  private final String _id;
  private final boolean _enabled;

  public Rule(String id, boolean enabled)
  {
    _id = id;
    _enabled = enabled;
  }

  public String getId()
  {
    return _id;
  }

  public boolean isEnabled()
  {
    return _enabled;
  }
}
