// Stand-in for the host IDE's IdeUtil: the IDE's default file encoding, as an IANA name.
package oracle.ide.util;

import java.nio.charset.Charset;

public final class IdeUtil
{
  public static String getIdeIanaEncoding()
  {
    return Charset.defaultCharset().name();
  }
}
