// Stand-in for the host IDE's DependencyCache: which projects depend on a project.
package oracle.ide.model;

import java.util.Collection;

import oracle.ide.Context;

public class DependencyCache
{
  public static DependencyCache getInstance(Context context)
  {
    return null;
  }

  public Collection<Project> getDownstreamProjects(Project project) throws InterruptedException
  {
    return null;
  }
}
