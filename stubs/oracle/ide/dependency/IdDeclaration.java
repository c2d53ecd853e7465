// Stand-in for the host IDE's IdDeclaration: a declaration known by its declaration id.
package oracle.ide.dependency;

public class IdDeclaration implements Declaration
{
  private final String _id;

  public IdDeclaration(String id)
  {
    _id = id;
  }

  public String getDeclarationId()
  {
    return _id;
  }
}
