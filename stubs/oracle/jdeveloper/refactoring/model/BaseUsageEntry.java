// Stand-in for the host IDE's BaseUsageEntry: a usage entry of a kind.
package oracle.jdeveloper.refactoring.model;

import java.net.URL;

import oracle.ide.model.Project;

public class BaseUsageEntry extends UsageEntry
{
  public enum BaseUsageType { TYPE_USAGE }

  private final BaseUsageType _type;

  public BaseUsageEntry(Project project, URL url, int start, int length, BaseUsageType type)
  {
    super(project, url, start, length);
    _type = type;
  }

  public BaseUsageType getType()
  {
    return _type;
  }
}
