// Stand-in for the host IDE's IdeAction: a command by id, enabled and run through its controllers.
package oracle.ide.controller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.Context;

public class IdeAction
{
  private static final Map<Integer, IdeAction> _actions = new HashMap<Integer, IdeAction>();
  private final int _commandId;
  private final List<Controller> _controllers = new ArrayList<Controller>();
  private boolean _enabled;

  private IdeAction(int commandId)
  {
    _commandId = commandId;
  }

  public static synchronized IdeAction get(int commandId)
  {
    IdeAction action = _actions.get(commandId);
    if (action == null)
    {
      action = new IdeAction(commandId);
      _actions.put(commandId, action);
    }
    return action;
  }

  public static synchronized IdeAction find(int commandId)
  {
    return _actions.get(commandId);
  }

  public void addController(Controller controller)
  {
    _controllers.add(controller);
  }

  public void updateAction(Context context)
  {
  }

  public boolean isEnabled()
  {
    return _enabled;
  }

  public void setEnabled(boolean enabled)
  {
    _enabled = enabled;
  }

  public int getCommandId()
  {
    return _commandId;
  }
}
