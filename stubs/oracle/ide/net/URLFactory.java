// Stand-in for the host IDE's URLFactory: makes URLs of any protocol.
package oracle.ide.net;

import java.net.URL;

public final class URLFactory
{
  public static URL newURL(String protocol, String path)
  {
    return null;
  }
}
