// Stand-in for the host IDE's FileDependency: an audit result depends on a file.
package oracle.jdeveloper.audit.model;

import java.net.URL;

import oracle.ide.model.Project;
import oracle.ide.model.Workspace;

/**
 * A dependency on one URL, printed with its modify-sensitive flag (default true).
 */
public class FileDependency extends Dependency
{
  private final URL _url;
  private boolean _modifySensitive = true;

  public FileDependency(URL url, Project project, Workspace workspace)
  {
    super(project, workspace);
    _url = url;
  }

  public URL getURL() { return _url; }
  public void setModifySensitive(boolean modifySensitive) { _modifySensitive = modifySensitive; }

  public String toString()
  {
    return "file " + _url + (_modifySensitive ? " (modify-sensitive)" : " (not modify-sensitive)");
  }
}
