// Stand-in for the host IDE's Ide: the default project and the main window (none when headless).
package oracle.ide;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;

import oracle.ide.model.Project;

public final class Ide
{
  private static Project _defaultProject;
  private static Frame _mainWindow;

  public static Project getDefaultProject() { return _defaultProject; }

  public static void setDefaultProject(Project project) { _defaultProject = project; }

  public static synchronized Frame getMainWindow()
  {
    if (_mainWindow == null && !GraphicsEnvironment.isHeadless())
      _mainWindow = new Frame();
    return _mainWindow;
  }
}
