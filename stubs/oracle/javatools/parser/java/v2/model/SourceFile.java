// Stand-in for the host IDE's SourceFile: a Java source file of the project.
package oracle.javatools.parser.java.v2.model;

import java.net.URL;

public class SourceFile
{
  private final URL _url;

  public SourceFile(URL url)
  {
    _url = url;
  }

  public URL getURL()
  {
    return _url;
  }
}
