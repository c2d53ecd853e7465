/*
 * Stands for one span of an XML value that names a method of a Java class, identified by a method
 * declaration id built from the class name, the method name and the parameter type names.
 * getDisplayNameImpl shows "class.method" without parameters, and getValueFromId takes the method
 * name back out of an id. getDependencies has the same shape as in JavaClassReference: a
 * missing-names dependency on the short name of the owning class, and a file dependency on that
 * class's URL, which getReferenceURL looks up.
 */
package oracle.bali.xml.gui.jdev.dependency.java;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.bali.xml.gui.jdev.audit.xdf.DependencyProvider;
import oracle.bali.xml.gui.jdev.dependency.ExternalIdReference;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.dependency.DependencyContext;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.jdeveloper.audit.model.Dependency;
import oracle.jdeveloper.audit.model.FileDependency;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.java.dependency.JavaDeclarationProvider;
import oracle.jdevimpl.audit.java.MissingNamesDependency;

import org.w3c.dom.Node;

public class JavaMethodReference extends ExternalIdReference implements DependencyProvider
{
  /**
   * The same string FqJavaMethodReferenceFactory uses as its own index key.
   */
  public static final String XDF_JAVA_METHOD_REF = "XDF_JAVA_METHOD_REF";
  /**
   * Constructs a new reference.
   *
   * @param xmlContext  The context associated with this reference.
   * @param start    The start offset into the node's value.
   * @param end      The end offset into the node's value.
   */
  public JavaMethodReference(XmlContext xmlContext,
                             Node node,
                             int start,
                             int end,
                             String fqClassName,
                             String method,
                             Collection<String> parameters)
  {
    super(xmlContext, node, start, end);
    _fqClassName = fqClassName;
    _method = method;
    // parameters must not be null, because getDeclarationId calls toArray on it;
    // FqJavaMethodReferenceFactory passes an empty list.
    _parameters = parameters;
  }


  @Override
  public String getDeclarationId()
  {
    // The parameter collection is copied into a new array on each call, in its iteration order,
    // and that order becomes part of the id.
    return JavaDeclarationProvider.getMethodId(_fqClassName, _method, _parameters.toArray(new String[0]));
  }

  @Override
  protected String getDisplayNameImpl(DependencyContext context)
  {
    // Parameters are left out of the display name, so overloads show the same text.
    return "Java Method Reference: " + _fqClassName + "." + _method;
  }

  @Override
  protected String getValueFromId(DependencyContext context, String id)
  {
    return JavaDeclarationProvider.getMethodName(id);
  }

  public String getFqClassName()
  {
    return _fqClassName;
  }

  public URL getReferenceURL()
  {
    // Returns null when the class name is empty, no project is set, or the project's JavaManager
    // does not find the class; the lookup is by the owning class, not by the method.
    if( _fqClassName != null && _fqClassName.length() != 0 && getProject() != null )
    {
      JavaClass javaClass = JavaManager.getJavaManager(getProject()).getClass(_fqClassName);
      if( javaClass != null )
      {
        return javaClass.getURL();
      }
    }
    return null;
  }

  @Override
  public List<Dependency> getDependencies(Workspace workspace, Project project, boolean isBroken)
  {
    List<Dependency> dependencies = new ArrayList<Dependency>();
    String fqClassName = getFqClassName();
    // Depends on the owning class's short name; for example, "a.b.Util" gives "Util", and a name
    // with no dot gives no missing-names dependency.
    if( fqClassName != null && !"".equals(fqClassName) && fqClassName.contains(".") )
    {
      int index = fqClassName.lastIndexOf(".");
      String className = fqClassName.substring(index + 1, fqClassName.length());
      if( className != null && !"".equals(className) )
      {
        dependencies.add(new MissingNamesDependency(Collections.singletonList(className), project, workspace));
      }

    }
    URL url = getReferenceURL();
    if( url != null )
    {
      // For a broken reference, modify sensitivity is turned off on the file dependency; otherwise
      // the default is kept.
      FileDependency dependency = new FileDependency(url, project, workspace);
      if( isBroken )
      {
        dependency.setModifySensitive(false);
      }
      dependencies.add(dependency);
    }
    return dependencies;
  }

  private String _fqClassName;
  private String _method;
  /**
   * Parameter type names that go into the declaration id.
   */
  private Collection<String> _parameters;
}
