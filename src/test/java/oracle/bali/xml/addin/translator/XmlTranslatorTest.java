/*
 * Tests XmlTranslator.canBuild, which decides whether a file is taken by the XML build step. It
 * also tests the project setting that turns off the well-formedness check on compile. Each
 * canBuild call gets a fresh translator and a storage carrying a path and a node class under
 * "nodeClassObject".
 */
package oracle.bali.xml.addin.translator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.Collections;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.jdeveloper.compiler.JCompiler;

import org.junit.Test;

import standin.TestProject;

public class XmlTranslatorTest
{
  private static boolean canBuild(String path, Class nodeClass) throws Exception
  {
    // setAccessible lets the test create the translator even if its no-argument constructor is not
    // public.
    Constructor<XmlTranslator> c = XmlTranslator.class.getDeclaredConstructor();
    c.setAccessible(true);
    return c.newInstance().canBuild(new JCompiler.FileStorage(path, Collections.singletonMap("nodeClassObject", nodeClass)));
  }

  @Test
  public void nodeClassDecidesFirst() throws Exception
  {
    // The same .xsd path is accepted with a node class and rejected without one, so the node class
    // is checked before the extension.
    assertTrue(canBuild("/nowhere/a.xsd", XMLSourceNode.class));
    assertFalse(canBuild("/nowhere/a.xsd", null));
  }

  @Test
  public void javaAndBinaryExtensionsAreRejected() throws Exception
  {
    for (String ext : new String[] { "java", "PNG", "properties" })
      assertFalse(ext, canBuild("/nowhere/a." + ext, null));
  }

  @Test
  public void lookupDecidesTheRest() throws Exception
  {
    // With no node class, the extension decides: .xml is accepted and .txt is not.
    assertTrue(canBuild("/nowhere/a.xml", null));
    assertFalse(canBuild("/nowhere/a.txt", null));
  }

  @Test
  public void settingOffSkipsTheCheck() throws Exception
  {
    // isWfCheckOnCompile reads this property case-insensitively, so "false" turns the check off
    // and the malformed bad.xml compiles with zero errors.
    File dir = TestProject.dir("bad.xml", "<a></b>", "project.properties", XmlTranslatorOptions.WF_CHECK_ON_COMPILE + "=false");
    String out = TestProject.run("--project", dir.getPath(), "compile", "bad.xml");
    assertTrue(out, out.contains("Checker: 1 file(s)\n0 error(s)"));
  }
}
