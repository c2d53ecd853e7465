// Stand-in for the host IDE's Workspace: the projects open together.
package oracle.ide.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Workspace
{
  private final List<Project> _projects = new ArrayList<Project>();

  void add(Project project)
  {
    _projects.add(project);
  }

  public Collection<Project> projects()
  {
    return _projects;
  }
}
