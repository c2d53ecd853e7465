// Stand-in for the host IDE's XmlModelAdapter: the audit's handle on an XML model.
package oracle.jdeveloper.audit.xml;

import oracle.bali.xml.model.XmlModel;

public class XmlModelAdapter
{
  private final XmlModel _model;

  public XmlModelAdapter(XmlModel model)
  {
    _model = model;
  }

  public XmlModel getXmlModel()
  {
    return _model;
  }
}
