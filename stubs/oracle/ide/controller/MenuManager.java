// Stand-in for the host IDE's MenuManager: tags menus with ids.
package oracle.ide.controller;

import javax.swing.JMenuItem;

public final class MenuManager
{
  public static void setMenuId(JMenuItem menu, String id)
  {
    menu.setName(id);
  }
}
