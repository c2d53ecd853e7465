// Stand-in for the host IDE's JavaManager: resolves class names through the JDK, the project's classes/ and src/.
package oracle.jdeveloper.java;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.lang.model.SourceVersion;

import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;

public class JavaManager
{
  private static final Map<File, JavaManager> _managers = new HashMap<File, JavaManager>();
  private final File _dir;
  private final ClassLoader _loader;

  private JavaManager(File dir)
  {
    _dir = dir;
    try
    {
      // Only the project's classes/ folder over the platform class loader is searched here; the
      // project's libraries are not on this path, unlike the IDE, which builds it from the
      // project's classpath settings.
      URL[] path = dir == null ? new URL[0] : new URL[] { new File(dir, "classes").toURI().toURL() };
      _loader = new URLClassLoader(path, ClassLoader.getPlatformClassLoader());
    }
    catch (MalformedURLException e)
    {
      throw new IllegalStateException(e);
    }
  }

  public static synchronized JavaManager getJavaManager(Project project)
  {
    File dir = project == null ? null : project.getDirectory();
    JavaManager manager = _managers.get(dir);
    if (manager == null)
      _managers.put(dir, manager = new JavaManager(dir));
    return manager;
  }

  public static JavaManager getInstance(Project project)
  {
    return getJavaManager(project);
  }

  public static JavaManager getInstance(Workspace workspace, Project project)
  {
    return getJavaManager(project);
  }

  public static JavaManager getAnyInstance(Object ignored)
  {
    return getJavaManager(null);
  }

  /** The class of that name, compiled or in src/, or null. */
  public JavaClass getClass(String name)
  {
    if (!SourceVersion.isName(name))
      return null;
    Class<?> cls = loadClass(name);
    URL source = _sourceURL(name);
    if (source != null)
      return new Source(name, cls, source);
    return cls == null ? null : new Loaded(name, cls);
  }

  /** The compiled class of that name (a nested class also by its dotted name), or null. */
  public Class<?> loadClass(String name)
  {
    if (!SourceVersion.isName(name))
      return null;
    for (String n = name; ; n = n.substring(0, n.lastIndexOf('.')) + '$' + n.substring(n.lastIndexOf('.') + 1))
    {
      try
      {
        return Class.forName(n, false, _loader);
      }
      catch (ClassNotFoundException | LinkageError e)
      {
        if (n.indexOf('.') < 0)
          return null;
      }
    }
  }

  public SourceClass getSourceClass(String name)
  {
    URL source = _sourceURL(name);
    return source == null ? null : (SourceClass)getClass(name);
  }

  /** The source file of a .java URL under src/, or of a class file under classes/ (its top-level class's). */
  public SourceFile getSourceFile(URL url)
  {
    if (_dir == null || url == null || !"file".equals(url.getProtocol()))
      return null;
    String path = url.getPath(), classes = new File(_dir, "classes").toURI().getPath();
    if (path.endsWith(".class") && path.startsWith(classes))
    {
      String name = path.substring(classes.length(), path.length() - 6);
      URL source = _sourceURL(name.replaceAll("\\$.*", "").replace('/', '.'));
      return source == null ? null : new SourceFile(source);
    }
    return path.endsWith(".java") && path.startsWith(new File(_dir, "src").toURI().getPath()) &&
      new File(path).isFile() ? new SourceFile(url) : null;
  }

  /** The names of the project's compiled top-level classes under classes/, sorted. */
  public java.util.List<String> getCompiledClassNames()
  {
    java.util.List<String> names = new java.util.ArrayList<String>();
    File root = _dir == null ? null : new File(_dir, "classes");
    if (root != null && root.isDirectory())
    {
      try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(root.toPath()))
      {
        files.map(p -> root.toPath().relativize(p).toString().replace(File.separatorChar, '.'))
          .filter(n -> n.endsWith(".class") && n.indexOf('$') < 0)
          .forEach(n -> names.add(n.substring(0, n.length() - 6)));
      }
      catch (java.io.IOException e)
      {
        throw new java.io.UncheckedIOException(e);
      }
    }
    java.util.Collections.sort(names);
    return names;
  }

  /** src/NAME.java; for a nested class NAME = OUTER.INNER, OUTER's file when it declares INNER. */
  private URL _sourceURL(String name)
  {
    if (_dir == null)
      return null;
    name = name.replace('$', '.');
    for (String n = name; ; n = n.substring(0, n.lastIndexOf('.')))
    {
      File f = new File(_dir, "src/" + n.replace('.', '/') + ".java");
      try
      {
        if (f.isFile() && (n.equals(name) || _declares(f, name.substring(name.lastIndexOf('.') + 1))))
          return f.toURI().toURL();
      }
      catch (IOException e)
      {
        return null;
      }
      if (n.indexOf('.') < 0)
        return null;
    }
  }

  private static boolean _declares(File f, String simpleName) throws IOException
  {
    return Pattern.compile("\\b(class|interface|enum|record)\\s+" + Pattern.quote(simpleName) + "\\b")
      .matcher(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).find();
  }

  /** A class the class loader found. */
  private class Loaded implements JavaClass
  {
    final String _name;
    final Class<?> _cls;

    Loaded(String name, Class<?> cls)
    {
      _name = name;
      _cls = cls;
    }

    public String getName() { return _name; }

    public URL getURL()
    {
      return _cls == null ? null : _loader.getResource(_cls.getName().replace('.', '/') + ".class");
    }

    public int getModifiers()
    {
      return _cls == null ? 0 : _cls.getModifiers();
    }

    public boolean isAssignableFrom(JavaClass other)
    {
      return _cls != null && other instanceof Loaded && ((Loaded)other)._cls != null &&
        _cls.isAssignableFrom(((Loaded)other)._cls);
    }
  }

  /** A class whose source is under src/; compiled or not yet. */
  private class Source extends Loaded implements SourceClass
  {
    final URL _source;

    Source(String name, Class<?> cls, URL source)
    {
      super(name, cls);
      _source = source;
    }

    public URL getURL()
    {
      URL url = super.getURL();
      return url != null ? url : _source;
    }

    public SourceFile getSourceFile()
    {
      return new SourceFile(_source);
    }
  }
}
