// Stand-in for the host IDE's ValidationResult: the outcome of checking a reference against its declaration.
package oracle.bali.xml.model.dependency;

import oracle.javatools.status.Issue;
import oracle.javatools.status.IssueList;
import oracle.javatools.status.Severity;

public class ValidationResult
{
  public static final ValidationResult OK = new ValidationResult(new IssueList());
  private final IssueList _issues;

  public ValidationResult(Severity severity, String message)
  {
    this(new IssueList());
    _issues.add(new Issue(severity, message));
  }

  public ValidationResult(IssueList issues)
  {
    _issues = issues;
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
