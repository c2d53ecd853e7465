package oracle.bali.xml.model.metadata.functions;

import java.util.Map;

import oracle.bali.xml.gui.jdev.dependency.java.FqJavaClassReferenceFactory;
import oracle.bali.xml.metadata.MetadataFunction;
import oracle.bali.xml.model.dependency.ReferenceFactory;

/**
 * A macro function that returns a <code>ReferenceFactory</code>
 * that is used by the dependency model to expose dependencies on a Java class.
 */
public class GetJavaReference implements MetadataFunction
{
  /** No-arg constructor. */
  public GetJavaReference()
  {
  }

  /**
   * Returns a <code>ReferenceFactory</code> for the fully qualified class
   * given by <code>args[0]</code>.
   */
  public Object evaluate(Map implicitObjects, Object[] args)
  {
    // Assumes args holds at least one element and that the first is a String, as getArgumentTypes
    // declares; any other shape fails here with an array-index or cast exception.
    final String javaClass = (String) args[0];
    return new FqJavaClassReferenceFactory(javaClass);
  }

  /** Exactly one <code>String</code> argument. */
  public Class[] getArgumentTypes()
  {
    // Must stay in step with evaluate, which reads and casts args[0] as a String.
    return new Class[]{String.class};
  }

  /** Returns a <code>ReferenceFactory</code> object. */
  public Class getReturnType()
  {
    return ReferenceFactory.class;
  }

  /** Returns <code>true</code>. */
  public boolean isMacro()
  {
    return true;
  }
}
