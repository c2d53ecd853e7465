// Stand-in for the host IDE's CommonUtilities: maps a class to its element in a source file.
package oracle.javatools.parser.java.v2.common;

import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;

public final class CommonUtilities
{
  /** The class as declared in that file, or null when the file does not declare it. */
  public static SourceClass getSourceElement(JavaClass cls, SourceFile file)
  {
    return cls instanceof SourceClass && file.getURL().equals(((SourceClass)cls).getSourceFile().getURL())
      ? (SourceClass)cls : null;
  }
}
