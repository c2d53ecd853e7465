// Stand-in for the host IDE's J2eeSettings: a project's web application settings.
package oracle.jdeveloper.model;

import java.net.MalformedURLException;
import java.net.URL;

import oracle.ide.model.Project;

public class J2eeSettings
{
  private final Project _project;

  private J2eeSettings(Project project)
  {
    _project = project;
  }

  public static J2eeSettings getInstance(Project project)
  {
    return new J2eeSettings(project);
  }

  /** The project's public_html/ directory. */
  public URL getHtmlRootDirectory()
  {
    try
    {
      return new URL(_project.getDirectory().getAbsoluteFile().toURI().toURL(), "public_html/");
    }
    catch (MalformedURLException e)
    {
      return null;
    }
  }
}
