// Stand-in for the host IDE's RefactoringArb: the refactoring strings by id.
package oracle.jdeveloper.resource;

import java.util.ResourceBundle;

public final class RefactoringArb
{
  public static String getString(int id)
  {
    return ResourceBundle.getBundle("standin.HostBundle").getString("RefactoringArb." + id);
  }
}
