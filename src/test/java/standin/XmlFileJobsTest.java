/*
 * Runs the tool through TestProject against scratch project directories and checks three jobs: the
 * "compile" well-formedness check, the "new-xml" file creator and the "overview" listing. Each
 * test builds a directory with TestProject.dir, runs one command line with TestProject.run, and
 * then checks the returned text, the exit code left in TestProject.status, or the files written.
 */
package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Locale;

import oracle.ide.util.IdeUtil;

import org.junit.Test;

public class XmlFileJobsTest
{
  @Test
  public void compileReportsMismatchedEndTagOnly() throws Exception
  {
    File dir = TestProject.dir("good.xml", "<a><b/></a>", "bad.xml", "<a>\n  <b>text</c>\n</a>",
                               "src/x/Y.java", "<a>", "i.png", "<a>", "m.properties", "<a>");
    String out = TestProject.run("--project", dir.getPath(), "compile", "good.xml", "bad.xml",
                                 "src/x/Y.java", "i.png", "m.properties");
    // A count of 2 means the .java, .png and .properties files were skipped, even though each
    // holds an unclosed <a>.
    assertTrue(out, out.contains("Checker: 2 file(s)"));
    assertTrue(out, out.contains(new File(dir, "bad.xml").getPath() + ":2:12: error: "));
    assertTrue(out, out.contains("\n1 error(s)"));
    assertEquals(1, TestProject.status);
  }

  @Test
  public void newXmlWritesDeclarationIntoFreshFiles() throws Exception
  {
    File dir = TestProject.dir();
    String decl = "<?xml version=\"1.0\" encoding=\"" + IdeUtil.getIdeIanaEncoding() + "\"?>";
    String[] paths = new String[3];
    // A null entry runs new-xml without a name, so the tool picks one; the third run names a file
    // that has no .xml extension.
    String[] names = { null, null, "notes.cfg" };
    for (int i = 0; i < 3; i++)
    {
      String out = names[i] == null ? TestProject.run("--project", dir.getPath(), "new-xml")
                                    : TestProject.run("--project", dir.getPath(), "new-xml", names[i]);
      String[] lines = out.trim().split("\n");
      assertEquals(out, "XML File", lines[0]);
      // The last output line is taken as the path of the created file.
      paths[i] = lines[lines.length - 1];
      assertTrue(out, TestProject.read(new File(paths[i])).startsWith(decl));
    }
    assertNotEquals(paths[0], paths[1]);
    assertEquals(new File(dir, "notes.cfg").getPath(), paths[2]);
    // A name the IDE recognizes as another file type is built, without an XML declaration.
    String out = TestProject.run("--project", dir.getPath(), "new-xml", "notes.txt");
    assertEquals(out, 0, TestProject.status);
    assertEquals("", TestProject.read(new File(dir, "notes.txt")));
  }

  @Test
  public void overviewListsXmlFilesUnderLocalizedTitle() throws Exception
  {
    // Only a.xml and sub/b.xml are expected in the listing, so the upper-case D.XML and c.txt must
    // be left out.
    File dir = TestProject.dir("a.xml", "<a/>", "sub/b.xml", "<b/>", "c.txt", "c", "D.XML", "<d/>");
    assertEquals("XML Files\n  a.xml\n  sub/b.xml\n", TestProject.run("--project", dir.getPath(), "overview"));
    Locale old = Locale.getDefault();
    Locale.setDefault(Locale.JAPANESE);
    try
    {
      assertTrue(TestProject.run("--project", dir.getPath(), "overview").startsWith("XML\u30D5\u30A1\u30A4\u30EB\n"));
    }
    finally
    {
      // The default locale is restored even when the assertion fails, so later tests don't run in
      // Japanese.
      Locale.setDefault(old);
    }
  }
}
