// Stand-in for the host IDE's URLFileSystem: URL path helpers.
package oracle.ide.net;

import java.net.URL;

public final class URLFileSystem
{
  public static String getSuffix(URL url)
  {
    return null;
  }

  public static boolean isBaseURLFor(URL base, URL url)
  {
    return false;
  }

  public static String toRelativeSpec(URL url, URL base)
  {
    return null;
  }
}
