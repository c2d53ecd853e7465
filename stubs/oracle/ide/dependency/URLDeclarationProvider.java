// Stand-in for the host IDE's URLDeclarationProvider: declaration ids of files, made from their URLs.
package oracle.ide.dependency;

import java.net.URL;

public final class URLDeclarationProvider
{
  public static URL getURL(String id)
  {
    return null;
  }
}
