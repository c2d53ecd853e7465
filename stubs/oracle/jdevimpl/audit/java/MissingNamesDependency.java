// Stand-in for the host IDE's MissingNamesDependency: an audit result depends on names that may appear later.
package oracle.jdevimpl.audit.java;

import java.util.Collection;

import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.jdeveloper.audit.model.Dependency;

public class MissingNamesDependency extends Dependency
{
  private final Collection<String> _names;

  public MissingNamesDependency(Collection<String> names, Project project, Workspace workspace)
  {
    super(project, workspace);
    _names = names;
  }


  public String toString()
  {
    return "names " + String.join(", ", _names);
  }
}
