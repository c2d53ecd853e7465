// Stand-in for the host IDE's SourceClass: a Java class whose source is in the project.
package oracle.javatools.parser.java.v2.model;

public interface SourceClass extends JavaClass
{
  /** The file that declares the class. */
  SourceFile getSourceFile();
}
