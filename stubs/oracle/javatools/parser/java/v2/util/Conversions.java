// Stand-in for the host IDE's Conversions: Java's conversion rules between classes.
package oracle.javatools.parser.java.v2.util;

import oracle.javatools.parser.java.v2.model.JavaClass;

public final class Conversions
{
  public static boolean applyAssignmentConversion(JavaClass from, JavaClass to, boolean b, Object o)
  {
    return from != null && to != null && to.isAssignableFrom(from);
  }
}
