// Stand-in for the host IDE's JavaManager: resolves class names through the JDK, the project's classes/ and src/.
package oracle.jdeveloper.java;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;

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
    Class<?> cls;
    try
    {
      cls = Class.forName(name, false, _loader);
    }
    catch (ClassNotFoundException | LinkageError e)
    {
      cls = null;
    }
    URL source = _sourceURL(name);
    if (source != null)
      return new Source(name, cls, source);
    return cls == null ? null : new Loaded(name, cls);
  }

  public SourceClass getSourceClass(String name)
  {
    URL source = _sourceURL(name);
    return source == null ? null : (SourceClass)getClass(name);
  }

  public SourceFile getSourceFile(URL url)
  {
    return null;
  }

  private URL _sourceURL(String name)
  {
    if (_dir == null)
      return null;
    File f = new File(_dir, "src/" + name.replace('.', '/') + ".java");
    try
    {
      return f.isFile() ? f.toURI().toURL() : null;
    }
    catch (MalformedURLException e)
    {
      return null;
    }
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
      return _loader.getResource(_name.replace('.', '/') + ".class");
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
  }
}
