// Stand-in for the host IDE's URLFactory: makes URLs of any protocol.
package oracle.ide.net;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public final class URLFactory
{
  /** A URL of the protocol; one the JDK does not know (such as classpath:) cannot be opened. */
  public static URL newURL(String protocol, String path)
  {
    try
    {
      return new URL(protocol, "", -1, path, _known(protocol) ? null : new URLStreamHandler()
      {
        protected URLConnection openConnection(URL u) throws IOException
        {
          throw new IOException("cannot open " + u);
        }
      });
    }
    catch (MalformedURLException e)
    {
      throw new IllegalArgumentException(e);
    }
  }

  private static boolean _known(String protocol)
  {
    try
    {
      new URL(protocol + ":/");
      return true;
    }
    catch (MalformedURLException e)
    {
      return false;
    }
  }
}
