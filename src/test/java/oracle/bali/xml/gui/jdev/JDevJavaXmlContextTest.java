/*
 * Checks how JDevJavaXmlContext resolves base URLs for a node inside a project. The webapp-root
 * base type maps to public_html under the project directory, and any other base type maps to the
 * directory of the node's own file.
 */
package oracle.bali.xml.gui.jdev;

import static org.junit.Assert.assertEquals;

import java.io.File;

import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;

import org.junit.Test;

import standin.TestProject;

public class JDevJavaXmlContextTest
{
  @Test
  public void baseUrls() throws Exception
  {
    File dir = TestProject.dir("web/a.xml", "<a/>");
    Context context = new Context();
    context.setProject(new Project(dir));
    context.setNode(NodeFactory.findOrCreate(new File(dir, "web/a.xml").toURI().toURL()));
    JDevJavaXmlContext xmlContext = new JDevJavaXmlContext(context);
    // public_html/ is expected even though the project has no such directory.
    assertEquals(dir.toURI() + "public_html/", xmlContext.getBaseUrl(JDevXmlContext.BASE_TYPE_WEBAPP_ROOT, null).toString());
    assertEquals(dir.toURI() + "web/", xmlContext.getBaseUrl("other", null).toString());
  }
}
