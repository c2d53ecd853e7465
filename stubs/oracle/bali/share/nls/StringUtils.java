// Stand-in for the host IDE's StringUtils: mnemonic markers ('&') in labels.
package oracle.bali.share.nls;

public final class StringUtils
{
  public static String stripMnemonic(String label)
  {
    return null;
  }

  public static int getMnemonicKeyCode(String label)
  {
    return 0;
  }
}
