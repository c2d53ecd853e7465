/*
 * Adds XML well-formedness checking to the JDeveloper compiler as a translator, registered and
 * unregistered through one shared instance. The compiler asks canBuild which storages this
 * translator handles, gives it a log through setLog, then passes the selected sources to
 * translate. translate does nothing when the project options turn off on-compile checking.
 * Otherwise it resolves each storage to an XMLSourceNode, parses it with WellFormednessChecker,
 * and copies the reported errors, fatal errors and warnings into the log, returning how many
 * errors were added.
 */
package oracle.bali.xml.addin.translator;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.bali.share.nls.LocaleUtils;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.dom.buffer.WellFormednessChecker;
import oracle.bali.xml.grammar.schema.error.XmlErrorLog;
import oracle.ide.Ide;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.buffer.TextBufferFactory;
import oracle.javatools.logging.LogUtils;
import oracle.jdeveloper.compiler.JCompiler;
import oracle.jdeveloper.compiler.Translator;
import oracle.ojc.interfaces.Storage;

import org.xml.sax.InputSource;

/**
 * Checks XML file for well-formedness at compile time.
 */
public class XmlTranslator implements Translator
{
  public static void register()
  {
    JCompiler.getInstance().registerTranslator(_sINSTANCE);
  }


  public static void unregister()
  {
    JCompiler.getInstance().unregisterTranslator(_sINSTANCE);
  }


  public String getName()
  {
    return "XML Well-Formedness Checker";
  }


  public ArrayList getInputTypes()
  {
    return _types;
  }


  public ArrayList getOutputTypes()
  {
    return _types;
  }


  // Abbreviation
  final Class XMLSourceNodeClass = XMLSourceNode.class;

  /**
   * Decides in three stages: a node class supplied by the storage settles the answer directly,
   * then an extension from a fixed list rejects the file, and only then is the IDE node looked up.
   * Example: with no class property and the path Foo.PNG, ext is .png and the method returns false
   * without a lookup.
   */
  public boolean canBuild(Storage store)
  {
    Object clsObject = store.getProperty("nodeClassObject");
    if (clsObject != null)
    {
      Class cls = (Class)clsObject;
      String clsName = cls.getName();

      if (clsName.equals("oracle.jdeveloper.model.JavaSourceNode"))
      {
        return false;
      }
      else if (cls == XMLSourceNodeClass)
      {
        return true;
      }
      else if (XMLSourceNodeClass.isAssignableFrom(cls))
      {
        return true;
      }
    }

    // Fast check -- If file extension looks like a known binary format, or .java
    String path = store.getPath();
    // With no dot in the path, dotPos is -1 and the extension test is skipped; the extension keeps
    // its dot and is lowercased before it is compared.
    int dotPos = path.lastIndexOf('.');
    if (dotPos >= 0)
    {
      String ext = path.substring(dotPos).toLowerCase();
      if (ext.equals(".java") ||
          ext.equals(".jpg") ||
          ext.equals(".jpeg") ||
          ext.equals(".gif") ||
          ext.equals(".png") ||
          ext.equals(".rts") ||
          ext.equals(".properties"))
      {
        return false;
      }
    }

    // Slow check...
    XMLSourceNode node = _getXmlSourceNode(store);
    return (node != null);
  }


  public boolean needToBuild(Storage store)
  {
    return false;
  }


  public void setProject(Project project)
  {
  }


  public void updateProject(Project project)
  {
  }


  public void setParameter(String name, String value)
  {
  }


  public void setLog(Translator.Log log)
  {
    _log = log;
  }


  public int translate(Project prjNode, boolean rebuild, ArrayList sources,
    ArrayList results)
  {
    XmlTranslatorOptions options = XmlTranslatorOptions.getInstance(prjNode);
    if (!options.isWfCheckOnCompile())
    {
      return 0;
    }

    Translator.Log log = _log;
    // setLog must have been called before translate runs.
    assert (log != null);
    // The error count is taken first so that the return value covers only errors added by this
    // call.
    int oldErrorCount = log.nerrors();

    for (int i = 0; i < sources.size(); i++)
    {
      Storage store = (Storage)sources.get(i);
      XMLSourceNode node = _getXmlSourceNode(store);
      if (node != null && node.isXmlSyntax(prjNode))
      {
        try
        {
          _doWfCheck(log, store, node);
        }
        catch (RuntimeException re)
        {
          // A runtime failure on one file is logged, and the loop goes on with the remaining
          // sources.
          LogUtils.log(_LOGGER, Level.WARNING, "Exception doing WF check for {0}", node, re);
        }
      }
    }

    return (log.nerrors() - oldErrorCount);
  }


  private void _doWfCheck(
    Translator.Log log,
    Storage       storage,
    XMLSourceNode node)
  {
    Locale locale = LocaleUtils.getDefaultableLocale(Ide.getMainWindow());
    Reader reader = null;
    boolean needsReleaseBuffer = false;

    // An open node is read from its live text buffer, so unsaved edits are checked; a closed node
    // is parsed from its URL instead.
    if (node.isOpen())
    {
      TextBuffer buffer = node.acquireTextBuffer();
      needsReleaseBuffer = true;
      reader = TextBufferFactory.createReader(buffer);
    }

    // Synthesize the source object
    InputSource source;
    if (reader != null)
    {
      source = new InputSource(reader);
    }
    else
    {
      source = new InputSource(node.getURL().toExternalForm());
    }

    try
    {
      XmlErrorLog xmlLog =
        WellFormednessChecker.doWFCheck(locale, source);

      // Fatal errors go into the log as errors; only the warnings list is reported with warning
      // severity.
      _addErrors(storage, log, xmlLog.getErrors(), false);
      _addErrors(storage, log, xmlLog.getFatalErrors(), false);
      _addErrors(storage, log, xmlLog.getWarnings(), true);
    }
    finally
    {
      if (reader != null)
      {
        try
        {
          reader.close();
        }
        catch (IOException ioe)
        {
          _LOGGER.log(Level.SEVERE,
            "IOException closing buffer reader!", ioe);
        }
      }

        // The buffer acquired above is released here even if the check throws, so each
        // acquireTextBuffer has a matching releaseTextBuffer.
        if (needsReleaseBuffer)
        {
          node.releaseTextBuffer();
        }
    }
  }


  /**
   * Turns the storage path into a file URL and asks NodeFactory for the node at that URL; any
   * exception, or a node of another type, gives null.
   */
  private XMLSourceNode _getXmlSourceNode(Storage store)
  {
    try
    {
      File file   = new File(store.getPath());
      URL url     = file.toURL();
      Node node   = NodeFactory.findOrCreate(url);

      if (node instanceof XMLSourceNode)
      {
        return (XMLSourceNode)node;
      }
      else
      {
        return null;
      }
    }
    catch (Exception e)
    {
      return null;
    }
  }


  private void _addErrors(
    Storage             source,
    Translator.Log      log,
    XmlErrorLog.Error[] errors,
    boolean             isWarning)
  {
    if (errors == null) return;

    for (int i = 0; i < errors.length; i++)
    {
      XmlErrorLog.Error err = errors[i];
      int line    = err.getLine();
      int col     = err.getColumn();
      int id      = err.getID();
      String msg  = err.getMessage();

      if (isWarning)
      {
        log.warning(source, line, col, id, msg);
      }
      else
      {
        log.error(source, line, col, id, msg);
      }
    }
  }


  /**
   * Private, so the only instance is the shared one used by register and unregister; the single
   * type xml is both the input type and the output type.
   */
  private XmlTranslator()
  {
    _types.add("xml");
  }


  private final ArrayList _types = new ArrayList(1);


  private Translator.Log _log;
  private static final Translator _sINSTANCE = new XmlTranslator();
  private static final Logger _LOGGER = Logger.getLogger(XmlTranslator.class.getName());
}
