// Stand-in for the host IDE's SearchCriteria: what a search or refactoring is about.
package oracle.jdeveloper.refactoring.criteria;

import java.net.URL;

import oracle.ide.Context;

public interface SearchCriteria
{
  URL getSearchHintFile();

  Context getContext();
}
