// Stand-in for the host IDE's JDevXmlContext: the XML context of one IDE document, made by the registered factory.
package oracle.bali.xml.gui.jdev;

import java.util.Map;
import java.util.WeakHashMap;

import oracle.bali.xml.addin.JDevXmlContextFactory;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlContextReference;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;

public class JDevXmlContext extends XmlContext
{
  private static final Map<XMLSourceNode, JDevXmlContext> _contexts = new WeakHashMap<XMLSourceNode, JDevXmlContext>();
  private final Context _ideContext;

  public JDevXmlContext(Context context)
  {
    _ideContext = new Context(context);
  }

  /** The context of the context's document, made once per document; null when it is not XML. */
  public static synchronized JDevXmlContext getXmlContext(Context context)
  {
    if (context == null || !(context.getNode() instanceof XMLSourceNode))
      return null;
    XMLSourceNode node = (XMLSourceNode)context.getNode();
    JDevXmlContext xmlContext = _contexts.get(node);
    if (xmlContext == null)
    {
      xmlContext = JDevXmlContextFactory.getRegistered().createJDevXmlContext(context);
      node.getModel(null).setContext(xmlContext);
      _contexts.put(node, xmlContext);
    }
    return xmlContext;
  }

  public static Context createContext(JDevXmlContext xmlContext)
  {
    return xmlContext.createContext();
  }

  public Context createContext()
  {
    return new Context(_ideContext);
  }

  public Project getProject() { return _ideContext.getProject(); }
  public Workspace getWorkspace() { return _ideContext.getWorkspace(); }
  public XMLSourceNode getIdeDocument() { return (XMLSourceNode)_ideContext.getNode(); }

  public XmlModel getModel()
  {
    return getIdeDocument().getModel(null);
  }

  public XmlContextReference getXmlContextReference()
  {
    return new XmlContextReference(this);
  }
}
