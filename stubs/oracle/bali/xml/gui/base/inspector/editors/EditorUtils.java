// Stand-in for the host IDE's EditorUtils: makes editor component descriptions.
package oracle.bali.xml.gui.base.inspector.editors;

import oracle.bali.inspector.editor.EditorComponentInfo;

public final class EditorUtils
{
  public static EditorComponentInfo createEditorComponentInfo(String key, Object config)
  {
    return null;
  }
}
