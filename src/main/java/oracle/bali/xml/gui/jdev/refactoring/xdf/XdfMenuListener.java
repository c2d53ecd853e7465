/*
 * Adds refactoring entries to an IDE context menu, but only when the menu's context node is an XML
 * source node. One shared listener, obtained through getInstance, does its work in menuWillShow.
 * It updates each command id registered in XdfRefactorUtils against the current context. An
 * enabled find-usages item goes into the search section, and the other enabled commands are
 * gathered into a submenu in the source section. That submenu is reused if the popup already holds
 * a JMenu whose text equals the localized label, otherwise it is created, and either way it is
 * tagged with the "Refactor" menu id.
 */
package oracle.bali.xml.gui.jdev.refactoring.xdf;

import java.awt.Component;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import oracle.bali.share.nls.StringUtils;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.Context;
import oracle.ide.ceditor.CodeMenuConstants;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuConstants;
import oracle.ide.controller.MenuManager;
import oracle.jdeveloper.refactoring.RefactoringManager;
import oracle.jdeveloper.resource.RefactoringArb;

/** A menu listener that provides refactoring/search operations
 ** on the source context menu.
 **/
public class XdfMenuListener
  implements ContextMenuListener
{
  public static XdfMenuListener getInstance()
  {
    return _INSTANCE;
  }

  public void menuWillShow(ContextMenu cm)
  {
    Context ctxt = cm.getContext();

    if (!(ctxt.getNode() instanceof XMLSourceNode))
    {
      return;
    }

    // Find usages is placed directly in the search section instead of the submenu, which is why
    // the loop below skips its id; a missing action is simply left out.
    IdeAction ia = IdeAction.find(RefactoringManager.FIND_USAGES_CMD_ID);

    if (ia != null)
    {
      ia.updateAction(ctxt);
      if (ia.isEnabled())
      {
        cm.add(cm.createMenuItem(ia, MenuConstants.SECTION_SEARCH_CTXT_MENU));
      }
    }

    // Stays null until some action is enabled, so no submenu is looked up or built when nothing
    // applies.
    List<IdeAction> ideActions = null;

    for (int cmdId : XdfRefactorUtils.__getSupportedCommandIds())
    {
      if (cmdId == RefactoringManager.FIND_USAGES_CMD_ID)
      {
        continue;
      }

      ia = IdeAction.find(cmdId);
      ia.updateAction(ctxt);
      if (ia.isEnabled())
      {
        if (ideActions == null)
        {
          ideActions = new LinkedList<IdeAction>();
        }
        ideActions.add(ia);
      }
    }

    if (ideActions != null && !ideActions.isEmpty())
    {
      String ids = RefactoringArb.getString(1);
      // Both the visible label and the mnemonic key come from the same resource string, so the
      // label used for matching an existing submenu has the mnemonic marker removed.
      String label = StringUtils.stripMnemonic(ids);
      int mnemonic = StringUtils.getMnemonicKeyCode(ids);

      // let's have a look if we have a refactor menu already
      JMenu submenu = _getMenu(cm, label);

      if (submenu == null)
      {
        // needs to create one first
        submenu =
          cm.createSubMenu(label, mnemonic,
                           Float.MAX_VALUE, CodeMenuConstants.SECTION_SOURCE_CTXT_MENU);


        MenuManager.setMenuId(submenu, REFACTOR_MENU_ID);

        cm.add(submenu, CodeMenuConstants.SECTION_SOURCE_CTXT_MENU);
      }
      else
      {
        // An existing submenu is retagged as well, so the menu id is set whichever path supplied
        // it.
        MenuManager.setMenuId(submenu, REFACTOR_MENU_ID);
      }

      // really add the items
      for (IdeAction ide : ideActions)
      {
        submenu.add(cm.createMenuItem(ide));
      }
    }
  }

  public void menuWillHide(ContextMenu cm)
  {
  }

  public boolean handleDefaultAction(Context ctxt)
  {
    return false;
  }

  @SuppressWarnings("deprecation")
  private JMenu _getMenu( ContextMenu cm, String name )
  {
    JPopupMenu menu = (JPopupMenu) cm.getGUI( false );
    JMenu depsMenu = null;
    for( int index = 0; index < menu.getComponentCount(); index++ )
    {
      Component c = menu.getComponent( index );

      if( c instanceof JMenu )
      {
        JMenu m = (JMenu) c;
        String id = m.getText();
        if(id != null )
        {
          if( id.compareTo( name ) == 0 )
          {
            depsMenu = m;
            return depsMenu;
          }
        }
      }

    }
    return depsMenu;
  }

  private XdfMenuListener()
  {
    super();
  }

  /**
   * Created eagerly when the class loads, so every caller of getInstance receives this same
   * listener.
   */
  private static final XdfMenuListener _INSTANCE = new XdfMenuListener();

  private final static String REFACTOR_MENU_ID = "Refactor";
} // XdfMenuListener
