// Stand-in for the host IDE's AbstractSearchCriteria: search criteria made in an IDE context.
package oracle.jdeveloper.refactoring.criteria;

import java.net.URL;

import oracle.ide.Context;

public abstract class AbstractSearchCriteria implements SearchCriteria
{
  private final Context _context;

  protected AbstractSearchCriteria(Context context)
  {
    _context = context;
  }

  public URL getSearchHintFile()
  {
    return null;
  }

  public Context getContext()
  {
    return _context;
  }

  public abstract String getShortTitle();
}
