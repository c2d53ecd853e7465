/*
 * Stands for one span of an XML value that names a Java class, identified by a class declaration
 * id built from the fully qualified name. Validation runs the inherited check first. When a base
 * class was given, it then loads both classes through a JavaManager and requires the named class
 * to be assignable to the base class. getDependencies gives the audit framework a missing-names
 * dependency on the short class name, plus a file dependency on the class's URL when the project's
 * JavaManager finds the class.
 */
package oracle.bali.xml.gui.jdev.dependency.java;

import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.bali.xml.gui.jdev.audit.xdf.DependencyProvider;
import oracle.bali.xml.gui.jdev.dependency.ExternalIdReference;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.dependency.Declaration;
import oracle.bali.xml.model.dependency.DependencyContext;
import oracle.bali.xml.model.dependency.ValidationResult;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.util.Conversions;
import oracle.javatools.status.Severity;
import oracle.jdeveloper.audit.model.Dependency;
import oracle.jdeveloper.audit.model.FileDependency;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.java.dependency.JavaDeclarationProvider;
import oracle.jdevimpl.audit.java.MissingNamesDependency;

import org.w3c.dom.Node;

public class JavaClassReference extends ExternalIdReference implements DependencyProvider
{
  /**
   * The same string the class factories use as their index key.
   */
  public static final String XDF_JAVA_CLASS_REF = "XDF_JAVA_CLASS_REF";

  /**
   * Constructs a new reference.
   *
   * @param xmlContext  The context associated with this reference.
   * @param start    The start offset into the node's value.
   * @param end      The end offset into the node's value.
   */
  public JavaClassReference(XmlContext xmlContext, Node node, int start, int end, String fqClassName)
  {
    // Passes no base class, so validateDeclaration adds no assignability check.
    this(xmlContext, node, start, end, fqClassName, null);
  }

  public JavaClassReference(XmlContext xmlContext, Node node, int start, int end, String fqClassName, String baseClass)
  {
    super(xmlContext, node, start, end);
    _fqClassName = fqClassName;
    _baseClass = baseClass;
  }
  
  @Override
  public ValidationResult validateDeclaration(DependencyContext context, Declaration declaration)
  {
    ValidationResult result = super.validateDeclaration(context, declaration);
    // The extra checks run only after the inherited validation has passed; any other result is
    // returned unchanged.
    if( result == ValidationResult.OK && _baseClass != null )
    {
      // In this case the result is success only if the base class can be loaded
      //  and the derived class can be converted into the base type.
      JavaManager manager = getJavaManager(getWorkspace(), getProject());
      // Ensure the base class can be loaded. Otherwise we cannot test the conversion
      JavaClass sBaseClass = getJavaClass(manager, _baseClass);
      // Without the base class there is nothing to convert to, so this case is reported as an
      // error rather than skipped.
      if( sBaseClass == null )
      {
        String msg =
          MessageFormat.format("Base class, {0}, cannot be loaded", _baseClass);
        result = new ValidationResult(Severity.ERROR, msg);
      }
      else
      {
        JavaClass sFqClass = getJavaClass(manager, _fqClassName);
        // Uses the Java parser's assignment-conversion rules to ask whether the referenced class
        // can be assigned to the base type; false turns the result into an error.
        if( !Conversions.applyAssignmentConversion(sFqClass, sBaseClass, false, null) )
        {
          String msg =
            MessageFormat.format("Cannot be assigned to class={0}", _baseClass);
          result = new ValidationResult(Severity.ERROR, msg);
        }
      }
    }
    return result;
  }
  
  @Override
  public String getDeclarationId()
  {
    return JavaDeclarationProvider.getClassId(_fqClassName);
  }

  @Override
  protected String getDisplayNameImpl(DependencyContext context)
  {
    return "Java Class Reference: " + _fqClassName;
  }

  @Override
  protected String getValueFromId(DependencyContext context, String id)
  {
    return JavaDeclarationProvider.getClassName(id);
  }

  public String getFqClassName()
  {
    return _fqClassName;
  }

  private JavaManager getJavaManager(Workspace workspace, Project project)
  {
    // Uses the lookup that takes a workspace only when a workspace is known; otherwise it uses the
    // project alone.
    return workspace == null ? JavaManager.getInstance(project) : JavaManager.getInstance(workspace, project);
  }
  
  private JavaClass getJavaClass(JavaManager manager, String fqClassName)
  {
    JavaClass found = manager.getClass(fqClassName);
    // Inner classes may only be found as source classes under their dotted name
    if( found == null && fqClassName.indexOf('$') > 0 )
      found = manager.getSourceClass(fqClassName.replace('$', '.'));
    // Null when neither the plain name nor, for names with '$', the dotted source name can be
    // found.
    return found;
  }

  @Override
  public List<Dependency> getDependencies(Workspace workspace, Project project, boolean isBroken)
  {
    List<Dependency> dependencies = new ArrayList<Dependency>();
    String fqClassName = getFqClassName();
    // Only names that contain a dot get a missing-names dependency: "java.util.List" gives "List",
    // but a bare "List" gives none. A trailing dot leaves an empty short name, which the inner
    // check drops.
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
      FileDependency dependency = new FileDependency(url, project, workspace);
      // For a broken reference, modify sensitivity is turned off on the file dependency; otherwise
      // the default is kept.
      if( isBroken )
      {
        dependency.setModifySensitive(false);
      }
      dependencies.add(dependency);
    }
    return dependencies;
  }
  
  public URL getReferenceURL()
  {
    // Returns null when the name is empty, no project is set, or the class is not found; this
    // lookup uses the project's JavaManager only and does not retry '$' names as validation does.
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
  
  /**
   * The fully qualified class name exactly as it appears in the XML value; getDependencies and
   * getReferenceURL read it.
   */
  private String _fqClassName;
  /**
   * Null means no assignability check is made.
   */
  private String _baseClass;
}
