// Stand-in for the host IDE's JDevUtils: the code editor showing a context's document.
package oracle.bali.xml.gui.jdev.util;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.view.View;

public final class JDevUtils
{
  public static CodeEditor getCodeEditor(JDevXmlContext context)
  {
    View view = context.createContext().getView();
    return view instanceof CodeEditor ? (CodeEditor)view : null;
  }
}
