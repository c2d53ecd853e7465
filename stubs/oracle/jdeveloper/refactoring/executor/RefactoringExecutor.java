// Stand-in for the host IDE's RefactoringExecutor: runs a refactoring through the registered handlers, with a preview.
package oracle.jdeveloper.refactoring.executor;

public class RefactoringExecutor
{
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

  public void run()
  {
  }
}
