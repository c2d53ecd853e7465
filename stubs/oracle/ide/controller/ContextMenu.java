// Stand-in for the host IDE's ContextMenu: a popup menu that its listeners fill for a context.
package oracle.ide.controller;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import oracle.bali.share.nls.StringUtils;
import oracle.ide.Context;

public class ContextMenu
{
  private static final String SECTION = "section";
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

  /** An item that runs the action in the menu's context. */
  public JMenuItem createMenuItem(IdeAction action)
  {
    JMenuItem item = new JMenuItem(StringUtils.stripMnemonic(action.getName()));
    item.setMnemonic(StringUtils.getMnemonicKeyCode(action.getName()));
    item.setEnabled(action.isEnabled());
    item.addActionListener(e -> action.performAction(_context));
    return item;
  }

  public JMenuItem createMenuItem(IdeAction action, float section)
  {
    JMenuItem item = createMenuItem(action);
    item.putClientProperty(SECTION, section);
    return item;
  }

  public void add(JMenuItem item)
  {
    Object section = item.getClientProperty(SECTION);
    add(item, section instanceof Float ? (Float)section : 0f);
  }

  /** Adds the item after the items of its section and of the sections before it. */
  public void add(JMenuItem item, float section)
  {
    item.putClientProperty(SECTION, section);
    int i = 0;
    while (i < _popup.getComponentCount() &&
           (Float)((JComponent)_popup.getComponent(i)).getClientProperty(SECTION) <= section)
      i++;
    _popup.insert(item, i);
  }

  public JMenu createSubMenu(String label, int mnemonic, float weight, float section)
  {
    JMenu menu = new JMenu(label);
    menu.setMnemonic(mnemonic);
    menu.putClientProperty(SECTION, section);
    return menu;
  }

  public Object getGUI(boolean create)
  {
    return _popup;
  }

  /** Opens the menu for a context: the listeners fill it, then its items are printed. */
  public void show(Context context)
  {
    _context = context;
    _popup.removeAll();
    for (ContextMenuListener l : _listeners)
      l.menuWillShow(this);
    if (_popup.getComponentCount() == 0)
      System.out.println("(empty context menu)");
    _print(_popup.getComponents(), "");
  }

  /** Chooses the item at a path of labels such as "Refactor > Rename", then closes the menu; false when absent. */
  public boolean pick(String path)
  {
    Component[] items = _popup.getComponents();
    JMenuItem found = null;
    for (String label : path.split(" > "))
    {
      found = null;
      for (Component c : items)
        if (c instanceof JMenuItem && label.equals(((JMenuItem)c).getText()))
          found = (JMenuItem)c;
      if (found == null)
        break;
      items = found instanceof JMenu ? ((JMenu)found).getMenuComponents() : new Component[0];
    }
    for (ContextMenuListener l : _listeners)
      l.menuWillHide(this);
    if (found == null || found instanceof JMenu || !found.isEnabled())
    {
      System.out.println("no menu item " + path);
      return false;
    }
    found.doClick(0);
    return true;
  }

  private static void _print(Component[] items, String indent)
  {
    for (Component c : items)
      if (c instanceof JMenu)
      {
        System.out.println(indent + ((JMenu)c).getText() + " >");
        _print(((JMenu)c).getMenuComponents(), indent + "  ");
      }
      else if (c instanceof JMenuItem)
        System.out.println(indent + ((JMenuItem)c).getText());
  }
}
