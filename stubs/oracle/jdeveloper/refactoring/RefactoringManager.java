// Stand-in for the host IDE's RefactoringManager: refactoring command ids and the registered URL handlers.
package oracle.jdeveloper.refactoring;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.controller.IdeAction;
import oracle.jdeveloper.refactoring.model.AbstractRefactoringURLHandler;
import oracle.jdeveloper.resource.RefactoringArb;

public final class RefactoringManager
{
  public static final int FIND_USAGES_CMD_ID = 3001;
  public static final int RENAME_CMD_ID = 3002;
  public static final int SAFE_DELETE_CMD_ID = 3003;
  public static final int MOVE_CMD_ID = 3004;
  private static final List<AbstractRefactoringURLHandler> _handlers = new ArrayList<AbstractRefactoringURLHandler>();

  static
  {
    // The commands' labels: RefactoringArb ids 2 to 5.
    int[] ids = { FIND_USAGES_CMD_ID, RENAME_CMD_ID, SAFE_DELETE_CMD_ID, MOVE_CMD_ID };
    for (int i = 0; i < ids.length; i++)
      IdeAction.get(ids[i]).setName(RefactoringArb.getString(2 + i));
  }

  public static void registerHandler(AbstractRefactoringURLHandler handler)
  {
    _handlers.add(handler);
  }

  public static List<AbstractRefactoringURLHandler> getHandlers()
  {
    return _handlers;
  }
}
