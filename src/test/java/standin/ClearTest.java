/*
 * Runs the clear command, which deletes the nodes an XPath selects. The documents use an internal
 * DTD in which t elements have ID attributes referenced by the IDREF attributes of s elements.
 * Deletion goes ahead when every reference to a selected ID lies inside the selection. It is
 * refused, and the file left unchanged, when a reference remains outside it.
 */
package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class ClearTest
{
  static final String DTD = "<!DOCTYPE r [<!ELEMENT r (t|s)*><!ELEMENT t (s*)><!ATTLIST t id ID #IMPLIED>" +
    "<!ELEMENT s EMPTY><!ATTLIST s ref IDREF #IMPLIED>]>\n";

  @Test
  public void clearDeletesSelectionSafely() throws Exception
  {
    String used = DTD + "<r><t id=\"a\"/><t id=\"b\"/><s ref=\"b\"/></r>";
    File dir = TestProject.dir("a.xml", DTD + "<r><t id=\"a\"><s ref=\"a\"/></t><t id=\"b\"><s ref=\"b\"/></t><t id=\"c\"/></r>",
                               "b.xml", used);
    // Each of a and b is referenced only by the s inside its own t, so both go and only t c
    // remains.
    TestProject.run("--project", dir.getPath(), "clear", "a.xml", "/r/t[@id='a' or @id='b']");
    assertEquals(DTD + "<r><t id=\"c\"/></r>", TestProject.read(new File(dir, "a.xml")));

    String out = TestProject.run("--project", dir.getPath(), "clear", "b.xml", "/r/t");
    assertTrue(out, out.contains("b.xml:2:"));
    assertEquals(used, TestProject.read(new File(dir, "b.xml")));

    // An XPath that matches nothing prints a zero count and leaves the file unchanged.
    out = TestProject.run("--project", dir.getPath(), "clear", "b.xml", "/r/x");
    assertTrue(out, out.startsWith("0 node(s) selected"));
    assertEquals(used, TestProject.read(new File(dir, "b.xml")));
  }
}
