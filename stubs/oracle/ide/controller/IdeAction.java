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
  private String _name;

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

  /** Asks the controllers in turn; one that answers true has set the state, else the action is disabled. */
  public void updateAction(Context context)
  {
    for (Controller c : _controllers)
      if (c.update(this, context))
        return;
    setEnabled(false);
  }

  /** Runs the command: the first controller that handles it; false when none did. */
  public boolean performAction(Context context)
  {
    for (Controller c : _controllers)
      if (c.handleEvent(this, context))
        return true;
    return false;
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

  /** The menu label, '&' marking the mnemonic. */
  public String getName()
  {
    return _name != null ? _name : "#" + _commandId;
  }

  public void setName(String name)
  {
    _name = name;
  }
}
