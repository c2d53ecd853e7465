// Stand-in for the host IDE's Dependency: something an audit result depends on.
package oracle.jdeveloper.audit.model;

import oracle.ide.model.Project;
import oracle.ide.model.Workspace;

public abstract class Dependency
{
  private final Project _project;
  private final Workspace _workspace;

  protected Dependency(Project project, Workspace workspace)
  {
    _project = project;
    _workspace = workspace;
  }

  public Project getProject() { return _project; }
  public Workspace getWorkspace() { return _workspace; }
}
