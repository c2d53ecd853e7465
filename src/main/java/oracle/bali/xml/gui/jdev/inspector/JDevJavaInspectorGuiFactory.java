/*
 * Supplies a JDevJavaInspectorGui for each view, so that inspector value edits can start rename
 * refactorings.
 */
package oracle.bali.xml.gui.jdev.inspector;

import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.model.XmlView;

/***
 * Factory class that creates JDevJavaInspectorGui objects.
 */
public class JDevJavaInspectorGuiFactory extends JDevInspectorGuiFactory {
  public XmlGui getJDevInspectorGui(XmlView view) {
    return new JDevJavaInspectorGui(view);
  }
}
