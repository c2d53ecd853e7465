/*
 * Compiles a small ListResourceBundle into the project's classes directory. It then checks
 * ListResourceBundleKeyReference, which resolves a key of such a bundle, and
 * ListResourceKeyReferenceProvider, which indexes those keys. A reference to an existing key finds
 * a declaration, while a missing key finds none and validates as an error.
 */
package oracle.bali.xml.gui.jdev.dependency.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.tools.ToolProvider;

import oracle.bali.xml.gui.jdev.JDevJavaXmlContext;
import oracle.bali.xml.gui.jdev.dependency.JDevDependencyContext;
import oracle.ide.Context;
import oracle.ide.dependency.IdDeclaration;
import oracle.ide.model.Project;
import oracle.javatools.status.Severity;
import oracle.jdeveloper.java.dependency.JavaDeclarationProvider;
import oracle.jdeveloper.java.dependency.ResourceKeyDeclaration;

import org.junit.Test;

import standin.TestProject;

public class ListResourceBundleKeyReferenceTest
{
  @Test
  public void keyOfListResourceBundle() throws Exception
  {
    File dir = TestProject.dir("src/a/Msgs.java", "package a; public class Msgs extends java.util.ListResourceBundle {" +
                               " protected Object[][] getContents() { return new Object[][] {{ \"greeting\", \"Hi\" }}; } }");
    new File(dir, "classes").mkdir();
    // The system compiler returns 0 on success; a.Msgs has to be compiled before the references
    // can find its key.
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir + "/classes", dir + "/src/a/Msgs.java"));
    Context context = new Context();
    context.setProject(new Project(dir));
    JDevJavaXmlContext xml = new JDevJavaXmlContext(context);
    JDevDependencyContext dc = new JDevDependencyContext(context);
    // After the context come the node (null here), start, end, bundle class name and key. The span
    // 0..8 matches the length of "greeting", and 0..4 matches "nope".
    ListResourceBundleKeyReference ok = new ListResourceBundleKeyReference(xml, null, 0, 8, "a.Msgs", "greeting");
    ListResourceBundleKeyReference missing = new ListResourceBundleKeyReference(xml, null, 0, 4, "a.Msgs", "nope");
    assertNotNull(ok.findDeclaration(dc));
    assertNull(missing.findDeclaration(dc));
    // A null declaration is passed, as after findDeclaration found none, and the result must be
    // ERROR.
    assertEquals(Severity.ERROR, missing.validateDeclaration(dc, null).getResult());
    String id = JavaDeclarationProvider.getResourceKeyId("a.Msgs", "greeting");
    // The id names a key "hello" that the bundle lacks, yet the key comes back, so valueFromId's
    // result does not depend on the key existing.
    assertEquals("hello", ok.valueFromId(dc, JavaDeclarationProvider.getResourceKeyId("a.Msgs", "hello")));
    ListResourceKeyReferenceProvider provider = new ListResourceKeyReferenceProvider();
    // The provider accepts a resource key declaration but refuses a class declaration, even for
    // the same bundle class.
    assertTrue(provider.isReferenceFor(new ResourceKeyDeclaration(id)));
    assertFalse(provider.isReferenceFor(new IdDeclaration(JavaDeclarationProvider.getClassId("a.Msgs"))));
    // The indexed value is the bare key, and the index key is the constant on the reference class.
    assertEquals("greeting", provider.getIndexValue(context, id));
    assertEquals(ListResourceBundleKeyReference.XDF_LIST_RESOURCE_BUNDLE_KEY_REF, provider.getIndexKey());
  }
}
