// Stand-in for the host IDE's XmlContextReference: a handle that gives back its XML context.
package oracle.bali.xml.model;

public class XmlContextReference
{
  private final XmlContext _context;

  public XmlContextReference(XmlContext context)
  {
    _context = context;
  }

  public XmlContext getXmlContext()
  {
    return _context;
  }
}
