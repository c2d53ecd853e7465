/*
 * Gallery wizard that creates a new XML file. NewXML supplies the labels, help topic, title and
 * images, and _buildModel hands the work to XMLFileBuilderModel. That model proposes ".xml" names
 * but lets the user choose another extension. After the base class builds the file, it writes an
 * XML 1.0 declaration with the IDE's encoding, but only when the new node is an XMLSourceNode. The
 * nested source model picks the node class by asking the Recognizer about the target URL, with
 * XMLSourceNode supplied.
 */
package oracle.jdevimpl.wizard.xml;

import java.awt.Image;
import java.net.URL;

import javax.swing.Icon;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.dom.XmlDeclarationInfo;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.ide.model.Recognizer;
import oracle.ide.resource.GalleryArb;
import oracle.ide.util.IdeUtil;
import oracle.javatools.icons.OracleIcons;
import oracle.jdeveloper.builder.AbstractBuilderModel;
import oracle.jdeveloper.builder.SourceModel;
import oracle.jdeveloper.builder.file.FileBuilder;
import oracle.jdeveloper.builder.file.FileBuilderModel;
import oracle.jdevimpl.resource.WizardsArb;

public class NewXML
  extends FileBuilder
{
  private static final String EXT = ".xml";

  public NewXML()
  {
  }

  @Override
  public String getShortLabel()
  {
    return GalleryArb.getString(104);
  }

  @Override
  public String getLongLabel()
  {
    return GalleryArb.getString(105);
  }

  @Override
  protected String getHelpID()
  {
    return "f1_newfilegeneric_html";
  }

  @Override
  protected AbstractBuilderModel _buildModel(Context context)
  {
    return new XMLFileBuilderModel(context);
  }

  @Override
  protected String _getTitleString()
  {
    return WizardsArb.getString(200);
  }

  @Override
  protected Image getHeaderImage()
  {
    return OracleIcons.toImage(OracleIcons.getIcon("header/xml.png"));
  }

  public Icon getIcon()
  {
    return OracleIcons.getIcon("xmlfile.png");
  }

  private final static class XMLFileBuilderModel
    extends FileBuilderModel
  {
    private Context _ctx;

    private XMLFileBuilderModel(Context ctx)
    {
      // EXT is the extension the base model proposes; it is not enforced.
      super(ctx, EXT);
      _ctx = ctx;
    }

    @Override
    public String getFileType()
    {
      return WizardsArb.getString(201);
    }

    @Override
    public String getBuilderType()
    {
      return "XML File";
    }

    @Override
    public boolean getEnforceFileExtension()
    {
      // Returning false lets the name keep any extension, so buildFile cannot assume an XML node.
      return false;
    }

    @Override
    protected String getBaseName()
    {
      return WizardsArb.getString(202);
    }

    @Override
    protected boolean buildFile(Node node)
    {
      if (super.buildFile(node))
      {
        // A name with another extension may be recognized as another node type, which has no XML
        // model; such a file is built without a declaration.
        if (!(node instanceof XMLSourceNode))
          return true;
        XMLSourceNode xmlNode = (XMLSourceNode)node;
        XmlModel model = xmlNode.getModel(null);
        // The declaration uses version 1.0, the IDE's IANA encoding name, and null for the third
        // argument.
        model.getDomModel().setXmlDeclarationInfo(new XmlDeclarationInfo
          (XmlDeclarationInfo.VERSION_1_0, IdeUtil.getIdeIanaEncoding(), null));
        return true;
      }
      // When the base build fails, no declaration is written and the failure is passed on.
      return false;
    }

    @Override
    protected SourceModel createSourceModel()
    {
      return new XmlFileSourceModel();
    }

    private class XmlFileSourceModel
      extends FileBuilderModel.FileSourceModel
    {
      private XmlFileSourceModel()
      {
        super(XMLFileBuilderModel.this);
      }

      @Override
      protected Class getNodeType()
      {
        URL nodeURL = getURL();
        // The node class comes from the Recognizer for the chosen URL, so another extension can
        // yield another node type.
        return Recognizer.recognizeURL(nodeURL, XMLSourceNode.class);
      }
    }
  }
}
