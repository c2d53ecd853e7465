// Stand-in for the host IDE's RefactoringCriteriaFactory: makes the criteria when a deferred refactoring runs.
package oracle.jdeveloper.refactoring.executor;

import oracle.jdeveloper.refactoring.criteria.SearchCriteria;

public interface RefactoringCriteriaFactory
{
  SearchCriteria createSearchCriteria();
}
