/*
 * A class reference factory that also rejects the eight primitive type names, so values such as
 * "int" or "boolean" give no class reference and no index entry; every other value follows
 * FqJavaClassReferenceFactory.
 */
package oracle.bali.xml.gui.jdev.dependency.java;

import java.util.HashSet;
import java.util.Set;

public class PrimitiveOrFqJavaClassReferenceFactory extends FqJavaClassReferenceFactory
{

  @Override
  protected boolean isFqJavaClassReference(String value) 
  { 
    return super.isFqJavaClassReference(value) && !m_Primitives.contains(value);
  }

  /**
   * Exact, case-sensitive names; "void" and array forms such as "int[]" are not in the set.
   */
  private static final Set<String> m_Primitives;
  static 
  {
    m_Primitives = new HashSet<String>();
    m_Primitives.add("boolean");
    m_Primitives.add("byte");
    m_Primitives.add("short");
    m_Primitives.add("int");
    m_Primitives.add("long");
    m_Primitives.add("char");
    m_Primitives.add("float");
    m_Primitives.add("double");
  }
}
