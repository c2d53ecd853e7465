// Stand-in for the host IDE's EditorManager: owns the editors' context menu.
package oracle.ide.editor;

import oracle.ide.controller.ContextMenu;

public final class EditorManager
{
  private static final EditorManager _INSTANCE = new EditorManager();
  private final ContextMenu _menu = new ContextMenu();

  public static EditorManager getEditorManager()
  {
    return _INSTANCE;
  }

  public ContextMenu getContextMenu()
  {
    return _menu;
  }
}
