// Stand-in for the host IDE's ResourceUtils: sets a label's text and mnemonic from a resource string.
package oracle.ide.util;

import java.awt.Component;

import javax.swing.JLabel;

import oracle.bali.share.nls.StringUtils;

public final class ResourceUtils
{
  public static void resLabel(JLabel label, Component target, String text)
  {
    label.setText(StringUtils.stripMnemonic(text));
    label.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(text));
    label.setLabelFor(target);
  }
}
