// Stand-in for the host IDE's ResourceKeyDeclaration: a key of a resource bundle, as an IDE declaration.
package oracle.jdeveloper.java.dependency;

import oracle.ide.dependency.IdDeclaration;

public class ResourceKeyDeclaration extends IdDeclaration
{
  public ResourceKeyDeclaration(String id)
  {
    super(id);
  }
}
