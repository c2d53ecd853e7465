// Stand-in for the host IDE's RefactoringArb: the refactoring strings by id.
package oracle.jdeveloper.resource;

public final class RefactoringArb
{
  public static String getString(int id)
  {
    return null;
  }
}
