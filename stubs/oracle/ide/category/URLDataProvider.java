// Stand-in for the host IDE's URLDataProvider: selects the files of an application overview category.
package oracle.ide.category;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import oracle.ide.index.QueryCriteria;
import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;

public abstract class URLDataProvider
{
  public abstract QueryCriteria getQueryCriteria();

  public abstract boolean accept(Project project, URL url);

  /** The project's files that match the criteria (as the index would), then that accept takes. */
  public List<URL> getURLs(Project project)
  {
    QueryCriteria criteria = getQueryCriteria();
    List<URL> urls = new ArrayList<URL>();
    try (Stream<java.nio.file.Path> files = Files.walk(project.getDirectory().toPath()))
    {
      for (java.nio.file.Path p : (Iterable<java.nio.file.Path>)files.sorted()::iterator)
      {
        URL url = p.toUri().toURL();
        if (Files.isRegularFile(p) && _matches(criteria, url) && accept(project, url))
          urls.add(url);
      }
    }
    catch (IOException e)
    {
      throw new UncheckedIOException(e);
    }
    return urls;
  }

  private static boolean _matches(QueryCriteria criteria, URL url)
  {
    for (Map.Entry<String, String> c : criteria.entrySet())
      if (!c.getKey().equals("file.extension") || !c.getValue().equalsIgnoreCase(URLFileSystem.getSuffix(url)))
        return false;
    return true;
  }
}
