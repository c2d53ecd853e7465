// Stand-in for the host IDE's AbstractRefactoringURLHandler: a refactoring participant working on files by URL.
package oracle.jdeveloper.refactoring.model;

import java.net.URL;
import java.util.Set;

import oracle.ide.model.Project;

public abstract class AbstractRefactoringURLHandler
{
  public abstract Project[] getIncludedProjects(SearchOperation operation, ProgressIndicator progress);

  public abstract Set<URL> chooseURLs(SearchOperation operation, Project project, ProgressIndicator progress);

  public abstract UsageModel findUsages(SearchOperation operation, Project project, URL[] urls,
                                        ProgressIndicator progress);

  public abstract boolean doChanges(SearchOperation operation, UsageModel model, Project project);
}
