// Stand-in for the host IDE's NodeFactory: one node per URL, of the class the Recognizer gives.
package oracle.ide.model;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public final class NodeFactory
{
  private static final Map<String, Node> _nodes = new HashMap<String, Node>();

  public static synchronized Node findOrCreate(URL url) throws Exception
  {
    Node node = _nodes.get(url.toExternalForm());
    if (node == null)
    {
      Class<?> cls = Recognizer.recognizeURL(url, Node.class);
      node = (Node)cls.getConstructor(URL.class).newInstance(url);
      _nodes.put(url.toExternalForm(), node);
    }
    return node;
  }

  /** Forgets every node, so that files are read afresh. */
  public static synchronized void clear()
  {
    _nodes.clear();
  }
}
