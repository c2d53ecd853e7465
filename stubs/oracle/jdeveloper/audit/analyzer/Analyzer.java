// Stand-in for the host IDE's Analyzer: an audit analyzer the audit engine walks a document with.
package oracle.jdeveloper.audit.analyzer;

public class Analyzer
{
  private boolean _enabled = true;

  public boolean isEnabled()
  {
    return _enabled;
  }

  public void setEnabled(boolean enabled)
  {
    _enabled = enabled;
  }
}
