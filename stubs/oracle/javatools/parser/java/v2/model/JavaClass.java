// Stand-in for the host IDE's JavaClass: a Java class of the project or the JDK.
package oracle.javatools.parser.java.v2.model;

import java.net.URL;

public interface JavaClass
{
  String getName();

  URL getURL();

  int getModifiers();

  boolean isAssignableFrom(JavaClass other);
}
