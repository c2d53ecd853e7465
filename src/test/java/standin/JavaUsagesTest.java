/*
 * Runs the java-usages command with class, field and method attributes bound to the fully
 * qualified Java reference factories. Given one declaration id, it lists that Java element's
 * usages in the project's XML files. Given two ids, it renames the first to the second.
 */
package standin;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

public class JavaUsagesTest
{
  @Test
  public void findsAndRenamesJavaUsagesInXml() throws Exception
  {
    File dir = TestProject.dir("a.xml", "<r>\n<b class='com.example.Foo' field='com.example.Foo.LIMIT'/>\n<b method='com.example.Foo.run'/>\n</r>",
                               "b.xml", "<r><b class='org.other.Foo'/></r>");
    String[] refs = { "--project", dir.getPath(), "--ref", "class=FqJavaClassReferenceFactory",
                      "--ref", "field=FqJavaFieldReferenceFactory", "--ref", "method=FqJavaMethodReferenceFactory", "java-usages" };
    // A field or method value also holds a class reference for its prefix, so
    // class:com.example.Foo has three usages: the class attribute, the field value at column 35
    // and the method value at column 12.
    String[] lines = { "a.xml:2:11: <b class='com.example.Foo' field='com.example.Foo.LIMIT'/>",
                       "a.xml:2:35: <b class='com.example.Foo' field='com.example.Foo.LIMIT'/>",
                       "a.xml:3:12: <b method='com.example.Foo.run'/>" };
    assertEquals("Usages: 3 usages\n" + String.join("\n", lines) + "\n", run(refs, "class:com.example.Foo"));
    // The field reference starts after "com.example.Foo.", 16 characters later, so at column 35 +
    // 16 = 51.
    assertEquals("Usages: 1 usage\n" + lines[1].replace(":35:", ":51:") + "\n", run(refs, "field:com.example.Foo.LIMIT"));
    // An id with no matching reference prints a zero count and no lines.
    assertEquals("Usages: 0 usages\n", run(refs, "method:com.example.Foo.nothing"));
    // Renaming the class also rewrites the class part of the field and method values, and the file
    // is written back with double quotes.
    run(refs, "class:com.example.Foo", "class:com.example.Bar");
    assertEquals("<r>\n<b class=\"com.example.Bar\" field=\"com.example.Bar.LIMIT\"/>\n<b method=\"com.example.Bar.run\"/>\n</r>",
                 TestProject.read(new File(dir, "a.xml")));
    // org.other.Foo has the same simple name but another package, so b.xml stays as it was, quotes
    // included.
    assertEquals("<r><b class='org.other.Foo'/></r>", TestProject.read(new File(dir, "b.xml")));
  }

  /**
   * Appends the ids after the shared arguments, because TestProject.run takes a single array.
   */
  private static String run(String[] refs, String... ids)
  {
    String[] args = java.util.Arrays.copyOf(refs, refs.length + ids.length);
    System.arraycopy(ids, 0, args, refs.length, ids.length);
    return TestProject.run(args);
  }
}
