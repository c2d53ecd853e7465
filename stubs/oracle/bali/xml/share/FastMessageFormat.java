// Stand-in for the host IDE's FastMessageFormat: fills {0} of a pattern.
package oracle.bali.xml.share;

public final class FastMessageFormat
{
  public static String formatMessage(String pattern, Object arg)
  {
    return pattern.replace("{0}", String.valueOf(arg));
  }
}
