// Stand-in for the host IDE's DependencyCache: which projects depend on a project.
package oracle.ide.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.ide.Context;

public class DependencyCache
{
  private final Workspace _workspace;

  private DependencyCache(Workspace workspace)
  {
    _workspace = workspace;
  }

  public static DependencyCache getInstance(Context context)
  {
    return new DependencyCache(context.getWorkspace());
  }

  /** The workspace's other projects: the projects of a workspace are built together. */
  public Collection<Project> getDownstreamProjects(Project project) throws InterruptedException
  {
    List<Project> result = new ArrayList<Project>();
    if (_workspace != null)
      for (Project p : _workspace.projects())
        if (p != project)
          result.add(p);
    return result;
  }
}
