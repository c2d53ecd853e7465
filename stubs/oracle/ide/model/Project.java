// Stand-in for the host IDE's Project: a directory (src/, classes/, public_html/) with its settings in project.properties.
package oracle.ide.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Project
{
  private final File _dir;
  private final Workspace _workspace = new Workspace();

  public Project(File dir)
  {
    _dir = dir;
    _workspace.add(this);
  }

  public File getDirectory()
  {
    return _dir;
  }

  public Workspace getWorkspace()
  {
    return _workspace;
  }

  /** A setting from the project's project.properties, or null. */
  public String getProperty(String key)
  {
    Properties p = new Properties();
    File f = new File(_dir, "project.properties");
    if (f.isFile())
    {
      try (InputStream in = new FileInputStream(f))
      {
        p.load(in);
      }
      catch (IOException e)
      {
        return null;
      }
    }
    return p.getProperty(key);
  }
}
