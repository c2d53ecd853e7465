// Stand-in for the host IDE's AuditContext: what an analyzer sees of the document being audited.
package oracle.jdeveloper.audit.analyzer;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.jdeveloper.audit.model.Dependency;

import org.w3c.dom.Node;

public class AuditContext
{
  public Context getIdeContext()
  {
    return null;
  }

  public Object getModel()
  {
    return null;
  }

  public void throwIfCancelled()
  {
  }

  public IssueReport report(Rule rule, Node node)
  {
    return null;
  }

  public Workspace getWorkspace()
  {
    return null;
  }

  public Project getProject()
  {
    return null;
  }

  public void addDependency(Dependency dependency)
  {
  }
}
