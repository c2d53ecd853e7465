/*
 * Compiles four classes into a temporary project and drives the class picker in two ways: through
 * the launcher's pick-class command with its browser dialog, and through JDevClassPickerEditor
 * opened on the task attribute. The base types named by getJavaReference act as filters on which
 * project classes are listed. Job and Task implement Runnable, Note implements Comparable, and
 * Hidden is package-private. compile runs before the tests and sets dir, which every test reads.
 */
package standin;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.tools.ToolProvider;

import oracle.bali.xml.gui.jdev.inspector.editors.JDevClassPickerEditor;

import org.junit.BeforeClass;
import org.junit.Test;

public class ClassPickerTest
{
  /**
   * A single directory is shared by all tests, so a change one test makes to a.xml remains for the
   * tests that run after it.
   */
  static File dir;

  @BeforeClass
  public static void compile() throws Exception
  {
    dir = TestProject.dir("a.xml", "<r><job task=\"com.example.Task\"/></r>",
                          "s/com/example/Task.java", "package com.example; public class Task implements Runnable { public void run() {} }",
                          "s/com/example/Job.java", "package com.example; public class Job implements Runnable { public void run() {} }",
                          "s/com/example/Note.java", "package com.example; public class Note implements Comparable<Note> { public int compareTo(Note n) { return 0; } }",
                          "s/com/example/Hidden.java", "package com.example; class Hidden implements Runnable { public void run() {} }");
    // The classes go to classes/, apart from the s/ sources; -d makes javac create the package
    // subdirectories there.
    List<String> args = new ArrayList<String>(Arrays.asList("-d", new File(dir, "classes").getPath()));
    for (String c : new String[] { "Task", "Job", "Note", "Hidden" })
      args.add(new File(dir, "s/com/example/" + c + ".java").getPath());
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
  }

  /**
   * Searches the component tree depth-first and returns the first match, or null. A non-null text
   * requires the match to be an AbstractButton with exactly that label, so text may only be passed
   * with button types because of the cast.
   */
  static <T> T find(Container c, Class<T> type, String text)
  {
    for (Component child : c.getComponents())
    {
      if (type.isInstance(child) && (text == null || text.equals(((AbstractButton)child).getText())))
        return type.cast(child);
      T found = child instanceof Container ? find((Container)child, type, text) : null;
      if (found != null)
        return found;
    }
    return null;
  }

  /**
   * Every row of the list's model is read as a string, in model order.
   */
  static List<String> items(JList<?> list)
  {
    List<String> items = new ArrayList<String>();
    for (int i = 0; i < list.getModel().getSize(); i++)
      items.add(String.valueOf(list.getModel().getElementAt(i)));
    return items;
  }

  @Test
  public void picksClassInBrowser() throws Exception
  {
    // The command runs on its own thread so that this thread can find and operate the dialog it
    // shows.
    Thread t = new Thread(() -> TestProject.run("--project", dir.getPath(), "--ref", "task=getJavaReference(java.lang.Runnable)",
                                                "pick-class", "a.xml", "/r/job/@task"));
    t.start();
    Window dialog = null;
    // Polls up to 100 times at 100 ms, about ten seconds; if several windows are showing, the last
    // one seen wins.
    for (int i = 0; i < 100 && dialog == null; i++, Thread.sleep(100))
      for (Window w : Window.getWindows())
        if (w.isShowing())
          dialog = w;
    JList<?> list = find(dialog, JList.class, null);
    // Only the public Runnable classes, Job and Task, are listed, and the attribute's current
    // value Task is preselected.
    assertEquals("[com.example.Job, com.example.Task]", items(list).toString());
    assertEquals("com.example.Task", list.getSelectedValue());
    // The selection is changed on the event dispatch thread; index 0 is Job.
    SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(0));
    AbstractButton ok = find(dialog, AbstractButton.class, "OK");
    SwingUtilities.invokeAndWait(ok::doClick);
    // join gives up after 10 s, so the file check below shows whether OK was applied.
    t.join(10000);
    // The chosen class replaces the attribute value, and the rest of the document is kept as it
    // was.
    assertEquals("<r><job task=\"com.example.Job\"/></r>", TestProject.read(new File(dir, "a.xml")));
  }

  /** The browser's list of the class picker of the attribute, with the metadata filter, or the editor's own. */
  static List<String> listed(String filterRef, String editorFilter) throws Exception
  {
    // pick-class without a file and path must end with status 2. The run still leaves
    // Launcher.project set up with the task reference, which open uses next.
    TestProject.run("--project", dir.getPath(), "--ref", "task=" + filterRef, "pick-class");
    assertEquals(2, TestProject.status);
    // The editor's own filter class, or null for none, is passed to its constructor.
    JDevClassPickerEditor editor = new JDevClassPickerEditor(editorFilter);
    PropertyEditorHost.open(Launcher.project, new File(dir, "a.xml"), "/r/job/@task", editor,
                            JDevClassPickerEditor.getFieldEditorFactory());
    // After open has attached the editor to /r/job/@task, its custom editor holds the class list.
    return items(find((Container)editor.getCustomEditor(), JList.class, null));
  }

  @Test
  public void nonPublicClassIsNotListed() throws Exception
  {
    // The metadata filter Comparable would list Note, but the result is Job and Task, from the
    // editor's Runnable filter. The editor's filter therefore takes precedence, and the
    // package-private Hidden stays out.
    assertEquals("[com.example.Job, com.example.Task]", listed("getJavaReference(java.lang.Comparable)", "java.lang.Runnable").toString());
  }

  @Test
  public void unresolvedFilterClassListsNothing() throws Exception
  {
    // A base class that cannot be resolved gives an empty list, not every class.
    assertEquals("[]", listed("getJavaReference(com.example.Missing)", null).toString());
  }

  @Test
  public void severalFilterClassesListEachOnesClasses() throws Exception
  {
    // Two space-separated base types list the classes of either type together: Job and Task for
    // Runnable, Note for Comparable, still without Hidden.
    assertEquals("[com.example.Job, com.example.Note, com.example.Task]",
                 listed("getJavaReference(java.lang.Runnable java.lang.Comparable)", null).toString());
  }
}
