// Stand-in for the host IDE's ExplorerManager: owns the explorers' context menu.
package oracle.ide.explorer;

import oracle.ide.controller.ContextMenu;

public final class ExplorerManager
{
  private static final ExplorerManager _INSTANCE = new ExplorerManager();
  private final ContextMenu _menu = new ContextMenu();

  public static ExplorerManager getExplorerManager()
  {
    return _INSTANCE;
  }

  public ContextMenu getContextMenu()
  {
    return _menu;
  }
}
