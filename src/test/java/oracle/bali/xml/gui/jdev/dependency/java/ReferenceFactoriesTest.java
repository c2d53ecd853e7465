/*
 * Feeds attribute values straight to the Java reference factories, with a null context and node.
 * Each reference is printed as declaration id@start-end. A fully qualified field or method value
 * splits at the last dot into a class reference and a member reference. EL expressions, blank and
 * empty values, and primitive names make no references.
 */
package oracle.bali.xml.gui.jdev.dependency.java;

import static org.junit.Assert.assertEquals;

import java.util.Collection;

import oracle.bali.xml.gui.jdev.dependency.ExternalIdReference;
import oracle.bali.xml.indexing.IndexingFactory.IndexEntry;
import oracle.bali.xml.model.dependency.Reference;
import oracle.bali.xml.model.dependency.ReferenceFactory;

import org.junit.Test;

public class ReferenceFactoriesTest
{
  /**
   * Each reference is cast to ExternalIdReference, so any other reference type would fail the test
   * with a ClassCastException.
   */
  private static String refs(ReferenceFactory f, String value)
  {
    StringBuilder s = new StringBuilder();
    for (Reference r : (Collection<Reference>)f.getReferences(null, null, value))
      s.append(((ExternalIdReference)r).getDeclarationId()).append('@').append(r.getStart()).append('-').append(r.getEnd()).append(' ');
    return s.toString();
  }

  @Test
  public void splitsAtLastDotAndSkipsElAndBlank()
  {
    // For "a.B.x", class a.B covers 0-3, the dot at 3 is skipped, and the field x covers 4-5 with
    // id a.B#x.
    assertEquals("class:a.B@0-3 field:a.B#x@4-5 ", refs(new FqJavaFieldReferenceFactory(), "a.B.x"));
    assertEquals("class:a.B@0-3 method:a.B#run@4-7 ", refs(new FqJavaMethodReferenceFactory(), "a.B.run"));
    // A value with no dot yields no reference at all, not even a class reference.
    assertEquals("", refs(new FqJavaFieldReferenceFactory(), "x"));
    StringBuilder entries = new StringBuilder();
    for (IndexEntry e : new FqJavaMethodReferenceFactory().getIndexEntries(null, null, "a.B.run"))
      entries.append(e.getKey()).append(' ').append(e.getValue()).append('@').append(e.getStart()).append('-').append(e.getEnd()).append(' ');
    // The index entries hold the simple class name B and the member name run, with the same
    // offsets as the references.
    assertEquals("XDF_JAVA_CLASS_REF B@0-3 XDF_JAVA_METHOD_REF run@4-7 ", entries.toString());
    assertEquals("class:a.b.C@0-5 ", refs(new FqJavaClassReferenceFactory(), "a.b.C"));
    for (String v : new String[] { "#{bean.type}", "${x}", " ", "" })
    {
      assertEquals(v, "", refs(new FqJavaClassReferenceFactory(), v));
      assertEquals(v, "", refs(new ResourceBundleReferenceFactory(), v));
    }
    assertEquals("", refs(new PrimitiveOrFqJavaClassReferenceFactory(), "int"));
    // A name with no package is still a class reference: "Integer" spans 0-7 and is not treated as
    // a primitive.
    assertEquals("class:Integer@0-7 ", refs(new PrimitiveOrFqJavaClassReferenceFactory(), "Integer"));
  }
}
