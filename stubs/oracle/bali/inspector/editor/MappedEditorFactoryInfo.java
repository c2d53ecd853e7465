// Stand-in for the host IDE's MappedEditorFactoryInfo: keys of editor component properties.
package oracle.bali.inspector.editor;

public final class MappedEditorFactoryInfo
{
  public static final String EDITABLE = "editable";
  public static final String COMPONENT_CONFIG_INFO = "componentConfigInfo";
}
