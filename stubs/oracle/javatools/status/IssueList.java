// Stand-in for the host IDE's IssueList: issues in the order they were found.
package oracle.javatools.status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IssueList implements Iterable<Issue>
{
  private final List<Issue> _issues = new ArrayList<Issue>();

  public void add(Issue issue)
  {
    _issues.add(issue);
  }

  /** The worst severity of the list, OK when empty. */
  public Severity getWorstSeverity()
  {
    Severity worst = Severity.OK;
    for (Issue issue : _issues)
      if (issue.getSeverity().compareTo(worst) > 0)
        worst = issue.getSeverity();
    return worst;
  }

  public Iterator<Issue> iterator()
  {
    return _issues.iterator();
  }
}
