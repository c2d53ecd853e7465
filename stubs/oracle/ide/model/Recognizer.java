// Stand-in for the host IDE's Recognizer: maps a URL to a node class by its suffix.
package oracle.ide.model;

import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;

public final class Recognizer
{
  public static Class recognizeURL(URL url, Class defaultClass)
  {
    return url.getPath().endsWith(".xml") ? XMLSourceNode.class : defaultClass;
  }
}
