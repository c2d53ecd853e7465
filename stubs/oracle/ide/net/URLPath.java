// Stand-in for the host IDE's URLPath: an ordered list of root URLs.
package oracle.ide.net;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class URLPath
{
  private final List<URL> _entries = new ArrayList<URL>();

  public void add(URL url)
  {
    _entries.add(url);
  }

  public Iterator iterator()
  {
    return _entries.iterator();
  }
}
