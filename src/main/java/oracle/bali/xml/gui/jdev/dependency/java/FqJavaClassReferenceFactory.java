/*
 * Turns an XML value that names a fully qualified Java class into one class reference that spans
 * the whole value, and into one index entry keyed by the simple class name. getIndexEntries stores
 * the part after the last dot, and getIndexValue cuts a class declaration id down to the same
 * short form, so indexed values and declarations can be matched as equal strings.
 * isFqJavaClassReference guards both paths, so blank values and values that look like EL give
 * nothing. An optional base class is stored, published as the JAVA_CLASS property and passed to
 * each reference for an assignability check.
 */
package oracle.bali.xml.gui.jdev.dependency.java;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.gui.jdev.dependency.ExternalReferenceProvider;
import oracle.bali.xml.indexing.IndexingFactory;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.dependency.Reference;
import oracle.bali.xml.model.dependency.ReferenceFactory;
import oracle.ide.Context;
import oracle.ide.dependency.Declaration;
import oracle.ide.dependency.IdDeclaration;
import oracle.jdeveloper.java.dependency.JavaDeclarationProvider;

import org.w3c.dom.Node;

public class FqJavaClassReferenceFactory
  extends ReferenceFactory
  implements IndexingFactory, ExternalReferenceProvider
{
  public FqJavaClassReferenceFactory()
  {
    // With no base class, the references made here skip the assignability check in
    // JavaClassReference.validateDeclaration.
    this(null);
  }
  
  public FqJavaClassReferenceFactory(String baseClass)
  {
    _baseClass = baseClass;
    setProperty("JAVA_CLASS", _baseClass);
  }

  @Override
  public Collection<Reference> getReferences(XmlContext context, Node node, String value)
  {
    if( !isFqJavaClassReference(value) )
      return Collections.<Reference>emptyList();

    // The span runs from 0 to the value length, so the whole value is taken as the class name; for
    // example, "java.util.List" gives one reference over 0..14 that carries _baseClass.
    return Collections.<Reference>singletonList(new JavaClassReference(context, node, 0, value.length(), value, _baseClass));
  }

  @Override
  public List<IndexEntry> getIndexEntries(QualifiedName elementQN,
                                          QualifiedName attrQN,
                                          String value)
  {
    List<IndexEntry> entries = new ArrayList<IndexEntry>();

    if( !isFqJavaClassReference(value) )
      return entries;

    String className = value;

    //strip the package name
    int index = value.lastIndexOf(".");
    // For example, "java.util.List" has its last dot at index 9 and is indexed as "List"; a value
    // with no dot is indexed unchanged.
    if( index != -1 )
    {
      className = value.substring(index + 1, value.length());
    }

    // The entry text is only the short name, but its span still covers the whole value.
    entries.add(new IndexEntry(getIndexKey(), className, 0, value.length()));

    return entries;
  }


  @Override
  public String getIndexKey()
  {
    return "XDF_JAVA_CLASS_REF";
  }

  @Override
  public String getIndexValue(Context ideContext, String id)
  {
    // Shortens the name the same way getIndexEntries does, so a declaration's value and an indexed
    // value compare as short names.
    String fqClassName = JavaDeclarationProvider.getClassName(id);
    int index = fqClassName.lastIndexOf(".");
    if( index != -1 )
    {
      fqClassName = fqClassName.substring(index + 1, fqClassName.length());
    }
    return fqClassName;
  }

  @Override
  public boolean isReferenceFor(Declaration declaration)
  {
    if( declaration instanceof IdDeclaration )
    {
      IdDeclaration idDecl = (IdDeclaration)declaration;
      return JavaDeclarationProvider.isClassDeclaration(idDecl.getDeclarationId());
    }
    return false;
  }
  
  /**
   * Return true if the value is not blank and is not an EL expression
   *  (because this could be anything, and so includes basically all strings).
   *  
   * This method is protected so that derived classes can change the meaning 
   *  of isFqJavaClassReference.
   */
  protected boolean isFqJavaClassReference(String value)
  {
    // The value must not be null, because trim is called on it; a value of only whitespace counts
    // as blank.
    return !value.trim().isEmpty() && !isEL(value);
  }
  
  private boolean isEL(String value)
  {
    // A value counts as EL when "#{" or "${" occurs before the first '}'; for example, "a${b}" is
    // EL, but "}${x" is not, because its first '}' comes before the opener.
    int endDelimIndex = value.indexOf('}');
    if (endDelimIndex != -1)
    {
      int startDelimIndex = value.indexOf("#{");
      if (startDelimIndex != -1 && endDelimIndex > startDelimIndex)
        return true;

      startDelimIndex = value.indexOf("${");
      if (startDelimIndex != -1 && endDelimIndex > startDelimIndex)
        return true;
    }

    return false;
  }
  
  /**
   * Null when no base type is required.
   */
  private String _baseClass = null;
}
