// Stand-in for the host IDE's AuditContext: what an analyzer sees of the document being audited; runs the audit.
package oracle.jdeveloper.audit.analyzer;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;

import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.javatools.buffer.LineMap;
import oracle.jdeveloper.audit.extension.ExtensionResource;
import oracle.jdeveloper.audit.model.Dependency;
import oracle.jdeveloper.audit.xml.XmlModelAdapter;

import org.w3c.dom.Attr;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class AuditContext
{
  private final Context _ideContext;
  private final XmlModelAdapter _model;
  private final List<IssueReport> _reports = new ArrayList<IssueReport>();
  private final List<Dependency> _dependencies = new ArrayList<Dependency>();

  /** The audit of the XML document of the IDE context. */
  public AuditContext(Context ideContext)
  {
    _ideContext = ideContext;
    _model = new XmlModelAdapter(JDevXmlContext.getXmlContext(ideContext).getModel());
  }

  public Context getIdeContext() { return _ideContext; }
  public Object getModel() { return _model; }
  public Workspace getWorkspace() { return _ideContext.getWorkspace(); }
  public Project getProject() { return _ideContext.getProject(); }

  /** The audit thread was interrupted: the audit stops. */
  public void throwIfCancelled()
  {
    if (Thread.currentThread().isInterrupted())
      throw new CancellationException("audit cancelled");
  }

  public IssueReport report(Rule rule, Node node)
  {
    IssueReport report = new IssueReport(rule, node);
    _reports.add(report);
    return report;
  }

  public void addDependency(Dependency dependency)
  {
    _dependencies.add(dependency);
  }

  /**
   * Runs the analyzer over the document: its @ExtensionResource Rule fields set (enabled), enter for
   * the document, then each element, attribute, comment and document type in document order while
   * it is enabled, then exit. Prints each report as path:line:col: rule id: message, then each
   * dependency. Returns the number of reports, or -1 when the document cannot be parsed.
   */
  public int run(Analyzer analyzer)
  {
    XmlModel model = _model.getXmlModel();
    String path = _path(model.getSourceNode().getFile());
    Document doc = model.getDocument();
    if (doc == null)
    {
      System.out.println(path + ": " + model.getParseError());
      return -1;
    }
    for (Class<?> c = analyzer.getClass(); c != null; c = c.getSuperclass())
      for (Field f : c.getDeclaredFields())
        if (f.isAnnotationPresent(ExtensionResource.class) && f.getType() == Rule.class)
        {
          f.setAccessible(true);
          try
          {
            f.set(analyzer, new Rule(f.getAnnotation(ExtensionResource.class).value(), true));
          }
          catch (IllegalAccessException e)
          {
            throw new IllegalStateException(e);
          }
        }
    int first = _reports.size();
    model.acquireReadLock();
    try
    {
      _call(analyzer, "enter", doc);
      _walk(analyzer, doc);
      _call(analyzer, "exit", doc);
    }
    finally
    {
      model.releaseReadLock();
    }
    LineMap lines = model.getSourceNode().acquireTextBuffer().getLineMap();
    for (IssueReport r : _reports.subList(first, _reports.size()))
    {
      int offset = Math.max(0, model.getTextOffset(DomPositionFactory.inside(r.getNode())));
      int line = lines.getLineFromOffset(offset);
      System.out.println(path + ":" + (line + 1) + ":" + (offset - lines.getLineStartOffset(line) + 1) + ": " +
                         r.getRule().getId() + ": " + r.getParameter("message"));
    }
    Set<String> printed = new HashSet<String>();
    for (Dependency d : _dependencies)
      if (printed.add(d.toString()))
        System.out.println(path + ": dependency: " + d);
    _dependencies.clear();
    return _reports.size() - first;
  }

  private void _walk(Analyzer analyzer, Node parent)
  {
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n.getNodeType() == Node.ELEMENT_NODE || n.getNodeType() == Node.COMMENT_NODE ||
          n.getNodeType() == Node.DOCUMENT_TYPE_NODE)
        _call(analyzer, "enter", n);
      NamedNodeMap attrs = n.getAttributes();
      for (int i = 0; attrs != null && i < attrs.getLength(); i++)
        if (((Attr)attrs.item(i)).getSpecified())
          _call(analyzer, "enter", attrs.item(i));
      _walk(analyzer, n);
    }
  }

  /** Calls the analyzer's public method(AuditContext, node type), if it has one and is enabled (exit: always). */
  private void _call(Analyzer analyzer, String method, Node node)
  {
    if (!analyzer.isEnabled() && !"exit".equals(method))
      return;
    short t = node.getNodeType();
    Class<?> type = t == Node.ELEMENT_NODE ? Element.class : t == Node.ATTRIBUTE_NODE ? Attr.class
      : t == Node.COMMENT_NODE ? Comment.class : t == Node.DOCUMENT_TYPE_NODE ? DocumentType.class : Document.class;
    try
    {
      analyzer.getClass().getMethod(method, AuditContext.class, type).invoke(analyzer, this, node);
    }
    catch (NoSuchMethodException e)
    {
      // the analyzer does not look at this kind of node
    }
    catch (InvocationTargetException e)
    {
      throw e.getCause() instanceof RuntimeException ? (RuntimeException)e.getCause() : new IllegalStateException(e.getCause());
    }
    catch (IllegalAccessException e)
    {
      throw new IllegalStateException(e);
    }
  }

  private String _path(File f)
  {
    Project p = getProject();
    if (p != null && f.toPath().startsWith(p.getDirectory().toPath()))
      return p.getDirectory().toPath().relativize(f.toPath()).toString();
    return f.getPath();
  }
}
