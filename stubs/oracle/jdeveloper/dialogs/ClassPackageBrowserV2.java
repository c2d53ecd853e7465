// Stand-in for the host IDE's ClassPackageBrowserV2: a panel listing the project's classes to choose one.
package oracle.jdeveloper.dialogs;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import oracle.jdeveloper.java.JavaManager;

public class ClassPackageBrowserV2 extends JPanel
{
  private final DefaultListModel<String> _classes = new DefaultListModel<String>();
  private final JList<String> _list = new JList<String>(_classes);
  private JavaManager _manager;
  private ClassPackageBrowserFilterV2 _filter;

  public ClassPackageBrowserV2()
  {
    super(new BorderLayout());
    _list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    add(new JScrollPane(_list), BorderLayout.CENTER);
  }

  /** The browser has one mode here: it lists classes. */
  public void setMode(int mode)
  {
  }

  public void setJavaManager(JavaManager manager)
  {
    _manager = manager;
    _refresh();
  }

  /** Null lists every class. */
  public void setFilter(ClassPackageBrowserFilterV2 filter)
  {
    _filter = filter;
    _refresh();
  }

  /** Preselects the class of that name. */
  public void initializeDialog(String value)
  {
    _list.setSelectedValue(value, true);
  }

  /** The chosen class, or null. */
  public String getSelection()
  {
    return _list.getSelectedValue();
  }

  /** Lists the compiled classes whose package and class the filter accepts. */
  private void _refresh()
  {
    _classes.clear();
    if (_manager == null)
      return;
    for (String name : _manager.getCompiledClassNames())
    {
      String pkg = name.lastIndexOf('.') < 0 ? "" : name.substring(0, name.lastIndexOf('.'));
      if (_filter == null || (_filter.acceptPackage(pkg) && _filter.acceptClass(_manager.getClass(name))))
        _classes.addElement(name);
    }
  }
}
