// Stand-in for the host IDE's RefactoringManager: refactoring command ids and the registered URL handlers.
package oracle.jdeveloper.refactoring;

import java.util.ArrayList;
import java.util.List;

import oracle.jdeveloper.refactoring.model.AbstractRefactoringURLHandler;

public final class RefactoringManager
{
  public static final int FIND_USAGES_CMD_ID = 3001;
  public static final int RENAME_CMD_ID = 3002;
  public static final int SAFE_DELETE_CMD_ID = 3003;
  public static final int MOVE_CMD_ID = 3004;
  private static final List<AbstractRefactoringURLHandler> _handlers = new ArrayList<AbstractRefactoringURLHandler>();

  public static void registerHandler(AbstractRefactoringURLHandler handler)
  {
    _handlers.add(handler);
  }

  public static List<AbstractRefactoringURLHandler> getHandlers()
  {
    return _handlers;
  }
}
