// Stand-in for the host IDE's property inspector editing one attribute: the editor in context, its inline field and custom editor in one dialog.
package standin;

import java.awt.BorderLayout;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyEditor;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import oracle.bali.inspector.PropertyEditorFactory;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.swing.inspector.editorFactories.AbstractFieldEditorFactory;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.metadata.ContextualPropertyEditor;
import oracle.bali.xml.model.metadata.PropertyEditorContext;
import oracle.bali.xml.model.task.NonValidatingTransactionTask;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;

import org.w3c.dom.Attr;

public class PropertyEditorHost
{
  private final JDevXmlContext _xmlContext;
  private final Attr _attr;
  private final PropertyEditor _editor;
  private final AbstractFieldEditorFactory<?> _fieldFactory;

  /** The editor of the attribute at the XPath of the project's file, given its context and value; null when there is no such attribute. */
  public static PropertyEditorHost open(Project project, File file, String xpath, PropertyEditor editor,
                                        AbstractFieldEditorFactory<?> fieldFactory) throws Exception
  {
    Context context = new Context();
    context.setProject(project);
    context.setNode(NodeFactory.findOrCreate(file.toURI().toURL()));
    JDevXmlContext xmlContext = JDevXmlContext.getXmlContext(context);
    Object node = XPathFactory.newInstance().newXPath().evaluate(xpath, xmlContext.getModel().getDocument(), XPathConstants.NODE);
    return node instanceof Attr ? new PropertyEditorHost(xmlContext, (Attr)node, editor, fieldFactory) : null;
  }

  public PropertyEditorHost(JDevXmlContext xmlContext, Attr attr, PropertyEditor editor, AbstractFieldEditorFactory<?> fieldFactory)
  {
    _xmlContext = xmlContext;
    _attr = attr;
    _editor = editor;
    _fieldFactory = fieldFactory;
    if (editor instanceof ContextualPropertyEditor)
      ((ContextualPropertyEditor)editor).setContext(new PropertyEditorContext(xmlContext, new XmlKey(QualifiedName.of(attr)), attr));
    editor.setValue(attr.getValue());
  }

  public PropertyEditor getEditor()
  {
    return _editor;
  }

  /** The inline field the field editor factory makes from the editor's component info, showing the value. */
  public Component createInlineEditor()
  {
    Component field = _fieldFactory.createComponent(((PropertyEditorFactory)_editor)::getEditorComponentInfo);
    if (field instanceof JTextComponent)
      ((JTextComponent)field).setText(_editor.getAsText());
    return field;
  }

  /** Shows the inline field and the custom editor in one modal dialog; on OK writes the editor's value into the attribute and saves. */
  public boolean edit()
  {
    if (java.awt.GraphicsEnvironment.isHeadless())
    {
      System.out.println(_attr.getName() + ": a dialog needs a display");
      return false;
    }
    Component field = createInlineEditor();
    Component custom = _editor.supportsCustomEditor() ? _editor.getCustomEditor() : null;
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(field, BorderLayout.NORTH);
    if (custom != null)
      panel.add(custom, BorderLayout.CENTER);
    String old = _editor.getAsText();
    if (JOptionPane.showConfirmDialog(Ide.getMainWindow(), panel, _attr.getName(), JOptionPane.OK_CANCEL_OPTION,
                                      JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION)
      return false;
    if (field instanceof JTextComponent && !((JTextComponent)field).getText().equals(old))
      _editor.setAsText(((JTextComponent)field).getText());
    try
    {
      if (custom instanceof VetoableChangeListener)
        ((VetoableChangeListener)custom).vetoableChange(new PropertyChangeEvent(_editor, "value", old, _editor.getValue()));
    }
    catch (PropertyVetoException e)
    {
      System.out.println(e.getMessage());
      return false;
    }
    final String value = _editor.getAsText();
    new NonValidatingTransactionTask()
    {
      protected String computeTransactionName(AbstractModel model)
      {
        return "Set " + _attr.getName();
      }

      protected void performTask(AbstractModel model)
      {
        _attr.setValue(value);
      }
    }.run(_xmlContext.getModel());
    return true;
  }
}
