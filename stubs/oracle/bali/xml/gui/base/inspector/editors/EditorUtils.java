// Stand-in for the host IDE's EditorUtils: makes editor component descriptions.
package oracle.bali.xml.gui.base.inspector.editors;

import oracle.bali.inspector.editor.EditorComponentInfo;
import oracle.bali.inspector.editor.MappedEditorFactoryInfo;

public final class EditorUtils
{
  /** A description holding the value under the key; the component is editable. */
  @SuppressWarnings("unchecked")
  public static EditorComponentInfo createEditorComponentInfo(String key, Object value)
  {
    EditorComponentInfo info = new EditorComponentInfo();
    info.getProperties().put(MappedEditorFactoryInfo.EDITABLE, Boolean.TRUE);
    info.getProperties().put(key, value);
    return info;
  }
}
