// Stand-in for the host IDE's PathsConfiguration: a project's source path.
package oracle.jdeveloper.model;

import oracle.ide.model.Project;
import oracle.ide.net.URLPath;

public class PathsConfiguration
{
  public static PathsConfiguration getInstance(Project project)
  {
    return null;
  }

  public URLPath getProjectSourcePath()
  {
    return null;
  }
}
