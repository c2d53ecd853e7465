// Stand-in for the host IDE's StringUtils: mnemonic markers ('&') in labels.
package oracle.bali.share.nls;

import java.awt.event.KeyEvent;

public final class StringUtils
{
  /** The label without its mnemonic marker; "&&" stands for '&'. */
  public static String stripMnemonic(String label)
  {
    int i = _marker(label);
    return (i < 0 ? label : label.substring(0, i) + label.substring(i + 1)).replace("&&", "&");
  }

  /** The key code of the character after the marker, or 0. */
  public static int getMnemonicKeyCode(String label)
  {
    int i = _marker(label);
    return i < 0 ? 0 : KeyEvent.getExtendedKeyCodeForChar(label.charAt(i + 1));
  }

  private static int _marker(String label)
  {
    for (int i = 0; label != null && i + 1 < label.length(); i++)
    {
      if (label.charAt(i) == '&' && label.charAt(i + 1) != '&')
        return i;
      if (label.charAt(i) == '&')
        i++;
    }
    return -1;
  }
}
