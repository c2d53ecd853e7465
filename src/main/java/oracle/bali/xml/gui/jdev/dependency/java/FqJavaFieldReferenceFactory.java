/*
 * Splits a value such as package.Class.field at its last dot into a class reference for the text
 * before the dot and a field reference for the text after it, and builds index entries that match.
 * The class entry is filed under the class-reference key with its short name, so class lookups
 * also find class names used inside field values; the field entry uses this factory's own key.
 * getIndexValue and isReferenceFor let field declarations be matched against those entries.
 */
package oracle.bali.xml.gui.jdev.dependency.java;

import java.util.ArrayList;
import java.util.Collection;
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

public class FqJavaFieldReferenceFactory
  extends ReferenceFactory
  implements IndexingFactory, ExternalReferenceProvider
{
  @Override
  public Collection<Reference> getReferences(XmlContext context, Node node, String value)
  {
    Collection<Reference> references = new ArrayList<Reference>();

    //get the classname
    int index = value.lastIndexOf(".");
    // With no dot there is no class part, so the list stays empty; blank and EL values are not
    // filtered here as they are in FqJavaClassReferenceFactory.
    if( index == -1 )
      return references;
    String className = value.substring(0, index);
    // For example, with "a.B.X" the index is 3: the class reference covers 0..3 over "a.B", and
    // the field reference covers 4..5 over "X".
    references.add(new JavaClassReference(context, node, 0, index, className));

    //get the field
    String fieldName = value.substring(index + 1, value.length());

    references.add(new JavaFieldReference(context, node, index + 1, value.length(), className, fieldName));

    return references;
  }

  @Override
  public List<IndexEntry> getIndexEntries(QualifiedName elementQN,
                                          QualifiedName attrQN,
                                          String value)
  {
    List<IndexEntry> entries = new ArrayList<IndexEntry>();

    //get the classname
    int index = value.lastIndexOf(".");

    if( index != -1 )
    {
      String className = value.substring(0, index);
      // Cuts the class part down to its short name, matching the class factory; for example, "a.B"
      // becomes "B".
      int classIndex = className.lastIndexOf(".");
      if( classIndex != -1 )
      {
        className = className.substring(classIndex + 1, className.length());
      }
      // This literal equals the class factory's index key, so class searches find this entry too.
      entries.add(new IndexEntry("XDF_JAVA_CLASS_REF", className, 0, index));

      String fieldName = value.substring(index + 1, value.length());
      // The field entry's span matches the span of the field reference built in getReferences.
      entries.add(new IndexEntry(getIndexKey(), fieldName, index + 1, value.length()));
    }

    return entries;
  }

  @Override
  public String getIndexKey()
  {
    return "XDF_JAVA_FIELD_REF";
  }

  @Override
  public String getIndexValue(Context ideContext, String id)
  {
    // Gives the field name from a declaration id, to compare with the field names stored by
    // getIndexEntries.
    return JavaDeclarationProvider.getFieldName(id);
  }

  @Override
  public boolean isReferenceFor(Declaration declaration)
  {
    if( declaration instanceof IdDeclaration )
    {
      IdDeclaration idDecl = (IdDeclaration)declaration;
      return JavaDeclarationProvider.isFieldDeclaration(idDecl.getDeclarationId());
    }
    return false;
  }
}
