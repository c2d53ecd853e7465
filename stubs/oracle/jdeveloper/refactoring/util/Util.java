// Stand-in for the host IDE's refactoring Util: sets a button's mnemonic from a label with '&'.
package oracle.jdeveloper.refactoring.util;

import javax.swing.AbstractButton;

public final class Util
{
  public static void setMnemonic(AbstractButton button, String label)
  {
  }
}
