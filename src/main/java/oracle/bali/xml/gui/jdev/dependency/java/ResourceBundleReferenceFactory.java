package oracle.bali.xml.gui.jdev.dependency.java;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.indexing.IndexingFactory;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.dependency.Reference;
import oracle.bali.xml.model.dependency.ReferenceFactory;
import oracle.ide.model.Project;
import oracle.ide.model.SingletonProvider;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.javatools.parser.java.v2.common.CommonUtilities;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.jdeveloper.handler.classpath.ClasspathSingleton;
import oracle.jdeveloper.java.JavaManager;

import org.w3c.dom.Node;

/**
 * Reference factory for finding {@code Reference}s between a
 * Resource Bundle name and either a Java class or a .properties file.
 */
public class ResourceBundleReferenceFactory extends ReferenceFactory
  implements IndexingFactory {
  /**
   * Create a ResourceBundleReferenceFactory that does not attach any particular
   * property to the references it creates.
   */
  public ResourceBundleReferenceFactory() {
    this(null);
  }

  /**
   * Create a ResourceBundleReferenceFactory that attaches the given value
   * with "JAVA_CLASS" as the key.
   *
   * @param baseClass The given value. If it is non-null, then a property
   *                  named "JAVA_CLASS" with this value is set on this factory.
   */
  public ResourceBundleReferenceFactory(final String baseClass) {
    _baseClass = baseClass;
    // "JAVA_CLASS" is set only for a non-null base class, so the no-argument factory carries no
    // such property.
    if (_baseClass != null) {
      setProperty("JAVA_CLASS", _baseClass);
    }
  }

  /**
   * Find references for the given bundle name value.
   * <p/>
   * If a corresponding Java class for this bundle name is found then
   * the result will be a <b>JavaClassReference</b>.  If no Java
   * class is found then a <b>ResourceBundleReference</b> will map this name
   * to a .properties file.
   * <p/>
   * @param xmlContext The context within which to search.
   * @param nodeContext  The node for which references should be found.
   * @param value The string value to use when searching for references.
   * @return The corresponding JavaClassReference if a source class matches
   *         this name, else the ResourceBundleReference to the .properties
   *         file, or an empty list.
   */
  public Collection<Reference> getReferences(final XmlContext xmlContext,
                                             final Node nodeContext,
                                             final String value) {
    // Blank values and EL expressions never produce references.
    if (!isBundleReference(value)) {
      return Collections.emptyList();
    } else if (xmlContext instanceof JDevXmlContext) {
      JDevXmlContext jdevXmlContext = (JDevXmlContext)xmlContext;
      JavaManager jm = getJavaManager(jdevXmlContext.getWorkspace(),
                                      jdevXmlContext.getProject());

      // A matching Java class takes precedence over a .properties file of the same bundle name.
      SourceClass sc = getSourceClass(jm, value);
      if (sc != null) {
        JavaClassReference r =
          new JavaClassReference(xmlContext, nodeContext, 0, value.length(),
                                 value, _baseClass);
        return Collections.<Reference>singletonList(r);
      }

      // Without a ClasspathSingleton no .properties reference can be resolved, and the result is
      // empty.
      ClasspathSingleton csSingleton = (ClasspathSingleton)SingletonProvider.find(ClasspathSingleton.class);
      if (csSingleton != null) {
        // "a.b.Msgs" becomes the classpath URL for "a/b/Msgs.properties", resolved against the
        // current project.
        String path = value.replace(".", "/") + ".properties";
        URL url = URLFactory.newURL("classpath", path);
        url = csSingleton.resolveClasspathURL(jdevXmlContext.getProject(), url);
        // The reference spans the whole value, from 0 to value.length().
        ResourceBundleReference r =
          new ResourceBundleReference(xmlContext, nodeContext, 0,
                                      value.length(), url);
        return Collections.<Reference>singletonList(r);
      }
    }
    return Collections.emptyList();
  }


  /**
   * Service method for the IndexingService; get the IndexEntries of this
   * attribute's value.
   *
   * @param elementQN     The namespace-aware element name of the element which is
   *                      the subject of this invocation.
   * @param attrQN        The attribute to index
   * @param value         The string value to index
   * @return              A list of IndexEntries for this value.
   */
  public List<IndexEntry> getIndexEntries(final QualifiedName elementQN,
                                          final QualifiedName attrQN,
                                          final String value) {
    /* Index both the bundle's simple name and its .properties file name. */
    List<IndexEntry> entries = new ArrayList<IndexEntry>();
    if (!isBundleReference(value)) {
      return entries;
    }

    // Only the simple name is indexed. For "a.b.Msgs" the entries are "Msgs" and
    // "Msgs.properties", both with offsets 0 to 8.
    String bundleName = value;
    int index = value.lastIndexOf(".");
    if (index != -1) {
      bundleName = value.substring(index+1,value.length());
    }
    String propFile = bundleName + ".properties";
    entries.add(new IndexEntry("XDF_JAVA_CLASS_REF", bundleName, 0, value.length()));
    entries.add(new IndexEntry("XDF_URL_REF", propFile,  0, value.length()));
    return entries;
  }

  /**
   * Check if this is a valid bundle name value.
   * EL is excluded.
   *
   * @param value The value that may refer to a bundle name.
   * @return true if this may be a resource bundle name, else false.
   */
  protected boolean isBundleReference(String value) {
    // A value of only whitespace counts as empty.
    return !value.trim().isEmpty() && !isEL(value);
  }

  /**
   * For the given string value determine if this is an EL expression.
   *
   * @param value The string to verify.
   * @return True if this string qualifies as an EL expression, else false.
   */
  private boolean isEL(final String value) {
    /* should not be EL -- look for both types of expressions */
    int endDelimIndex = value.indexOf('}');
    // Only the first '}' is considered. The value counts as EL when "#{" or "${" occurs before it,
    // as in "#{bundle.key}".
    if (endDelimIndex != -1) {
      int startDelimIndex = value.indexOf("#{");
      if (startDelimIndex != -1 && endDelimIndex > startDelimIndex) {
        return true;
      }
      startDelimIndex = value.indexOf("${");
      if (startDelimIndex != -1 && endDelimIndex > startDelimIndex) {
        return true;
      }
    }
    return false;
  }

  /**
   * Obtain an instance of JavaManager bound to the given workspace or project.
   *
   * @param workspace The workspace (may be null).
   * @param project   The project that corresponds to the JavaManager to find.
   * @return The JavaManager instance
   */
  private JavaManager getJavaManager(Workspace workspace, Project project) {
    // With no workspace, the JavaManager is looked up by project alone.
    return (workspace == null) ? JavaManager.getInstance(project) :
      JavaManager.getInstance(workspace, project);
  }

  /**
   * Get the SourceClass from the current project for the given fully-qualified
   * class name.
   *
   * @param jm       The JavaManager to use
   * @param fqClassName The class name to resolve
   * @return The class resolved or null if not found.
   */
  private SourceClass getSourceClass(JavaManager jm, String fqClassName) {
      SourceClass sc = jm.getSourceClass(fqClassName);
      // An inner-class name with '$' after the first character is retried in dotted form, e.g.
      // "a.Outer$Inner" becomes "a.Outer.Inner".
      if (sc == null && fqClassName.indexOf('$') > 0) {
        sc = jm.getSourceClass(fqClassName.replace('$', '.'));
      }
      // As a fallback, the name is resolved as any class and then mapped to its element in its
      // source file. The result is kept only if that element is a SourceClass.
      if (sc == null) {
        JavaClass jcl = jm.getClass(fqClassName);
        if (jcl != null) {
          SourceFile sf = jm.getSourceFile(jcl.getURL());
          if (sf != null) {
            SourceClass sourceElement = CommonUtilities.getSourceElement(jcl,sf);
            if (sourceElement instanceof SourceClass) {
              sc = sourceElement;
            }
          }
        }
      }
      return sc;
  }

  /* The associated base class. */
  private String _baseClass = null;
}
