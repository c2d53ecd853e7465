// Stand-in for the host IDE's J2eeSettings: a project's web application settings.
package oracle.jdeveloper.model;

import java.net.URL;

import oracle.ide.model.Project;

public class J2eeSettings
{
  public static J2eeSettings getInstance(Project project)
  {
    return null;
  }

  public URL getHtmlRootDirectory()
  {
    return null;
  }
}
