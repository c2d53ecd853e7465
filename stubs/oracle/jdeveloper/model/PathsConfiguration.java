// Stand-in for the host IDE's PathsConfiguration: a project's source path.
package oracle.jdeveloper.model;

import java.io.File;
import java.net.MalformedURLException;

import oracle.ide.model.Project;
import oracle.ide.net.URLPath;

public class PathsConfiguration
{
  private final Project _project;

  private PathsConfiguration(Project project)
  {
    _project = project;
  }

  public static PathsConfiguration getInstance(Project project)
  {
    return new PathsConfiguration(project);
  }

  /** The project's src/ directory. */
  public URLPath getProjectSourcePath()
  {
    URLPath path = new URLPath();
    try
    {
      // The path is always the one src/ folder of the project directory; the IDE's class gives the
      // source roots set in the project's settings instead.
      path.add(new File(_project.getDirectory(), "src").toURI().toURL());
    }
    catch (MalformedURLException e)
    {
      throw new IllegalArgumentException(e);
    }
    return path;
  }
}
