// Stand-in for the host IDE's SingletonProvider: the IDE-wide instance of a service class.
package oracle.ide.model;

import java.util.HashMap;
import java.util.Map;

public final class SingletonProvider
{
  private static final Map<Class<?>, Object> _instances = new HashMap<Class<?>, Object>();

  /** The one instance of the class, made on first use with its no-arg constructor; null if it cannot be made. */
  public static synchronized Object find(Class cls)
  {
    Object instance = _instances.get(cls);
    if (instance == null)
    {
      try
      {
        _instances.put(cls, instance = cls.getDeclaredConstructor().newInstance());
      }
      catch (ReflectiveOperationException e)
      {
        return null;
      }
    }
    return instance;
  }
}
