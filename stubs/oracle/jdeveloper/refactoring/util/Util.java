// Stand-in for the host IDE's refactoring Util: sets a button's mnemonic from a label with '&'.
package oracle.jdeveloper.refactoring.util;

import javax.swing.AbstractButton;

import oracle.bali.share.nls.StringUtils;

public final class Util
{
  public static void setMnemonic(AbstractButton button, String label)
  {
    button.setMnemonic(StringUtils.getMnemonicKeyCode(label));
  }
}
