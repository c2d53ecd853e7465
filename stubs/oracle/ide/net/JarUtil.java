// Stand-in for the host IDE's JarUtil: jar: URL helpers.
package oracle.ide.net;

import java.net.URL;

public final class JarUtil
{
  public static boolean isJarURL(URL url)
  {
    return "jar".equals(url.getProtocol());
  }

  public static String getJarEntry(URL url)
  {
    String s = url.getPath();
    int i = s.indexOf("!/");
    return i < 0 ? null : s.substring(i + 2);
  }
}
