// Stand-in for the host IDE's UsageEntry: one usage: a span of a file.
package oracle.jdeveloper.refactoring.model;

import java.net.URL;

import oracle.ide.model.Project;

public class UsageEntry
{
  public static final int VALIDITY_BUFFER = 1;
  private final Project _project;
  private final URL _url;
  private final int _start;
  private final int _length;

  protected UsageEntry(Project project, URL url, int start, int length)
  {
    _project = project;
    _url = url;
    _start = start;
    _length = length;
  }

  public static UsageEntry createEntry(Project project, URL url, int start, int length,
                                       BaseUsageEntry.BaseUsageType type, int validity)
  {
    return new BaseUsageEntry(project, url, start, length, type);
  }

  public Project getProject() { return _project; }
  public URL getURL() { return _url; }
  public int getStart() { return _start; }
  public int getLength() { return _length; }
}
