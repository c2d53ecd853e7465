/*
 * Maps IDE refactoring command ids to operation kinds, and each kind to a handler, through two
 * maps filled once in the static block. Controllers route their update and event calls through
 * __update and __handleEvent, which find the handler from the action's command id. A missing
 * handler or a null answer becomes no decision or false. The class also shows error dialogs on the
 * Swing event thread and reads a use-new-tab flag from a context.
 */
package oracle.bali.xml.gui.jdev.refactoring.xdf;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import oracle.bali.xml.gui.jdev.refactoring.xdf.handler.BaseRefactoringHandler;
import oracle.bali.xml.gui.jdev.refactoring.xdf.handler.DeleteSafelyHandler;
import oracle.bali.xml.gui.jdev.refactoring.xdf.handler.FindUsagesHandler;
import oracle.bali.xml.gui.jdev.refactoring.xdf.handler.RenameHandler;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.util.ArrayMap;
import oracle.jdeveloper.refactoring.RefactoringManager;

/**
 * Collection of static XDF-related utilities.
 */
public final class XdfRefactorUtils
{
  public static void displayWarningToUser(final String title,
                                          final String message)
  {
    Runnable r = new Runnable()
    {
      public void run()
      {
        MessageDialog.error(Ide.getMainWindow(), message, title, null);
      }
    };

    // Runs at once when already on the event thread and is queued otherwise, so the dialog is
    // always opened on the event thread.
    if (SwingUtilities.isEventDispatchThread())
    {
      r.run();
    }
    else
    {
      SwingUtilities.invokeLater(r);
    }
  }

  public enum OpType
  {
    SAFE_DELETE,
    RENAME,
    FIND_USAGES,
    MOVE
  }

  static Boolean __update(IdeAction act, Context ctxt)
  {
    Boolean enabled = null;

    BaseRefactoringHandler bh = __getHandler(_getOpType(act));
    if (bh != null)
    {
      enabled = bh.handleUpdate( act, ctxt);
    }
    // A null answer leaves the action's enabled state untouched; only a definite true or false is
    // applied.
    if (enabled != null)
    {
      act.setEnabled(enabled);
    }

    return enabled;
  }

  static boolean __handleEvent(IdeAction act, Context ctxt)
  {
    Boolean ret = null;

    BaseRefactoringHandler bh = __getHandler(_getOpType(act));
    if (bh != null)
    {
      ret = bh.handleEvent(act, ctxt);
    }


    // No handler or a null result counts as not handled.
    return ret == null? false : ret.booleanValue();
  }

  public static boolean __useNewTab(Context ctxt)
  {
    // Only Boolean.TRUE enables the flag; an absent property or any other value gives false.
    return Boolean.TRUE.equals(ctxt.getProperty(_KEY_USE_NEW_TAB));
  }

  static Collection<Integer> __getSupportedCommandIds()
  {
    // Includes the MOVE command id even though its handler is null, so callers iterating these ids
    // also update and offer MOVE, which then never becomes enabled through __update.
    return _CMD_TO_OPTYPE.keySet();
  }

  static BaseRefactoringHandler __getHandler(OpType ot)
  {
    return _HANDLER_MAP.get(ot);
  }
  
  public static BaseRefactoringHandler getHandler(int cmd_id)
  {
    // An unregistered id yields a null operation type, and the EnumMap lookup then returns null,
    // so callers get null rather than an exception.
    return _HANDLER_MAP.get(_CMD_TO_OPTYPE.get(cmd_id));
  }

  private static OpType _getOpType(IdeAction act)
  {
    return _CMD_TO_OPTYPE.get(act.getCommandId());
  }

  private XdfRefactorUtils()
  {
    super();
  }

  private static final String _KEY_USE_NEW_TAB =
                                  XdfRefactorUtils.class.getName() +
                                  ".use_new_tab";

  private static void _setup( int cmdId, OpType op, BaseRefactoringHandler rh)
  {
    // Registering the same operation twice replaces its handler, while the id map keeps both ids
    // pointing to it.
    _CMD_TO_OPTYPE.put(cmdId, op);
    _HANDLER_MAP.put(op, rh);
  }

  private static final Map<OpType, BaseRefactoringHandler> _HANDLER_MAP =
         new EnumMap<OpType, BaseRefactoringHandler>(OpType.class);

  private static final Map<Integer, OpType> _CMD_TO_OPTYPE =
                                                new ArrayMap <Integer, OpType>();

  /**
   * Static initializers run in textual order, so the two maps must stay declared above this block,
   * or _setup would find them null.
   */
  static
  {  
    _setup(RefactoringManager.FIND_USAGES_CMD_ID,
            OpType.FIND_USAGES,
            new FindUsagesHandler());
   
    _setup(RefactoringManager.RENAME_CMD_ID,
            OpType.RENAME,
            new RenameHandler());
    
    // MOVE has no handler, so updates for it return null and events for it return false.
    _setup(RefactoringManager.MOVE_CMD_ID,
          OpType.MOVE,
          null);
    
    _setup(RefactoringManager.SAFE_DELETE_CMD_ID,
          OpType.SAFE_DELETE,
          new DeleteSafelyHandler());
   
  }
} // XdfRefactorUtils
