// Stand-in for the host IDE's AbstractFieldEditorFactory: makes inline field editors from a component config.
package oracle.bali.xml.gui.swing.inspector.editorFactories;

import java.awt.Component;

import oracle.bali.inspector.InspectorPropertyEditor;
import oracle.bali.inspector.PropertyEditorFactory2;
import oracle.bali.inspector.editor.EditorComponentInfo;
import oracle.bali.inspector.editor.MappedEditorFactoryInfo;

public abstract class AbstractFieldEditorFactory<T>
{
  private final Class<T> _configClass;

  protected AbstractFieldEditorFactory(Class<T> configClass)
  {
    _configClass = configClass;
  }

  /** The component config the description holds, or null. */
  protected T getComponentConfigInfo(EditorComponentInfo info)
  {
    return info == null ? null : _configClass.cast(info.getProperties().get(MappedEditorFactoryInfo.COMPONENT_CONFIG_INFO));
  }

  public abstract Component createComponent(InspectorPropertyEditor editor);

  public abstract Component updateInlineEditor(Component current, PropertyEditorFactory2 editor);
}
