// Stand-in for the host IDE's Refactorings: runs refactorings such as safe delete.
package oracle.jdeveloper.refactoring.util;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.model.Project;
import oracle.jdeveloper.refactoring.RefactoringManager;
import oracle.jdeveloper.refactoring.criteria.SearchCriteria;
import oracle.jdeveloper.refactoring.executor.RefactoringCriteriaFactory;
import oracle.jdeveloper.refactoring.executor.SearchExecutor;
import oracle.jdeveloper.refactoring.model.AbstractRefactoringURLHandler;
import oracle.jdeveloper.refactoring.model.SearchOperation;
import oracle.jdeveloper.refactoring.model.UsageEntry;
import oracle.jdeveloper.refactoring.model.UsageModel;

public final class Refactorings
{
  /** Safe delete: with usages left, prints them and deletes nothing; else the handlers delete. True when deleted. */
  public static boolean runSafeDeleteDeferrably(RefactoringCriteriaFactory factory)
  {
    SearchCriteria criteria = factory.createSearchCriteria();
    SearchOperation op = new SearchOperation(criteria);
    List<Object[]> runs = new ArrayList<Object[]>();
    List<UsageEntry> usages = new ArrayList<UsageEntry>();
    for (AbstractRefactoringURLHandler h : RefactoringManager.getHandlers())
      for (Project p : SearchExecutor.projects(h, op))
      {
        UsageModel model = SearchExecutor.search(h, op, p);
        runs.add(new Object[] { h, model, p });
        usages.addAll(model.getUsageEntries());
      }
    if (!usages.isEmpty())
    {
      SearchExecutor.print(criteria, usages);
      System.out.println("Not deleted: it is still in use.");
      return false;
    }
    boolean done = !runs.isEmpty();
    for (Object[] r : runs)
      done &= ((AbstractRefactoringURLHandler)r[0]).doChanges(op, (UsageModel)r[1], (Project)r[2]);
    return done;
  }
}
