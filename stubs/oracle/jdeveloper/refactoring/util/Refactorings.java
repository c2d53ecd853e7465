// Stand-in for the host IDE's Refactorings: runs refactorings such as safe delete.
package oracle.jdeveloper.refactoring.util;

import oracle.jdeveloper.refactoring.executor.RefactoringCriteriaFactory;

public final class Refactorings
{
  public static boolean runSafeDeleteDeferrably(RefactoringCriteriaFactory factory)
  {
    return false;
  }
}
