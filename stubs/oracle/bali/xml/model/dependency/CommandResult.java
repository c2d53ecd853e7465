// Stand-in for the host IDE's CommandResult: the outcome of a command on a declaration.
package oracle.bali.xml.model.dependency;

import oracle.javatools.status.Issue;
import oracle.javatools.status.IssueList;
import oracle.javatools.status.Severity;

public class CommandResult
{
  public static final CommandResult OK = new CommandResult();
  private final IssueList _issues = new IssueList();

  public CommandResult()
  {
  }

  public CommandResult(Severity severity, String message)
  {
    _issues.add(new Issue(severity, message));
  }

  public Severity getResult()
  {
    return _issues.getWorstSeverity();
  }

  public IssueList getIssueList()
  {
    return _issues;
  }
}
