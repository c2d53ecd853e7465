// Stand-in for the host IDE's SearchExecutor: runs a search through the registered handlers and shows the usages.
package oracle.jdeveloper.refactoring.executor;

import oracle.jdeveloper.refactoring.criteria.SearchCriteria;

public final class SearchExecutor
{
  public static void showUsages(SearchCriteria criteria, boolean newTab)
  {
  }
}
