/*
 * Supplies the IDE's XML context factory with a version that wraps each incoming IDE context in a
 * JDevJavaXmlContext.
 */
package oracle.bali.xml.addin;

import oracle.bali.xml.gui.jdev.JDevJavaXmlContext;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.Context;

/**
 * Factory that provides JDevJavaXmlContext instances.
 */
public class JDevJavaXmlContextFactory extends JDevXmlContextFactory
{
  public JDevXmlContext createJDevXmlContext(Context ideContext)
  {
    return new JDevJavaXmlContext(ideContext);
  }
}
