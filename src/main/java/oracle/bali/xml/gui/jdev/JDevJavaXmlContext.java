/*
 * XML context for Java projects. The web-application root base type resolves to the HTML root
 * directory in the project's J2EE settings, and the clear action is replaced by a DeleteAction
 * that runs a safe delete.
 */
package oracle.bali.xml.gui.jdev;

import java.net.URL;

import javax.swing.Action;

import oracle.bali.xml.gui.jdev.action.DeleteAction;
import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.jdeveloper.model.J2eeSettings;

import org.w3c.dom.Node;

public class JDevJavaXmlContext extends JDevXmlContext {
    public JDevJavaXmlContext(Context context)
    {
        super(context);
    }

    protected URL getBaseUrlImpl(Object baseType, Node contextNode)
    {
        if (BASE_TYPE_WEBAPP_ROOT.equals(baseType))
        {
            Project proj = getProject();
            // With no project, or for any other base type, resolution falls back to the
            // superclass.
            if (proj != null)
            {
                return
                    J2eeSettings.getInstance(proj).getHtmlRootDirectory();
            }
        }
        return super.getBaseUrlImpl(baseType, contextNode);
    }


    protected Action getClearAction()
    {
        return new DeleteAction(getTranslatedString("CLEAR_ACTION"));
    }
}
