// Stand-in for the host IDE's MessageDialog: error and confirmation dialogs (printed when headless).
package oracle.javatools.dialogs;

import java.awt.Component;
import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

public final class MessageDialog
{
  public static void error(Component parent, String message, String title, Object help)
  {
    if (GraphicsEnvironment.isHeadless())
      System.out.println(title + ": " + message);
    else
      JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
  }

  /** 1 when the user confirms, 0 when they cancel; headless, the message is printed and cancelled. */
  public static int confirmOrCancel(Component parent, String message, String title)
  {
    if (GraphicsEnvironment.isHeadless())
    {
      System.out.println(title + ": " + message + " (cancelled: no display)");
      return 0;
    }
    return JOptionPane.showConfirmDialog(parent, message, title, JOptionPane.OK_CANCEL_OPTION) ==
      JOptionPane.OK_OPTION ? 1 : 0;
  }
}
