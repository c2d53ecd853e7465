package oracle.bali.xml.gui.jdev.dependency.java;

import oracle.bali.xml.gui.jdev.dependency.ExternalIdReference;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.dependency.DependencyContext;
import oracle.jdeveloper.java.dependency.JavaDeclarationProvider;

import org.w3c.dom.Node;

/**
 * Reference to a key defined in a list resource bundle class. It is identified by the bundle's
 * fully qualified class name together with the key.
 */
public class ListResourceBundleKeyReference extends ExternalIdReference
{
  public static final String XDF_LIST_RESOURCE_BUNDLE_KEY_REF = "XDF_LIST_RESOURCE_BUNDLE_KEY_REF";
  /**
   * Constructs a new reference.
   *
   * @param xmlContext  The context associated with this reference.
   * @param start    The start offset into the node's value.
   * @param end      The end offset into the node's value.
   */
  public ListResourceBundleKeyReference(XmlContext xmlContext,
                            Node node,
                            int start,
                            int end,
                            String fqClassName,
                            String resKey)
  {
    super(xmlContext, node, start, end);
    _fqClassName = fqClassName;
    _resKey = resKey;
  }

  @Override
  public String getDeclarationId()
  {
    // The id combines the bundle class and the key, so both must be set for the reference to
    // resolve.
    return JavaDeclarationProvider.getResourceKeyId(_fqClassName, _resKey);
  }

  @Override
  protected String getValueFromId(DependencyContext context, String id)
  {
    return JavaDeclarationProvider.getFieldName(id);
  }

  @Override
  protected String getDisplayNameImpl(DependencyContext context)
  {
    return "List Resource Key Reference: " + _fqClassName + "." + _resKey;
  }

  private String _fqClassName;
  private String _resKey;

}
