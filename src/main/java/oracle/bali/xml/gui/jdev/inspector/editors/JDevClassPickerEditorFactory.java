/*
 * Builds and refreshes the inline text field for class-picker properties. createComponent makes a
 * new field and passes it to updateInlineEditor. That method reads the
 * JDevClassPickerComponentConfig from the property editor's component info and attaches class-name
 * completion bound to the config's JDev context. It then sets the field's locale and whether it is
 * editable.
 */
package oracle.bali.xml.gui.jdev.inspector.editors;

import java.awt.Component;

import javax.swing.JTextField;

import oracle.bali.inspector.InspectorPropertyEditor;
import oracle.bali.inspector.PropertyEditorFactory2;
import oracle.bali.inspector.editor.EditorComponentInfo;
import oracle.bali.inspector.editor.MappedEditorFactoryInfo;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.swing.inspector.editorFactories.AbstractFieldEditorFactory;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.jdeveloper.controls.classpick.ClassPickerFactory;

/**
 * Field editor factory that attaches a class picker to a text field.
 */
public class JDevClassPickerEditorFactory
  extends AbstractFieldEditorFactory<JDevClassPickerComponentConfig> {
  public JDevClassPickerEditorFactory() {
    super(JDevClassPickerComponentConfig.class);
  }

  public Component createComponent(InspectorPropertyEditor ipe) {
    return updateInlineEditor(new JTextField(), ipe);
  }

  public Component updateInlineEditor(Component current,
                                      PropertyEditorFactory2 propertyEditor) {
    // The cast requires a JTextField, such as the one createComponent creates.
    JTextField textField = (JTextField)current;

    EditorComponentInfo eci = propertyEditor.getEditorComponentInfo();

    JDevClassPickerComponentConfig jcpcc =
      getComponentConfigInfo(eci);
    JDevXmlContext jDevXmlContext = jcpcc.getJDevXmlContext();
    Context context = jDevXmlContext.createContext();
    // Class-name completion needs a project, so the IDE default project is used when the context
    // has none.
    if (context.getProject() == null) {
      context.setProject(Ide.getDefaultProject());
    }
    ClassPickerFactory.attach(textField, context, 27);
    textField.setLocale(jDevXmlContext.getLocale());
    // Editability comes from the EDITABLE entry of the component info's properties, unboxed from a
    // Boolean.
    textField.setEditable((Boolean)eci.getProperties().get(MappedEditorFactoryInfo.EDITABLE));

    return textField;
  }
}
