// Stand-in for the host IDE's ContextMenuListener: told when a context menu opens and closes.
package oracle.ide.controller;

import oracle.ide.Context;

public interface ContextMenuListener
{
  void menuWillShow(ContextMenu menu);

  void menuWillHide(ContextMenu menu);

  boolean handleDefaultAction(Context context);
}
