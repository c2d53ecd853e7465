// Stand-in for the host IDE's Reference: a span [start, end) of a node's value that refers to a declaration.
package oracle.bali.xml.model.dependency;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlContext;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.javatools.status.Severity;

import org.w3c.dom.Node;

public abstract class Reference
{
  private final XmlContext _context;
  private final Node _node;
  private final int _start;
  private final int _end;

  protected Reference(XmlContext context, Node node, int start, int end)
  {
    _context = context;
    _node = node;
    _start = start;
    _end = end;
  }

  public XmlContext getXmlContext() { return _context; }
  public Node getNode() { return _node; }
  public int getStart() { return _start; }
  public int getEnd() { return _end; }

  /** The referring text: the span of the node's value. */
  public String getValue()
  {
    String value = _node.getNodeType() == Node.ELEMENT_NODE ? _node.getTextContent() : _node.getNodeValue();
    return value.substring(_start, _end);
  }

  public Declaration findDeclaration(DependencyContext context)
  {
    return null;
  }

  public ValidationResult validateDeclaration(DependencyContext context, Declaration declaration)
  {
    return declaration == null ? new ValidationResult(Severity.ERROR, getDisplayName(context) + " cannot be found")
                               : ValidationResult.OK;
  }

  public Object getMetadata(DependencyContext context, String key)
  {
    return null;
  }

  public String getDisplayName(DependencyContext context)
  {
    return getDisplayNameImpl(context);
  }

  protected String getDisplayNameImpl(DependencyContext context)
  {
    return getValue();
  }

  /** The text that refers to the declaration with this id. */
  protected abstract String getValueFromId(DependencyContext context, String id);

  public String valueFromId(DependencyContext context, String id)
  {
    return getValueFromId(context, id);
  }

  public Project getProject()
  {
    return _context instanceof JDevXmlContext ? ((JDevXmlContext)_context).getProject() : null;
  }

  public Workspace getWorkspace()
  {
    return _context instanceof JDevXmlContext ? ((JDevXmlContext)_context).getWorkspace() : null;
  }
}
