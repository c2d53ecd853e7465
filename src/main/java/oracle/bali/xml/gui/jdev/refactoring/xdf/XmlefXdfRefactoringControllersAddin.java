/*
 * Registers XDF refactoring support when the IDE initializes the addin, unless
 * DependencyUtils.DISABLE_XDF is set. One XdfController is attached to each command id from
 * XdfRefactorUtils, and the shared XdfMenuListener is added to both the editor and the explorer
 * context menus. The controller first checks that the context belongs to a suitable XML view
 * inside a project, and only then defers to XdfRefactorUtils for enablement and execution.
 */
package oracle.bali.xml.gui.jdev.refactoring.xdf;

import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.jdev.JDevViewHostedGui;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.dependency.DependencyUtils;
import oracle.ide.Addin;
import oracle.ide.Context;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.editor.EditorManager;
import oracle.ide.explorer.ExplorerManager;
import oracle.ide.model.Project;
import oracle.ide.view.View;

/** An <code>Addin</code> that provides controllers to enable
 ** refactorings around xdf dependencies.
 **/
public class XmlefXdfRefactoringControllersAddin
  implements Addin
{
  public void initialize()
  {
    if (DependencyUtils.DISABLE_XDF)
    {
      return;
    }

    // A single stateless controller instance serves all supported commands.
    Controller ctl = new XdfController();

    for (int i : XdfRefactorUtils.__getSupportedCommandIds())
    {
      IdeAction.get(i).addController(ctl);
    }

    XdfMenuListener listener = XdfMenuListener.getInstance();

    ContextMenu ctmenu = EditorManager.getEditorManager().getContextMenu();
    ContextMenu cmenu = ExplorerManager.getExplorerManager().getContextMenu();

    ctmenu.addContextMenuListener(listener);
    cmenu.addContextMenuListener(listener);
  }

  private static class XdfController
    implements Controller
  {
    public XdfController()
    {
      super();
    }

    public boolean handleEvent(IdeAction idea, Context ctxt)
    {
      if (isXdfRelatedGui(ctxt))
      {
        // Returns true only when the XDF handler reports it handled the action; otherwise it
        // returns false.
        if (XdfRefactorUtils.__handleEvent(idea, ctxt))
        {
         return true;
        }
      }
      return false;
    }

    public boolean update(IdeAction idea, Context ctxt)
    {
      if (! isXdfRelatedGui(ctxt))
      {
        return false;
      }
      Boolean status = XdfRefactorUtils.__update(idea, ctxt);
      
      // A null status, meaning no handler decided, is reported as false.
      return status == null? false : status.booleanValue();
    }

    /**
     * Requires a non-null context, view and XML context. Code editors skip the GUI check, but any
     * other view must be the owning view of the active JDevViewHostedGui. Finally, a project must
     * be present.
     */
    private boolean isXdfRelatedGui(Context ctxt)
    {
      // For XDF, we want to force refactorings to ignore views
      // not defined specifically for the schema in which it is
      // valid to refactor
      if (ctxt == null)
      {
        return false;
      }

      View view = ctxt.getView();
      if (view == null)
      {
        return false;
      }

      JDevXmlContext jdevxmlctxt =
        JDevXmlContext.getXmlContext( ctxt);

      if (jdevxmlctxt == null)
      {
        return false;
      }

      if (!(view instanceof CodeEditor))
      {
        XmlGui gui = jdevxmlctxt.getActiveGui();
        if (gui == null  ||
             !(gui instanceof JDevViewHostedGui))
        {
          return false;
        }
        if( !view.equals(((JDevViewHostedGui)gui).getOwningJDevView()))
        {
          return false;
        }
      }
      Project prj = ctxt.getProject();

      if (prj == null)
      {
        return false;
      }
      return true;
    }

  } // inner class XdfController
}
