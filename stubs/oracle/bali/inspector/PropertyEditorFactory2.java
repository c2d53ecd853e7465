// Stand-in for the host IDE's PropertyEditorFactory2: a property editor that describes its inline component.
package oracle.bali.inspector;

import oracle.bali.inspector.editor.EditorComponentInfo;

public interface PropertyEditorFactory2
{
  EditorComponentInfo getEditorComponentInfo();
}
