// Stand-in for the host IDE's LocaleUtils: the locale of a component, or the default one.
package oracle.bali.share.nls;

import java.awt.Component;
import java.awt.IllegalComponentStateException;
import java.util.Locale;

public final class LocaleUtils
{
  public static Locale getDefaultableLocale(Component component)
  {
    try
    {
      return component == null ? Locale.getDefault() : component.getLocale();
    }
    catch (IllegalComponentStateException e)
    {
      return Locale.getDefault();
    }
  }
}
