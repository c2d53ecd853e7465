// Stand-in for the host IDE's InspectorPropertyEditorSupport: the base of the inspector's property editors.
package oracle.bali.xml.gui.base.inspector.editors;

import java.beans.PropertyEditor;

public abstract class InspectorPropertyEditorSupport implements PropertyEditor
{
}
