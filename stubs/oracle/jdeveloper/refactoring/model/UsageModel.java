// Stand-in for the host IDE's UsageModel: the usages a search found, with typed properties.
package oracle.jdeveloper.refactoring.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UsageModel
{
  private final List<UsageEntry> _entries = new ArrayList<UsageEntry>();
  private final Map<PropertyKey<?>, Object> _properties = new HashMap<PropertyKey<?>, Object>();

  public <T> void setProperty(PropertyKey<T> key, T value)
  {
    _properties.put(key, value);
  }

  @SuppressWarnings("unchecked")
  public <T> T getProperty(PropertyKey<T> key)
  {
    return (T)_properties.get(key);
  }

  public List<UsageEntry> getUsageEntries()
  {
    return _entries;
  }

  public void addUsageEntry(UsageEntry entry)
  {
    _entries.add(entry);
  }

  /** A typed property key; keys are compared by identity. */
  public static class PropertyKey<T>
  {
  }
}
