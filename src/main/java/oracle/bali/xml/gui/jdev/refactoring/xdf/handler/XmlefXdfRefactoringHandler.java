package oracle.bali.xml.gui.jdev.refactoring.xdf.handler;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.bali.xml.gui.jdev.refactoring.xdf.criteria.XdfSearchCriteria;
import oracle.bali.xml.model.dependency.Reference;
import oracle.ide.model.Project;
import oracle.jdeveloper.refactoring.criteria.SearchCriteria;
import oracle.jdeveloper.refactoring.model.AbstractRefactoringURLHandler;
import oracle.jdeveloper.refactoring.model.ProgressIndicator;
import oracle.jdeveloper.refactoring.model.SearchOperation;
import oracle.jdeveloper.refactoring.model.UsageModel;

/**
 * XmlefXdfRefactoringHandler is the AbstractRefactoringURLHandler for XDF
 * refactoring; it passes each XDF search operation on to the registered
 * handlers that handle it.
 */



public class XmlefXdfRefactoringHandler extends AbstractRefactoringURLHandler {

  /**
   * findUsages stores a list of Reference under this key, and RenameHandler reads it back when
   * performing the rename.
   */
  public static final UsageModel.PropertyKey<List<Reference>> XDF_USAGE_MODEL_LIST_REFERENCES =
    new UsageModel.PropertyKey<List<Reference>>();

  /**
   * Choose the URLs of the files to which the refactoring should be applied.
   *
   * @param searchOperation the search operation
   * @param project the Project to run the refactoring
   * @param progressIndicator the progress indicator to set progress
   * @return the URLs of files that will be affected by the refactoring operations.
   */
  public Set<URL> chooseURLs(SearchOperation searchOperation,
                             Project project,
                             ProgressIndicator progressIndicator) {

    // Non-XDF operations get an empty set, never null.
    if (!_shouldDoWorkForOperation(searchOperation)) {
      return new HashSet<URL>();
    }
    HashSet<URL> urls = new HashSet<URL>();

    // A hint file short-circuits the search: only that file is used and no handler is consulted.
    URL hintFile = searchOperation.getCriteria().getSearchHintFile();
    if (hintFile != null) {
      urls.add(hintFile);
      return urls;
    }

    // The result is the union of the URLs from every handler that handles the operation. Null
    // results are skipped.
    for (BaseRefactoringHandler handler : _ALL_HANDLERS) {
      if (handler.handlesOperation(searchOperation)) {
        HashSet<URL> got =
          handler.chooseURLs(searchOperation, project, progressIndicator);
        if (got != null) {
          urls.addAll(got);
        }
      }
    }

    return urls;
  }

  /**
   * For the selected usages in usageModel, perform the changes through each
   * handler that handles the operation.
   *
   * @param searchOperation the search operation
   * @param usageModel the model containing only the usages that should be changed
   * @param project the project
   * @return false if any handler failed
   */
  public boolean doChanges(SearchOperation searchOperation,
                           UsageModel usageModel,
                           Project project) {

    // Non-XDF operations report success so they do not fail the overall refactoring.
    if (!_shouldDoWorkForOperation(searchOperation)) {
      return true;
    }
    // Stops at the first failing handler; later handlers are not run.
    for (BaseRefactoringHandler handler : _ALL_HANDLERS) {
      if (handler.handlesOperation(searchOperation)) {
        boolean ok =
          handler.doChanges(searchOperation, usageModel, project);
        if (!ok) {
          return false;
        }
      }
    }
    return true;
  }

  public UsageModel findUsages(SearchOperation searchOperation,
                               Project project, URL[] urls,
                               ProgressIndicator progressIndicator) {

    UsageModel um = new UsageModel();

    // The reference list is set before the type check. A non-XDF operation therefore gets an empty
    // model back, not null.
    um.setProperty(XmlefXdfRefactoringHandler.XDF_USAGE_MODEL_LIST_REFERENCES,
                   new ArrayList<Reference>());

    if (!_shouldDoWorkForOperation(searchOperation)) {
      return um;
    }
    for (BaseRefactoringHandler handler : _ALL_HANDLERS) {
      if (handler.handlesOperation(searchOperation)) {
        handler.findUsages(um, searchOperation, project, urls,
                           progressIndicator);
      }
    }
    // Returns null when no handler added any usage entry.
    return __nullIfEmpty(um);
  }

  public Project[] getIncludedProjects(SearchOperation searchOperation,
                                       ProgressIndicator progressIndicator) {
    // There is no XDF type check here; handlesOperation alone decides. The set drops duplicate
    // projects and the array order is not defined.
    Set<Project> mergedProjects = new HashSet<Project>();
    for (BaseRefactoringHandler handler : _ALL_HANDLERS) {
      if (handler.handlesOperation(searchOperation)) {
        Project[] projs =
          handler.getIncludedProjects(searchOperation, progressIndicator);
        if (projs != null) {
          for (Project p : projs) {
            if (p != null)
              mergedProjects.add(p);
          }
        }
      }
    }
    return mergedProjects.toArray(new Project[mergedProjects.size()]);
  }

  private boolean _shouldDoWorkForOperation(SearchOperation searchOperation) {
    if (searchOperation == null || searchOperation.getCriteria() == null) {
      return false;
    }

    SearchCriteria sc = searchOperation.getCriteria();

    if (!(sc instanceof XdfSearchCriteria)) {
      return false;
    }

    return true;
  }

  static UsageModel __nullIfEmpty(UsageModel um) {
    if (um.getUsageEntries().isEmpty()) {
      return null;
    }
    return um;
  }

  /**
   * Adds an additional handler for processing in the XdfRefactoring plug-in. Handlers are processed
   * based on the order in which they are added.
   *
   * @param handler the handler to add
   */
  public static void addXdfRefactoringHandler(BaseRefactoringHandler handler)
  {
    // Duplicates are not checked, so a handler added twice runs twice.
    _ALL_HANDLERS.add(handler);
  }

  /**
   * Iteration in the loops above is not disturbed by concurrent adds. Added handlers run after
   * these three built-in ones, in the order they were added.
   */
  private static final CopyOnWriteArrayList<BaseRefactoringHandler> _ALL_HANDLERS =
    new CopyOnWriteArrayList<BaseRefactoringHandler>(Arrays.asList(
                                                                     new DeleteSafelyHandler(), new FindUsagesHandler(),
                                                                     new RenameHandler()));
}
