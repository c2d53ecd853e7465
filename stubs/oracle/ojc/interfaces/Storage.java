// Stand-in for the host IDE's Storage: a file handed to the compiler, with its properties.
package oracle.ojc.interfaces;

public interface Storage
{
  Object getProperty(String name);

  String getPath();
}
