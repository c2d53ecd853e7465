// Stand-in for the host IDE's URLDataProvider: selects the files of an application overview category.
package oracle.ide.category;

import java.net.URL;

import oracle.ide.index.QueryCriteria;
import oracle.ide.model.Project;

public abstract class URLDataProvider
{
  public abstract QueryCriteria getQueryCriteria();

  public abstract boolean accept(Project project, URL url);
}
