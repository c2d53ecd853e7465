// Stand-in for the host IDE's Recognizer: maps a URL to a node class by its suffix.
package oracle.ide.model;

import java.net.URL;
import java.util.Arrays;
import java.util.List;

import oracle.bali.xml.addin.XMLSourceNode;

public final class Recognizer
{
  /** Suffixes of the host's other file types, which all open as a plain Node here. */
  private static final List<String> PLAIN_SUFFIXES = Arrays.asList(".java", ".properties", ".txt");

  public static Class recognizeURL(URL url, Class defaultClass)
  {
    String path = url.getPath();
    if (path.endsWith(".xml"))
      return XMLSourceNode.class;
    return PLAIN_SUFFIXES.stream().anyMatch(path::endsWith) ? Node.class : defaultClass;
  }
}
