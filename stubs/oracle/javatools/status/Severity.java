// Stand-in for the host IDE's Severity: how bad an issue is, from OK up to ERROR.
package oracle.javatools.status;

public enum Severity
{
  OK, ADVISORY, WARNING, ERROR
}
