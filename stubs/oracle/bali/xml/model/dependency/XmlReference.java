// Stand-in for the host IDE's XmlReference: a token of an IDREF or IDREFS attribute that names an ID of the document.
package oracle.bali.xml.model.dependency;

import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.dom.position.DomRange;
import oracle.bali.xml.model.XmlContext;

import org.w3c.dom.Attr;

public class XmlReference extends Reference
{
  public XmlReference(XmlContext context, Attr attr, int start, int end)
  {
    super(context, attr, start, end);
  }

  XmlContext getXmlContext(DependencyContext context)
  {
    return getXmlContext();
  }

  public DomRange getDomRange(DependencyContext context)
  {
    Attr attr = (Attr)getNode();
    return new DomRange(DomPositionFactory.createAttributePosition(attr, getStart()),
                        DomPositionFactory.createAttributePosition(attr, getEnd()));
  }

  public Declaration findDeclaration(DependencyContext context)
  {
    Attr id = DependencyUtils.findIdAttribute(getNode().getOwnerDocument(), getValue());
    return id == null ? null : new XmlDeclaration(getXmlContext(), id);
  }

  protected String getValueFromId(DependencyContext context, String id)
  {
    return id;
  }
}
