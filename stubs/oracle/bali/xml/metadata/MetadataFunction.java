// Stand-in for the host IDE's MetadataFunction: a function that schema metadata can call.
package oracle.bali.xml.metadata;

import java.util.Map;

public interface MetadataFunction
{
  Object evaluate(Map implicitObjects, Object[] args);

  Class[] getArgumentTypes();

  Class getReturnType();

  boolean isMacro();
}
