// Stand-in for the host IDE's LocaleUtils: the locale of a component, or the default one.
package oracle.bali.share.nls;

import java.awt.Component;
import java.util.Locale;

public final class LocaleUtils
{
  public static Locale getDefaultableLocale(Component component)
  {
    return null;
  }
}
