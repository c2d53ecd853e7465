/*
 * Drives the refactoring commands find-usages, rename, safe-delete and inspect on a document whose
 * ID attributes are referenced from IDREF and IDREFS attributes, and calls RenameHandler directly
 * once. Each call to run writes a fresh a.xml from DOC into a new temp directory and stores it in
 * _dir, so text() reads the result of the latest run. Commands that show a dialog run on their own
 * thread while the test operates the dialog.
 */
package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.jdev.refactoring.xdf.criteria.XdfCriteriaUtils;
import oracle.bali.xml.gui.jdev.refactoring.xdf.criteria.XdfSearchCriteria;
import oracle.bali.xml.gui.jdev.refactoring.xdf.handler.RenameHandler;
import oracle.bali.xml.gui.jdev.refactoring.xdf.handler.XmlefXdfRefactoringHandler;
import oracle.bali.xml.model.dependency.DependencyUtils;
import oracle.bali.xml.model.dependency.Reference;
import oracle.bali.xml.model.dependency.ValueInfo;
import oracle.bali.xml.model.dependency.XmlReference;
import oracle.ide.editor.EditorManager;
import oracle.jdeveloper.refactoring.model.SearchOperation;
import oracle.jdeveloper.refactoring.model.UsageEntry;
import oracle.jdeveloper.refactoring.model.UsageModel;

import org.junit.Test;

import org.w3c.dom.Attr;

public class XdfRefactoringTest
{
  /**
   * n is plain CDATA and references nothing; ref is IDREF and refs is IDREFS.
   */
  static final String DTD = "<?xml version=\"1.0\"?>\n<!DOCTYPE r [<!ELEMENT r ANY><!ELEMENT e ANY>\n" +
    "<!ATTLIST e id ID #IMPLIED n CDATA #IMPLIED ref IDREF #IMPLIED refs IDREFS #IMPLIED>]>\n";
  /**
   * The refs value spreads its two tokens over a line break with extra spaces. The comment holds "
   * c ", where find-usages must find no reference.
   */
  static final String DOC = DTD + "<r>\n<!-- c -->\n<e id=\"a\" n=\"x\"><e ref=\"a\"/></e>\n<e id=\"b\"/>\n<e refs=\" b\n  a\"/>\n</r>\n";

  /**
   * The form the document takes once refs is rewritten: the IDREFS tokens joined by single spaces,
   * "b a".
   */
  static final String NORM = DOC.replace("\" b\n  a\"", "\"b a\"");

  private File _dir;

  /**
   * The arguments are --project, the directory, the command and a.xml, then the command's own
   * arguments, often a character offset into DOC.
   */
  private String run(String cmd, String... args) throws Exception
  {
    _dir = TestProject.dir("a.xml", DOC);
    String[] all = new String[args.length + 4];
    System.arraycopy(new String[] { "--project", _dir.getPath(), cmd, "a.xml" }, 0, all, 0, 4);
    System.arraycopy(args, 0, all, 4, args.length);
    return TestProject.run(all);
  }

  private String text() throws Exception
  {
    return TestProject.read(new File(_dir, "a.xml"));
  }

  @Test
  public void findUsagesListsEachReferenceAndNothingInAComment() throws Exception
  {
    // The offset points at the opening quote of the id value a.
    String out = run("find-usages", "" + DOC.indexOf("\"a\""));
    assertTrue(out, out.contains("Find Usages\nRefactor >\n  Rename\n  Delete Safely\n"));
    assertTrue(out, out.contains("a.xml:6:25: <e id=\"a\" n=\"x\"><e ref=\"a\"/></e>\na.xml:9:3:   a\"/>\n"));
    out = run("find-usages", "" + DOC.indexOf(" c "));
    // The offset inside the comment gives an empty context menu and status 1.
    assertTrue(out, out.contains("(empty context menu)") && TestProject.status == 1);
  }

  @Test
  public void renameThroughTheDialog() throws Exception
  {
    final String[] out = new String[1];
    // The command returns only after its dialog closes; the lambda stores its output, or the
    // exception text, in out[0].
    Thread t = new Thread(() -> {
      try { out[0] = run("rename", "" + DOC.indexOf("id=\"a\"")); } catch (Exception e) { out[0] = e.toString(); }
    });
    t.start();
    JDialog d = showing("Rename e");
    JTextField field = find(d, JTextField.class, null);
    AbstractButton ok = find(d, AbstractButton.class, "OK");
    // OK stays disabled until a new name is typed.
    assertFalse(ok.isEnabled());
    SwingUtilities.invokeAndWait(() -> {
      field.setText("z1");
      // With Preview cleared, OK applies the rename without listing usages, which the check on
      // out[0] below relies on.
      find(d, AbstractButton.class, "Preview").setSelected(false);
    });
    assertTrue(ok.isEnabled());
    SwingUtilities.invokeAndWait(ok::doClick);
    t.join(10000);
    // Every a becomes z1 (the id, the IDREF and the refs token), and refs is rewritten as "b z1".
    assertEquals(NORM.replace("\"a\"", "\"z1\"").replace("b a\"", "b z1\""), text());
    assertFalse(out[0], out[0].contains("a.xml:"));
  }

  @Test
  public void safeDeleteWithAUsageOutsidePrintsItAndKeepsTheElement() throws Exception
  {
    String out = run("safe-delete", "" + DOC.indexOf("id=\"a\""));
    assertTrue(out, out.contains("Delete Safely: 1 usage\na.xml:9:3:   a\"/>\n"));
    assertEquals(DOC, text());
  }

  @Test
  public void safeDeleteLeavesOutUsagesInsideTheDeletedElement() throws Exception
  {
    // Dropping " a" from refs leaves only the IDREF nested inside the element with id a, so the
    // delete goes ahead.
    _dir = TestProject.dir("a.xml", DOC.replace(" a\"", "\""));
    // DOC's offset still points at id="a", because the edit lies after it.
    TestProject.run("--project", _dir.getPath(), "safe-delete", "a.xml", "" + DOC.indexOf("id=\"a\""));
    assertFalse(text(), text().contains("id=\"a\""));
  }

  @Test
  public void inspectorEditOfAnIdRenamesItsUsages() throws Exception
  {
    // Editing the id in the inspector runs a rename with two usages, and q spreads as in the
    // dialog rename.
    String out = run("inspect", "//e[@id='a']/@id", "q");
    assertTrue(out, out.contains("Rename e: 2 usages\na.xml:6:25: "));
    assertEquals(NORM.replace("\"a\"", "\"q\"").replace("b a\"", "b q\""), text());
    // n is CDATA, so only that attribute changes and refs keeps its original spacing.
    run("inspect", "//e[@id='a']/@n", "y");
    assertEquals(DOC.replace("n=\"x\"", "n=\"y\""), text());
  }

  @Test
  public void renameRetriesSkippingUsagesOfAnotherDocumentWhenConfirmed() throws Exception
  {
    // This run creates _dir with a.xml and sets up Launcher.project; its output is not checked.
    run("find-usages", "0");
    JDevXmlContext a = context("a.xml"), other = context("b.xml");
    // Builds rename criteria for the declaration at id="a", then sets the value change from a to
    // w.
    XdfSearchCriteria c = XdfCriteriaUtils.createRenameCriteria(a, DependencyUtils.findDeclarationFromOffset(
      null, a, DOC.indexOf("id=\"a\"")), "Rename e");
    c.setValueInfo(new ValueInfo("a", "w"));
    // context creates b.xml with a root e whose ref points to a, and this attribute becomes a
    // reference in another document.
    Attr foreign = other.getModel().getDocument().getDocumentElement().getAttributeNode("ref");
    List<Reference> refs = new ArrayList<Reference>();
    // Listing that foreign reference, together with a buffer-validity usage entry, leads doChanges
    // to show "Rename Failed". Pressing OK there lets it go on without that reference and return
    // true.
    refs.add(new XmlReference(other, foreign, 0, 1));
    UsageModel um = new UsageModel();
    um.setProperty(XmlefXdfRefactoringHandler.XDF_USAGE_MODEL_LIST_REFERENCES, refs);
    um.addUsageEntry(UsageEntry.createEntry(null, null, 0, 0, null, UsageEntry.VALIDITY_BUFFER));
    boolean[] ok = new boolean[1];
    Thread t = new Thread(() -> ok[0] = new RenameHandler().doChanges(new SearchOperation(c), um, Launcher.project));
    t.start();
    JDialog d = showing("Rename Failed");
    SwingUtilities.invokeAndWait(find(d, AbstractButton.class, "OK")::doClick);
    t.join(10000);
    assertTrue(ok[0]);
    // Only the id changes; the IDREF and refs in a.xml are not in the usage model's list, so they
    // keep a.
    assertEquals(DOC.replace("id=\"a\"", "id=\"w\""), text());
  }

  /**
   * Writes any missing document with its own small DTD, opens a code editor on its node and
   * returns that editor's XML context.
   */
  private JDevXmlContext context(String name) throws Exception
  {
    File f = new File(_dir, name);
    if (!f.exists())
      TestProject.write(f, "<!DOCTYPE e [<!ATTLIST e ref IDREF #IMPLIED>]><e ref=\"a\"/>");
    XMLSourceNode node = (XMLSourceNode)Launcher.node(f);
    return JDevXmlContext.getXmlContext(EditorManager.getEditorManager().openCodeEditor(node, Launcher.project, 0));
  }

  /**
   * Polls up to 200 times at 50 ms, about ten seconds, for a showing dialog with exactly this
   * title, and throws AssertionError if none appears.
   */
  static JDialog showing(String title) throws InterruptedException
  {
    for (int i = 0; i < 200; i++, Thread.sleep(50))
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog)w).getTitle()))
          return (JDialog)w;
    throw new AssertionError("no dialog");
  }

  /**
   * Same search as ClassPickerTest.find: depth-first, first match or null, and a non-null text
   * only for button types.
   */
  static <T> T find(Container c, Class<T> type, String text)
  {
    for (Component k : c.getComponents())
    {
      if (type.isInstance(k) && (text == null || text.equals(((AbstractButton)k).getText())))
        return type.cast(k);
      T found = k instanceof Container ? find((Container)k, type, text) : null;
      if (found != null)
        return found;
    }
    return null;
  }
}
