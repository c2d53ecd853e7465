// Stand-in for the host IDE's URLDeclarationProvider: declaration ids of files, made from their URLs.
package oracle.ide.dependency;

import java.net.MalformedURLException;
import java.net.URL;

public final class URLDeclarationProvider
{
  /** The URL of a file's id, its URL's external form. */
  public static URL getURL(String id)
  {
    try
    {
      return new URL(id);
    }
    catch (MalformedURLException e)
    {
      return null;
    }
  }
}
