// Stand-in for the host IDE's ExternalIdReference: a reference to an IDE declaration known by its declaration id.
package oracle.bali.xml.gui.jdev.dependency;

import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.dependency.Declaration;
import oracle.bali.xml.model.dependency.DependencyContext;
import oracle.bali.xml.model.dependency.Reference;
import oracle.ide.dependency.IdDeclaration;
import oracle.jdeveloper.java.dependency.JavaDeclarationProvider;

import org.w3c.dom.Node;

public abstract class ExternalIdReference extends Reference
{
  protected ExternalIdReference(XmlContext context, Node node, int start, int end)
  {
    super(context, node, start, end);
  }

  public abstract String getDeclarationId();

  /** The IDE declaration the id names in the reference's project, or null. */
  public Declaration findDeclaration(DependencyContext context)
  {
    IdDeclaration declaration = JavaDeclarationProvider.findDeclaration(getProject(), getDeclarationId());
    return declaration == null ? null : new ExternalDeclaration(declaration);
  }

  /** An IDE declaration, as the XML dependency framework sees it. */
  public static class ExternalDeclaration implements Declaration
  {
    private final IdDeclaration _declaration;

    public ExternalDeclaration(IdDeclaration declaration)
    {
      _declaration = declaration;
    }

    public IdDeclaration getIdeDeclaration()
    {
      return _declaration;
    }
  }
}
