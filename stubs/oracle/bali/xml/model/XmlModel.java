// Stand-in for the host IDE's XmlModel: the DOM of an XML document, mapped to its text offsets, with locks and transactions.
package oracle.bali.xml.model;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.dom.XmlDeclarationInfo;
import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.MetadataFunction;
import oracle.bali.xml.model.dependency.ReferenceFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class XmlModel extends AbstractModel
{
  private final XMLSourceNode _source;
  private final ReentrantReadWriteLock _lock = new ReentrantReadWriteLock();
  private final Selection _selection = new Selection();
  private final DomModel _domModel = new DomModel();
  private final MetadataResolver _resolver = new MetadataResolver();
  private final Logger _logger = Logger.getLogger(XmlModel.class.getName());
  private XmlContext _context;
  private Document _document;
  private String _parseError;
  private boolean _inTransaction;
  private boolean _writeLocked;
  /** Text spans: an element {start, content start, content end, end}; an attribute {name, value start, value end}; other nodes {start, end}. */
  private final Map<Node, int[]> _spans = new IdentityHashMap<Node, int[]>();
  /** Each attribute's value when its span was taken: an unchanged one is written back as it was. */
  private final Map<Node, String> _scanned = new IdentityHashMap<Node, String>();

  public XmlModel(XMLSourceNode source)
  {
    _source = source;
    reload();
  }

  public XMLSourceNode getSourceNode() { return _source; }
  public Document getDocument() { return _document; }
  /** Why the text could not be parsed, or null. */
  public String getParseError() { return _parseError; }
  public XmlContext getContext() { return _context; }
  public void setContext(XmlContext context) { _context = context; }
  public Logger getLogger() { return _logger; }
  public Selection getSelection() { return _selection; }
  public DomModel getDomModel() { return _domModel; }
  public MetadataResolver getXmlMetadataResolver() { return _resolver; }
  public void acquireReadLock() { _lock.readLock().lock(); }
  public void releaseReadLock() { _lock.readLock().unlock(); }

  public int getTextOffset(DomPosition position)
  {
    return _domModel.getTextOffset(position);
  }

  /** Parses the text buffer afresh. */
  public void reload()
  {
    String text = _source.acquireTextBuffer().getText();
    _spans.clear();
    _scanned.clear();
    try
    {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      javax.xml.parsers.DocumentBuilder builder = factory.newDocumentBuilder();
      builder.setErrorHandler(new org.xml.sax.helpers.DefaultHandler());
      _document = builder.parse(new InputSource(new StringReader(text)));
      _parseError = null;
      _scan(text);
    }
    catch (Exception e)
    {
      _document = null;
      _parseError = e.getMessage();
    }
  }

  /** Starts a transaction: changes to the DOM are written back to the text on commit. */
  public void beginTransaction()
  {
    if (_inTransaction)
      return;
    _writeLocked = _lock.getReadHoldCount() == 0;
    if (_writeLocked)
      _lock.writeLock().lock();
    _inTransaction = true;
  }

  /** Ends the transaction: on success writes the DOM back into the text and saves; else reloads the saved text. */
  public void endTransaction(boolean commit)
  {
    if (!_inTransaction)
      return;
    try
    {
      if (commit)
      {
        String text = _source.acquireTextBuffer().getText();
        int[] root = _spans.get(_document.getDocumentElement());
        StringBuilder out = new StringBuilder(text.substring(0, root[0]));
        _write(_document.getDocumentElement(), out, text);
        out.append(text.substring(root[3]));
        _source.acquireTextBuffer().setText(out.toString());
        _source.save();
        _spans.clear();
        _scanned.clear();
        _scan(out.toString());
      }
      else
      {
        reload();
      }
    }
    finally
    {
      _inTransaction = false;
      if (_writeLocked)
        _lock.writeLock().unlock();
    }
  }

  /** Replaces the text with new text, saves it and parses it. */
  public void setText(String text)
  {
    _source.acquireTextBuffer().setText(text);
    _source.save();
    reload();
  }

  private void _write(Node node, StringBuilder out, String text)
  {
    switch (node.getNodeType())
    {
      case Node.ELEMENT_NODE:
        out.append('<').append(node.getNodeName());
        List<Attr> attrs = new ArrayList<Attr>();
        for (Attr a : DomUtils.getAttributesIterable(node))
          if (a.getSpecified())
            attrs.add(a);
        attrs.sort(Comparator.comparingInt(a -> _spans.containsKey(a) ? _spans.get(a)[0] : Integer.MAX_VALUE));
        for (Attr a : attrs)
        {
          int[] span = _spans.get(a);
          out.append(' ').append(a.getName()).append('=');
          if (span != null && a.getValue().equals(_scanned.get(a)))
            out.append(text, span[1] - 1, span[2] + 1);
          else
            out.append('"').append(_escape(a.getValue(), true)).append('"');
        }
        if (!node.hasChildNodes())
        {
          out.append("/>");
          return;
        }
        out.append('>');
        for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling())
          _write(c, out, text);
        out.append("</").append(node.getNodeName()).append('>');
        return;
      case Node.TEXT_NODE:
        out.append(_escape(node.getNodeValue(), false));
        return;
      case Node.CDATA_SECTION_NODE:
        out.append("<![CDATA[").append(node.getNodeValue()).append("]]>");
        return;
      case Node.COMMENT_NODE:
        out.append("<!--").append(node.getNodeValue()).append("-->");
        return;
      case Node.PROCESSING_INSTRUCTION_NODE:
        out.append("<?").append(node.getNodeName()).append(' ').append(node.getNodeValue()).append("?>");
        return;
      default:
        for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling())
          _write(c, out, text);
    }
  }

  private static String _escape(String s, boolean attr)
  {
    s = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    return attr ? s.replace("\"", "&quot;") : s;
  }

  /** Maps every node of the document to its span in the text, following the DOM in document order. */
  private void _scan(String text)
  {
    int p = text.startsWith("<?xml") ? text.indexOf("?>") + 2 : 0;
    _scanChildren(text, _document, p);
  }

  private int _scanChildren(String text, Node parent, int p)
  {
    for (Node c = parent.getFirstChild(); c != null; c = c.getNextSibling())
    {
      int s;
      switch (c.getNodeType())
      {
        case Node.ELEMENT_NODE:
          s = text.indexOf('<', p);
          p = _scanElement(text, (Element)c, s);
          break;
        case Node.TEXT_NODE:
          int end = text.indexOf('<', p);
          end = end < 0 ? text.length() : end;
          _spans.put(c, new int[] { p, end });
          p = end;
          break;
        case Node.CDATA_SECTION_NODE:
          s = text.indexOf("<![CDATA[", p);
          p = text.indexOf("]]>", s) + 3;
          _spans.put(c, new int[] { s + 9, p - 3 });
          break;
        case Node.COMMENT_NODE:
          s = text.indexOf("<!--", p);
          p = text.indexOf("-->", s) + 3;
          _spans.put(c, new int[] { s + 4, p - 3 });
          break;
        case Node.PROCESSING_INSTRUCTION_NODE:
          s = text.indexOf("<?", p);
          p = text.indexOf("?>", s) + 2;
          _spans.put(c, new int[] { s, p });
          break;
        case Node.DOCUMENT_TYPE_NODE:
          s = text.indexOf("<!DOCTYPE", p);
          p = _skipMarkup(text, s);
          _spans.put(c, new int[] { s, p });
          break;
        default:
          break;
      }
    }
    return p;
  }

  /** The end of a markup declaration starting at s, skipping quoted strings and a [...] subset. */
  private static int _skipMarkup(String text, int s)
  {
    int depth = 0;
    for (int i = s + 1; i < text.length(); i++)
    {
      char ch = text.charAt(i);
      if (ch == '"' || ch == '\'')
        i = text.indexOf(ch, i + 1);
      else if (ch == '[')
        depth++;
      else if (ch == ']')
        depth--;
      else if (ch == '>' && depth == 0)
        return i + 1;
    }
    return text.length();
  }

  private int _scanElement(String text, Element e, int s)
  {
    int i = s + 1 + e.getTagName().length();
    while (true)
    {
      while (Character.isWhitespace(text.charAt(i)))
        i++;
      char ch = text.charAt(i);
      if (ch == '/' || ch == '>')
        break;
      int nameStart = i;
      while (text.charAt(i) != '=' && !Character.isWhitespace(text.charAt(i)))
        i++;
      String name = text.substring(nameStart, i);
      i = text.indexOf('=', i) + 1;
      while (Character.isWhitespace(text.charAt(i)))
        i++;
      char quote = text.charAt(i);
      int valueEnd = text.indexOf(quote, i + 1);
      Attr a = e.getAttributeNode(name);
      if (a != null)
      {
        _spans.put(a, new int[] { nameStart, i + 1, valueEnd });
        _scanned.put(a, a.getValue());
      }
      i = valueEnd + 1;
    }
    if (text.charAt(i) == '/')
    {
      _spans.put(e, new int[] { s, i + 2, i + 2, i + 2 });
      return i + 2;
    }
    int contentStart = i + 1;
    int contentEnd = text.indexOf("</", _scanChildren(text, e, contentStart));
    int end = text.indexOf('>', contentEnd) + 1;
    _spans.put(e, new int[] { s, contentStart, contentEnd, end });
    return end;
  }

  /** The text side of the model: offsets of DOM positions and positions of offsets. */
  public class DomModel
  {
    public int getTextOffset(DomPosition position)
    {
      Node node = position.getTargetNode();
      if (position.hasAttributeQName())
        node = ((Element)node).getAttributeNodeNS(position.getAttributeQName().getNamespace(),
                                                 position.getAttributeQName().getLocalName());
      int[] span = node == null ? null : _spans.get(node);
      if (span == null)
        return -1;
      return node instanceof Attr ? _valueOffset((Attr)node, span, position.getOffset()) : span[0] + position.getOffset();
    }

    /** The text offset of an offset in an attribute's DOM value: entities replaced, spaces collapsed unless CDATA. */
    private int _valueOffset(Attr attr, int[] span, int offset)
    {
      String text = _source.acquireTextBuffer().getText();
      String type = attr.getSchemaTypeInfo().getTypeName();
      boolean collapse = type != null && !"CDATA".equals(type), space = collapse;
      for (int i = span[1], n = 0, next; i < span[2]; i = next)
      {
        char c = text.charAt(i);
        next = c == '&' ? text.indexOf(';', i) + 1 : c == '\r' && text.charAt(i + 1) == '\n' ? i + 2 : i + 1;
        boolean ws = " \t\r\n".indexOf(c) >= 0;
        if (ws && space)
          continue;
        if (n++ == offset)
          return i;
        space = ws && collapse;
      }
      return span[2];
    }

    /** The innermost node at offset: an attribute value gives its element with the attribute's name. */
    public DomPosition getDomPosition(int offset, boolean forward)
    {
      return _document == null ? null : _find(_document, offset);
    }

    private DomPosition _find(Node parent, int offset)
    {
      for (Node c = parent.getFirstChild(); c != null; c = c.getNextSibling())
      {
        int[] span = _spans.get(c);
        if (span == null || offset < span[0] || offset >= span[span.length - 1])
          continue;
        if (!(c instanceof Element))
          return c instanceof CharacterData ? DomPositionFactory.createTextPosition((CharacterData)c, offset - span[0])
                                            : DomPositionFactory.inside(c);
        if (offset < span[1])
        {
          NamedNodeMap attrs = c.getAttributes();
          for (int i = 0; i < attrs.getLength(); i++)
          {
            int[] a = _spans.get(attrs.item(i));
            if (a != null && offset >= a[0] && offset <= a[2])
              return DomPositionFactory.createAttributePosition((Attr)attrs.item(i), Math.max(0, offset - a[1]));
          }
        }
        else if (offset < span[2])
        {
          DomPosition inner = _find(c, offset);
          if (inner != null)
            return inner;
        }
        return DomPositionFactory.inside(c);
      }
      return null;
    }

    /** Writes the XML declaration at the start of the text, replacing the one there. */
    public void setXmlDeclarationInfo(XmlDeclarationInfo info)
    {
      String decl = "<?xml version=\"" + info.getVersion() + "\"" +
        (info.getEncoding() == null ? "" : " encoding=\"" + info.getEncoding() + "\"") +
        (info.getStandalone() == null ? "" : " standalone=\"" + (info.getStandalone() ? "yes" : "no") + "\"") + "?>";
      String text = _source.acquireTextBuffer().getText();
      int end = text.matches("(?s)<\\?xml\\s.*") ? text.indexOf("?>") + 2 : 0;
      _source.acquireTextBuffer().setText(decl + (end > 0 ? "" : "\n") + text.substring(end));
      reload();
    }
  }

  /** What the schema says of the document's nodes; the --ref metadata of the launcher names reference factories. */
  public static class MetadataResolver
  {
    /** The schema governs elements: any but the root element may be deleted. */
    public boolean isDeletable(Node node)
    {
      return node instanceof Element && node.getParentNode() instanceof Element;
    }

    private static final Map<String, MetadataFunction> _functions = new HashMap<String, MetadataFunction>();
    private static final Map<String, ReferenceFactory> _references = new HashMap<String, ReferenceFactory>();

    public static synchronized void clearReferences()
    {
      _references.clear();
    }

    public static synchronized void registerFunction(String name, MetadataFunction function)
    {
      _functions.put(name, function);
    }

    /**
     * Elements and attributes named name hold references made by the factory expression gives:
     * FUNCTION(ARG,...) evaluated through the registered function, or the simple name of a
     * factory class of oracle.bali.xml.gui.jdev.dependency.java.
     */
    public static synchronized void defineReference(String name, String expression)
    {
      Object factory;
      java.util.regex.Matcher call = java.util.regex.Pattern.compile("\\s*(\\w+)\\s*\\((.*)\\)\\s*").matcher(expression);
      try
      {
        if (call.matches())
        {
          MetadataFunction function = _functions.get(call.group(1));
          String[] args = call.group(2).trim().isEmpty() ? new String[0] : call.group(2).split(",");
          for (int i = 0; i < args.length; i++)
            args[i] = args[i].trim().replaceAll("^(['\"])(.*)\\1$", "$2");
          if (function == null || function.getArgumentTypes().length != args.length)
            throw new IllegalArgumentException("no function " + call.group(1) + " of " + args.length + " arguments");
          factory = function.evaluate(new HashMap<Object, Object>(), args);
        }
        else
          factory = Class.forName("oracle.bali.xml.gui.jdev.dependency.java." + expression.trim())
            .getDeclaredConstructor().newInstance();
      }
      catch (ReflectiveOperationException | LinkageError e)
      {
        throw new IllegalArgumentException("no reference factory " + expression.trim());
      }
      if (!(factory instanceof ReferenceFactory))
        throw new IllegalArgumentException(expression + " does not give a reference factory");
      _references.put(name, (ReferenceFactory)factory);
    }

    /** The reference factory the metadata gives this element or attribute, or null. */
    public ReferenceFactory getReferenceFactory(Node node)
    {
      if (!(node instanceof Element || node instanceof Attr))
        return null;
      synchronized (MetadataResolver.class)
      {
        return _references.get(QualifiedName.of(node).getLocalName());
      }
    }
  }
}
