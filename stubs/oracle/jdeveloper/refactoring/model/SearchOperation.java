// Stand-in for the host IDE's SearchOperation: one run of a search or refactoring.
package oracle.jdeveloper.refactoring.model;

import oracle.jdeveloper.refactoring.criteria.SearchCriteria;

public class SearchOperation
{
  private final SearchCriteria _criteria;

  public SearchOperation(SearchCriteria criteria)
  {
    _criteria = criteria;
  }

  public SearchCriteria getCriteria()
  {
    return _criteria;
  }
}
