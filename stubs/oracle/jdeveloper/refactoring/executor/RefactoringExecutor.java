// Stand-in for the host IDE's RefactoringExecutor: runs a refactoring through the registered handlers, with a preview.
package oracle.jdeveloper.refactoring.executor;

import oracle.ide.model.Project;
import oracle.jdeveloper.refactoring.RefactoringManager;
import oracle.jdeveloper.refactoring.criteria.SearchCriteria;
import oracle.jdeveloper.refactoring.model.AbstractRefactoringURLHandler;
import oracle.jdeveloper.refactoring.model.SearchOperation;
import oracle.jdeveloper.refactoring.model.UsageModel;

public class RefactoringExecutor
{
  /** ENABLE_PREVIEW previews when there are usages, FORCE_PREVIEW always, DISABLE_PREVIEW never. */
  public enum PreviewParam { ENABLE_PREVIEW, FORCE_PREVIEW, DISABLE_PREVIEW }

  private final RefactoringCriteriaFactory _factory;
  private PreviewParam _preview = PreviewParam.ENABLE_PREVIEW;

  private RefactoringExecutor(RefactoringCriteriaFactory factory)
  {
    _factory = factory;
  }

  public static RefactoringExecutor createDeferrableExecutor(RefactoringCriteriaFactory factory)
  {
    return new RefactoringExecutor(factory);
  }

  public RefactoringExecutor setPreviewParam(PreviewParam preview)
  {
    _preview = preview;
    return this;
  }

  /** Finds the usages with each handler, previews them, then has the handler make its changes; stops at a failure. */
  public void run()
  {
    SearchCriteria criteria = _factory.createSearchCriteria();
    SearchOperation op = new SearchOperation(criteria);
    for (AbstractRefactoringURLHandler h : RefactoringManager.getHandlers())
      for (Project p : SearchExecutor.projects(h, op))
      {
        UsageModel usages = SearchExecutor.search(h, op, p);
        if (_preview == PreviewParam.FORCE_PREVIEW ||
            (_preview == PreviewParam.ENABLE_PREVIEW && !usages.getUsageEntries().isEmpty()))
          SearchExecutor.print(criteria, usages.getUsageEntries());
        if (!h.doChanges(op, usages, p))
          return;
      }
  }
}
