// Stand-in for the host IDE's JavaDeclarationProvider: builds and parses the declaration ids of Java classes and members.
package oracle.jdeveloper.java.dependency;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Member;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;

import oracle.ide.dependency.IdDeclaration;
import oracle.ide.model.Project;
import oracle.ide.model.SingletonProvider;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.handler.classpath.ClasspathSingleton;
import oracle.jdeveloper.java.JavaManager;

/** An id is KIND:CLASS, or KIND:CLASS#MEMBER with method parameters in parentheses after the member. */
public final class JavaDeclarationProvider
{
  private static final String CLASS = "class:", FIELD = "field:", METHOD = "method:", KEY = "key:";

  public static String getClassId(String cls) { return CLASS + cls; }
  public static boolean isClassDeclaration(String id) { return id.startsWith(CLASS); }
  public static String getFieldId(String cls, String field) { return FIELD + cls + "#" + field; }
  public static String getFieldName(String id) { return _member(id); }
  public static boolean isFieldDeclaration(String id) { return id.startsWith(FIELD); }
  public static String getMethodName(String id) { return _member(id); }
  public static boolean isMethodDeclaration(String id) { return id.startsWith(METHOD); }
  public static String getResourceKeyId(String cls, String key) { return KEY + cls + "#" + key; }
  public static String getResourceKeyName(String id) { return _member(id); }
  public static boolean isResourceKeyDeclaration(String id) { return id.startsWith(KEY); }

  public static String getMethodId(String cls, String method, String... params)
  {
    return METHOD + cls + "#" + method + (params.length == 0 ? "" : "(" + String.join(",", params) + ")");
  }

  /** The class of any id: after the kind, up to the member. */
  public static String getClassName(String id)
  {
    int hash = id.indexOf('#');
    return id.substring(id.indexOf(':') + 1, hash < 0 ? id.length() : hash);
  }

  private static String _member(String id)
  {
    int hash = id.indexOf('#'), paren = id.indexOf('(');
    return hash < 0 ? null : id.substring(hash + 1, paren < 0 ? id.length() : paren);
  }

  /**
   * The declaration of the project that the id names, or null: a class the JavaManager finds; a
   * field or method reflection finds by name in the class or its supertypes; a key of the
   * ListResourceBundle class or of the bundle's .properties file.
   */
  public static IdDeclaration findDeclaration(Project project, String id)
  {
    String cls = getClassName(id), member = _member(id);
    JavaManager manager = JavaManager.getJavaManager(project);
    if (isResourceKeyDeclaration(id))
      return _hasKey(project, manager.loadClass(cls), cls, member) ? new ResourceKeyDeclaration(id) : null;
    if (manager.getClass(cls) == null)
      return null;
    if (isClassDeclaration(id))
      return new IdDeclaration(id);
    Class<?> c = manager.loadClass(cls);
    if (c == null)
      return null;
    try
    {
      List<Member> members = new ArrayList<Member>();
      boolean field = isFieldDeclaration(id);
      for (Class<?> k = c; k != null; k = k.getSuperclass())
        members.addAll(Arrays.asList(field ? k.getDeclaredFields() : k.getDeclaredMethods()));
      members.addAll(Arrays.asList(field ? c.getFields() : c.getMethods()));
      for (Member m : members)
        if (m.getName().equals(member))
          return new IdDeclaration(id);
    }
    catch (LinkageError e)
    {
      // a class it needs is missing: its members cannot be known
    }
    return null;
  }

  private static boolean _hasKey(Project project, Class<?> cls, String name, String key)
  {
    try
    {
      if (cls != null && ResourceBundle.class.isAssignableFrom(cls))
        return ((ResourceBundle)cls.getDeclaredConstructor().newInstance()).keySet().contains(key);
      ClasspathSingleton classpath = (ClasspathSingleton)SingletonProvider.find(ClasspathSingleton.class);
      File f = new File(classpath.resolveClasspathURL(project, URLFactory.newURL("classpath", name.replace('.', '/') +
                                                                            ".properties")).toURI());
      if (!f.isFile())
        return false;
      Properties p = new Properties();
      try (InputStream in = new FileInputStream(f))
      {
        p.load(in);
      }
      return p.containsKey(key);
    }
    catch (Exception | LinkageError e)
    {
      return false;
    }
  }
}
