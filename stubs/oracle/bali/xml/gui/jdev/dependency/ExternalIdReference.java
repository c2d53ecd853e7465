// Stand-in for the host IDE's ExternalIdReference: a reference to an IDE declaration known by its declaration id.
package oracle.bali.xml.gui.jdev.dependency;

import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.dependency.Reference;

import org.w3c.dom.Node;

public abstract class ExternalIdReference extends Reference
{
  protected ExternalIdReference(XmlContext context, Node node, int start, int end)
  {
    super(context, node, start, end);
  }

  public abstract String getDeclarationId();
}
