// Stand-in for the host IDE's Issue: a message with a severity.
package oracle.javatools.status;

public class Issue
{
  private final Severity _severity;
  private final String _message;

  public Issue(Severity severity, String message)
  {
    _severity = severity;
    _message = message;
  }

  public Severity getSeverity() { return _severity; }
  public String getMessage() { return _message; }
}
