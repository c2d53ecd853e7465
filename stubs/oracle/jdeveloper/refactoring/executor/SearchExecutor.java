// Stand-in for the host IDE's SearchExecutor: runs a search through the registered handlers and shows the usages.
package oracle.jdeveloper.refactoring.executor;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.javatools.buffer.LineMap;
import oracle.jdeveloper.refactoring.RefactoringManager;
import oracle.jdeveloper.refactoring.criteria.AbstractSearchCriteria;
import oracle.jdeveloper.refactoring.criteria.SearchCriteria;
import oracle.jdeveloper.refactoring.model.AbstractRefactoringURLHandler;
import oracle.jdeveloper.refactoring.model.ProgressIndicator;
import oracle.jdeveloper.refactoring.model.SearchOperation;
import oracle.jdeveloper.refactoring.model.UsageEntry;
import oracle.jdeveloper.refactoring.model.UsageModel;

public final class SearchExecutor
{
  /** Prints the usages the registered handlers find. */
  public static void showUsages(SearchCriteria criteria, boolean newTab)
  {
    // The newTab argument is ignored in this stub and the usages go to standard output; the IDE
    // shows them in its usages window instead.
    SearchOperation op = new SearchOperation(criteria);
    List<UsageEntry> usages = new ArrayList<UsageEntry>();
    for (AbstractRefactoringURLHandler h : RefactoringManager.getHandlers())
      for (Project p : projects(h, op))
        usages.addAll(search(h, op, p).getUsageEntries());
    print(criteria, usages);
  }

  /** The projects the handler takes part in for the operation. */
  public static Project[] projects(AbstractRefactoringURLHandler handler, SearchOperation op)
  {
    Project[] projects = handler.getIncludedProjects(op, new ProgressIndicator());
    return projects == null ? new Project[0] : projects;
  }

  /** The usages the handler finds in the files it chooses from the project; never null. */
  public static UsageModel search(AbstractRefactoringURLHandler handler, SearchOperation op, Project project)
  {
    ProgressIndicator progress = new ProgressIndicator();
    URL[] urls = handler.chooseURLs(op, project, progress).toArray(new URL[0]);
    UsageModel model = handler.findUsages(op, project, urls, progress);
    return model == null ? new UsageModel() : model;
  }

  /** Prints a title line, then each usage as path:line:col: line text. */
  public static void print(SearchCriteria criteria, List<UsageEntry> usages)
  {
    String title = criteria instanceof AbstractSearchCriteria ? ((AbstractSearchCriteria)criteria).getShortTitle() : "Usages";
    System.out.println(title + ": " + usages.size() + (usages.size() == 1 ? " usage" : " usages"));
    for (UsageEntry u : usages)
    {
      String text = _text(u.getURL());
      LineMap lines = new LineMap(text);
      int line = lines.getLineFromOffset(u.getStart());
      int start = lines.getLineStartOffset(line);
      String lineText = text.substring(start, Math.min(text.length(), lines.getLineEndOffset(line) - 1));
      System.out.println(_path(u) + ":" + (line + 1) + ":" + (u.getStart() - start + 1) + ": " +
                         lineText.replace("\r", ""));
    }
  }

  private static String _text(URL url)
  {
    try
    {
      Object node = NodeFactory.findOrCreate(url);
      if (node instanceof XMLSourceNode)
        return ((XMLSourceNode)node).acquireTextBuffer().getText();
      return new String(Files.readAllBytes(new File(url.toURI()).toPath()), StandardCharsets.UTF_8);
    }
    catch (Exception e)
    {
      return "";
    }
  }

  /** The file's path, relative to its project's directory when inside it. */
  private static String _path(UsageEntry u)
  {
    try
    {
      File f = new File(u.getURL().toURI());
      Project p = u.getProject();
      if (p != null && f.toPath().startsWith(p.getDirectory().toPath()))
        return p.getDirectory().toPath().relativize(f.toPath()).toString();
      return f.getPath();
    }
    catch (Exception e)
    {
      return u.getURL().toString();
    }
  }
}
