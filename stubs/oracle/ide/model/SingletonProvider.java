// Stand-in for the host IDE's SingletonProvider: the IDE-wide instance of a service class.
package oracle.ide.model;

public final class SingletonProvider
{
  public static Object find(Class cls)
  {
    return null;
  }
}
