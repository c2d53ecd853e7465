// Stand-in for the host IDE's InspectorPropertyEditor: the inspector's handle on a property editor.
package oracle.bali.inspector;

public interface InspectorPropertyEditor extends PropertyEditorFactory2
{
}
