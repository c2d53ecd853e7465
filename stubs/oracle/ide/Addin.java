// Stand-in for the host IDE's Addin: an extension part the IDE initializes at start-up.
package oracle.ide;

public interface Addin
{
  void initialize();
}
