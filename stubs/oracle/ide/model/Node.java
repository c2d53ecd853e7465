// Stand-in for the host IDE's Node: a document of the IDE, known by its URL.
package oracle.ide.model;

import java.net.URL;

public class Node
{
  private URL _url;

  public Node(URL url)
  {
    _url = url;
  }

  public URL getURL()
  {
    return _url;
  }

  /** Writes the node back to its file; a plain node holds no text of its own. */
  public void save()
  {
  }
}
