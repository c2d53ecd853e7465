// Stand-in for the host IDE's JCompiler: runs the registered translators over the files they can build.
package oracle.jdeveloper.compiler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.Recognizer;
import oracle.ojc.interfaces.Storage;

public class JCompiler
{
  private static final JCompiler _INSTANCE = new JCompiler();
  private final List<Translator> _translators = new ArrayList<Translator>();

  public static JCompiler getInstance()
  {
    return _INSTANCE;
  }

  public void registerTranslator(Translator translator)
  {
    _translators.add(translator);
  }

  public void unregisterTranslator(Translator translator)
  {
    _translators.remove(translator);
  }

  /** Make over the files: each translator gets the files it can build; prints the log and returns the error count. */
  public int make(Project project, List<File> files)
  {
    List<Storage> storages = new ArrayList<Storage>();
    for (File f : files)
    {
      Map<String, Object> props = new HashMap<String, Object>();
      try
      {
        props.put("nodeClassObject", Recognizer.recognizeURL(f.toURI().toURL(), Node.class));
      }
      catch (java.net.MalformedURLException e)
      {
        throw new IllegalArgumentException(e);
      }
      storages.add(new FileStorage(f.getPath(), props));
    }
    PrintLog log = new PrintLog();
    for (Translator t : _translators)
    {
      ArrayList<Storage> sources = new ArrayList<Storage>();
      for (Storage s : storages)
        if (t.canBuild(s))
          sources.add(s);
      System.out.println(t.getName() + ": " + sources.size() + " file(s)");
      if (sources.isEmpty())
        continue;
      t.setLog(log);
      t.translate(project, false, sources, new ArrayList());
    }
    System.out.println(log.nerrors() + " error(s), " + log._warnings + " warning(s)");
    return log.nerrors();
  }

  /** A file handed to the translators. */
  public static class FileStorage implements Storage
  {
    private final String _path;
    private final Map<String, Object> _properties;

    public FileStorage(String path, Map<String, Object> properties)
    {
      _path = path;
      _properties = properties;
    }

    public Object getProperty(String name) { return _properties.get(name); }
    public String getPath() { return _path; }
  }

  /** Prints each report as path:line:col: error|warning: message, and counts them. */
  static class PrintLog implements Translator.Log
  {
    private int _errors, _warnings;

    public int nerrors() { return _errors; }

    public void warning(Storage storage, int line, int column, int id, String message)
    {
      _warnings++;
      _print(storage, line, column, "warning", message);
    }

    public void error(Storage storage, int line, int column, int id, String message)
    {
      _errors++;
      _print(storage, line, column, "error", message);
    }

    private void _print(Storage storage, int line, int column, String kind, String message)
    {
      System.out.println(storage.getPath() + ":" + line + ":" + column + ": " + kind + ": " + message);
    }
  }
}
