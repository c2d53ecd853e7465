// Stand-in for the host IDE's Filter: decides which classes a class picker offers.
package oracle.jdeveloper.controls.classpick;

import oracle.javatools.parser.java.v2.model.JavaClass;

public interface Filter
{
  boolean acceptPackageName(String name);

  boolean acceptClassName(String packageName, String className);

  boolean acceptClass(JavaClass cls);
}
