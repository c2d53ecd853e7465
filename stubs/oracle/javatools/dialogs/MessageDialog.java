// Stand-in for the host IDE's MessageDialog: error and confirmation dialogs.
package oracle.javatools.dialogs;

import java.awt.Component;

public final class MessageDialog
{
  public static void error(Component parent, String message, String title, Object help)
  {
  }

  public static int confirmOrCancel(Component parent, String message, String title)
  {
    return 0;
  }
}
