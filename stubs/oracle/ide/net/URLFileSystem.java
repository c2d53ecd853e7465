// Stand-in for the host IDE's URLFileSystem: URL path helpers.
package oracle.ide.net;

import java.net.URL;

public final class URLFileSystem
{
  /** The extension of the URL's last path segment, dot included, or "". */
  public static String getSuffix(URL url)
  {
    String path = url.getPath();
    int dot = path.lastIndexOf('.');
    return dot > path.lastIndexOf('/') ? path.substring(dot) : "";
  }

  /** Whether url lies under the directory base (same protocol and host). */
  public static boolean isBaseURLFor(URL base, URL url)
  {
    String dir = base.getPath().endsWith("/") ? base.getPath() : base.getPath() + "/";
    return base.getProtocol().equals(url.getProtocol()) && String.valueOf(base.getHost()).equals(String.valueOf(url.getHost())) &&
      url.getPath().startsWith(dir);
  }

  /** The path of url relative to base, or url's whole spec when base is not its base. */
  public static String toRelativeSpec(URL url, URL base)
  {
    if (!isBaseURLFor(base, url))
      return url.toExternalForm();
    return url.getPath().substring(base.getPath().length() + (base.getPath().endsWith("/") ? 0 : 1));
  }
}
