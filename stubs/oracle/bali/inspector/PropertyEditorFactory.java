// Stand-in for the host IDE's PropertyEditorFactory: the editors a property editor offers the inspector.
package oracle.bali.inspector;

import java.awt.Component;

import oracle.bali.inspector.editor.EditorComponentInfo;

public interface PropertyEditorFactory
{
  Component getAdvancedEditor();

  EditorComponentInfo getEditorComponentInfo();
}
