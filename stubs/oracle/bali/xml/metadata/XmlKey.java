// Stand-in for the host IDE's XmlKey: names the element or attribute a piece of metadata is about.
package oracle.bali.xml.metadata;

import oracle.bali.xml.grammar.QualifiedName;

public class XmlKey
{
  private final QualifiedName _name;

  public XmlKey(QualifiedName name)
  {
    _name = name;
  }

  public QualifiedName getName()
  {
    return _name;
  }
}
