// Stand-in for the host IDE's ContextMenu: a popup menu that its listeners fill for a context.
package oracle.ide.controller;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import oracle.ide.Context;

public class ContextMenu
{
  private final List<ContextMenuListener> _listeners = new ArrayList<ContextMenuListener>();
  private final JPopupMenu _popup = new JPopupMenu();
  private Context _context;

  public Context getContext()
  {
    return _context;
  }

  public void addContextMenuListener(ContextMenuListener listener)
  {
    _listeners.add(listener);
  }

  public JMenuItem createMenuItem(IdeAction action)
  {
    return null;
  }

  public JMenuItem createMenuItem(IdeAction action, float section)
  {
    return null;
  }

  public void add(JMenuItem item)
  {
  }

  public void add(JMenuItem item, float section)
  {
  }

  public JMenu createSubMenu(String label, int mnemonic, float weight, float section)
  {
    return null;
  }

  public Object getGUI(boolean create)
  {
    return _popup;
  }
}
