// Stand-in for the host IDE's XmlDeclarationInfo: the version, encoding and standalone flag of an XML declaration.
package oracle.bali.xml.dom;

public class XmlDeclarationInfo
{
  public static final String VERSION_1_0 = "1.0";
  private final String _version;
  private final String _encoding;
  private final Boolean _standalone;

  public XmlDeclarationInfo(String version, String encoding, Boolean standalone)
  {
    _version = version;
    _encoding = encoding;
    _standalone = standalone;
  }

  public String getVersion() { return _version; }
  public String getEncoding() { return _encoding; }
  public Boolean getStandalone() { return _standalone; }
}
