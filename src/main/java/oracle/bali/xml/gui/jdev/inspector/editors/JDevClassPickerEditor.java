/*
 * Property editor for values that name Java classes. It offers two editors: an in-place text field
 * with class-name completion and a class/package browser dialog. Both can be limited to classes
 * assignable to a set of filter classes. Values, text, painting and listeners are delegated to an
 * inner PropertyEditorSupport. The filter is either set explicitly through the constructor or
 * setClassFilter, or, when none was set, read from the "JAVA_CLASS" property of the node's
 * reference factory whenever setContext receives a JDevXmlContext. setContext must come first for
 * the custom editor to exist and for the text field to get a project-bound picker.
 */
package oracle.bali.xml.gui.jdev.inspector.editors;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.lang.reflect.Modifier;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import oracle.bali.inspector.DisplayValueRenderer;
import oracle.bali.inspector.PropertyEditorFactory;
import oracle.bali.inspector.editor.EditorComponentInfo;
import oracle.bali.inspector.editor.MappedEditorFactoryInfo;
import oracle.bali.xml.gui.base.inspector.editors.EditorUtils;
import oracle.bali.xml.gui.base.inspector.editors.InspectorPropertyEditorSupport;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.dependency.ReferenceFactory;
import oracle.bali.xml.model.metadata.ContextualPropertyEditor;
import oracle.bali.xml.model.metadata.PropertyEditorContext;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.help.HelpSystem;
import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.jdeveloper.controls.classpick.ClassPickerFactory;
import oracle.jdeveloper.controls.classpick.Filter;
import oracle.jdeveloper.controls.classpick.TextFieldAdapter;
import oracle.jdeveloper.dialogs.ClassPackageBrowserFilterV2;
import oracle.jdeveloper.dialogs.ClassPackageBrowserV2;
import oracle.jdeveloper.java.JavaManager;

import org.w3c.dom.Node;

/**
 * The fully qualified name editor allows users to select one item from a set
 * of items.
 * <p>
 * Properties or attributes whose values are expected to be java classes from
 * the current projects environment can be rendered by this editor.
 */
public class JDevClassPickerEditor
  extends InspectorPropertyEditorSupport
  implements ContextualPropertyEditor, PropertyEditorFactory {
  /** Default constructor of JDevClassPickerEditor */
  @SuppressWarnings("deprecation")
  public JDevClassPickerEditor() {
    // A null filter leaves _filterNotSet true, so the filter can later come from metadata in
    // setContext.
    this(null);
  }

  /**
   * Creates a new instance of <code>JDevClassPickerEditor</code>.
   * @param classFilter The fully qualified name of class, this filter can be
   * NULL.
   */
  @SuppressWarnings("deprecation")
  public JDevClassPickerEditor(String classFilter) {
    // One browser is created per editor and reused by every getCustomEditor call.
    _createBrowser();
    setClassFilter(classFilter);
  }

  public void setClassFilter(String classFilter) {
    // An explicit filter is always a single class name. A null clears it and reopens the metadata
    // lookup.
    _filter = (classFilter == null) ? null : new String[] {classFilter};
    _filterNotSet = (_filter == null);
  }

  public String getClassFilter() {
    // Only an explicit filter is reported. A filter taken from metadata leaves _filterNotSet true,
    // so this returns null even when such a filter is active.
    if (!_filterNotSet && _filter != null) {
      return _filter[0];
    }
    return null;
  }

  @Override
  public Object getValue() {
    return _propertyEditorSupport.getValue();
  }

  @Override
  public void setAsText(String text) {
    // PropertyEditorSupport.setAsText throws IllegalArgumentException unless the current value is
    // a String, so the first text is stored through setValue instead.
    if(getValue() == null) {
      setValue(text);
    } else {
      _propertyEditorSupport.setAsText(text);
    }
  }

  @Override
  public void setContext(PropertyEditorContext context) {
    // A JDev context enables the custom editor and refreshes the metadata filter. Any other
    // context only drops the stored context and leaves the filter as it was.
    if (context.getXmlContext() instanceof JDevXmlContext) {
      _xmlContext = (JDevXmlContext)context.getXmlContext();
      _updateFilter(_xmlContext, context.getKey(), context.getNode());
    } else {
      clearContext();
    }
  }

  @Override
  public void clearContext() {
    _xmlContext = null;
  }

  @Override
  public boolean supportsCustomEditor() {
    return _xmlContext != null;
  }

  @Override
  public Component getCustomEditor() {
    // Each call rebinds the browser to the JavaManager of the context's project, or of the IDE
    // default project when there is none. It reapplies the filter, with null meaning no filter,
    // preselects the current value and wraps the browser in a new decorator. Without a context,
    // the previous decorator is returned, which is null if none was ever built.
    if (_xmlContext != null && _browser != null) {
      //prevents NPEs
      Project project = getClassPickerIdeContext().getProject();
      if (project == null) {
        project = Ide.getDefaultProject();
      }
      JavaManager manager = JavaManager.getJavaManager(project);
      _browser.setJavaManager(manager);
      if (_filter == null) {
        _browser.setFilter(null);
      } else {
        _browser.setFilter(new DualFilter(getClassPickerIdeContext(), _filter));
      }

      Object value = _propertyEditorSupport.getValue();
      if (value != null) {
        _browser.initializeDialog(value.toString());
      }

      _customEditorDecorator = new CustomEditorDecorator(_browser);
    }

    return _customEditorDecorator;
  }

  @Override
  public Component getAdvancedEditor() {
    return getCustomEditor();
  }

  public Object getEditorValue() {
    return getValue();
  }

  /**
   * The cell editor and its field are built once, on first use. Any class picker is attached only
   * if a context was set by that time.
   */
  public TableCellEditor getInPlaceEditor(java.util.Locale editorLocale) {
    if (_editor == null) {
      _field = getFieldEditor(true);
      _editor = new DefaultCellEditor(_field);
    }
    return _editor;
  }

  public EditorComponentInfo getEditorComponentInfo() {
    // The returned component config carries this editor's current context, which the field editor
    // factory later uses to attach its picker.
    if (getFieldEditorFactory() == null) {
      return null;
    }

    JDevClassPickerComponentConfig jcpcc =
      JDevClassPickerComponentConfig.createJDevClassPickerComponentConfig(_xmlContext);

    return EditorUtils.createEditorComponentInfo(MappedEditorFactoryInfo.COMPONENT_CONFIG_INFO,
                                                 jcpcc);
  }

  /**
   * The holder class defers creating the shared factory until the first call. JVM class
   * initialisation makes that creation happen once.
   */
  public static JDevClassPickerEditorFactory getFieldEditorFactory() {
    return JDevClassPickerEditorFactorySingleton.instance;
  }

  public Component getTearOffEditor() {
    return null;
  }

  public TableCellRenderer getValueRenderer() {
    return DisplayValueRenderer.getTableCellRenderer();
  }

  public boolean hasAdvancedEditor() {
    return true;
  }

  public boolean hasInPlaceEditor() {
    return true;
  }

  public boolean hasTearOffEditor() {
    return false;
  }

  public boolean hasValueRenderer() {
    return true;
  }

  public void setEditorValue(Object value) {
    setValue(value);
  }

  public XmlContext getXmlContext() {
    return _xmlContext;
  }

  /**
   * Get the IDE context used by the class picker, created from the
   * current XmlContext.
   *
   * @return The context for the class picker.
   */
  protected Context getClassPickerIdeContext() {
    // A new IDE context is created on each call, so the picker always sees the project of the
    // current XmlContext.
    return _xmlContext.createContext();
  }

  /**
   * The field is created only once. Each call with a context resets its locale and attaches a
   * class picker built from a fresh IDE context and the current filter. With useEmptyBorder, the
   * field always reports the shared border with a 2-pixel left inset.
   */
  private JTextField getFieldEditor(Boolean useEmptyBorder) {
    if (_field == null) {
      if (useEmptyBorder) {
        _field = new JTextField() {
          @Override
          public Border getBorder() {
            return _sBorder;
          }
        };
      } else {
        _field = new JTextField();
      }
    }

    if (_xmlContext != null) {
      _field.setLocale(_xmlContext.getLocale());
      TextFieldAdapter tfa =
        ClassPickerFactory.attach(_field,
                                  getClassPickerIdeContext(),
                                  27);
      if (_filter != null) {
        tfa.setFilter(new DualFilter(getClassPickerIdeContext(), _filter));
      }
    }
    return _field;
  }

  private static final class JDevClassPickerEditorFactorySingleton {
    private static final JDevClassPickerEditorFactory instance =
      new JDevClassPickerEditorFactory();
  }

  /**
   * Serves as the filter for both the text-field completion and the browser dialog. The filter
   * names are resolved to classes once, through the project's JavaManager or through any instance
   * when the context has no project. Names that do not resolve stay null and are skipped when
   * matching.
   */
  private static class DualFilter
    implements Filter, ClassPackageBrowserFilterV2 {
    public DualFilter(Context context, String[] names) {
      if (context.getProject() == null) {
        _manager = JavaManager.getAnyInstance(null);
      } else {
        _manager = JavaManager.getJavaManager(context.getProject());
      }
      _classes = new JavaClass[names.length];
      for (int i = 0; i < _classes.length; i++) {
        _classes[i] = _manager.getClass(names[i]);
      }
    }

    public boolean acceptPackageName(String name) {
      //can't decide without looking at the class itself -> decide later
      return true;
    }

    public boolean acceptClassName(String packageName, String className) {
      // An empty or null package gives the bare class name. For example, "java.util" and "List"
      // give "java.util.List".
      String fqName =
        packageName == null || "".equals(packageName) ? className :
        packageName + '.' + className;
      JavaClass cls = _manager.getClass(fqName);
      return acceptClass(cls);
    }

    public boolean acceptPackage(String packageName) {
      //can't decide without looking at the package's classes itself ->
      //decide later
      return true;
    }

    public boolean acceptClass(JavaClass cls) {
      // A class that cannot be resolved, or an empty filter list, is accepted without checks.
      if (cls == null || _classes == null || _classes.length == 0) {
        return true;
      }

      boolean result = false;
      // A class must be public and assignable to at least one resolved filter class. If no filter
      // name resolved, no public class passes.
      if (Modifier.isPublic(cls.getModifiers())) {
        for (int i = 0; i < _classes.length; i++) {
          if (_classes[i] != null) {
            result = _classes[i].isAssignableFrom(cls);
            //we stop at the first positive match
            if (result) {
              break;
            }
          }
        }
      }
      return result;
    }

    private JavaClass[] _classes;
    private JavaManager _manager;
  }

  private void _createBrowser() {
    _browser = new ClassPackageBrowserV2();
    // browser mode 2
    _browser.setMode(2);
  }

  private void _updateFilter(XmlContext context, XmlKey key, Node node) {
    // Metadata is consulted only when no explicit filter was set, and each new context replaces
    // the previous result. For example, " a.B, c.D e.F" yields {"a.B", "c.D", "e.F"}. A missing
    // factory or property yields null, which means no filter.
    if (context != null && _filterNotSet) {
      // The metadata's reference factory publishes the filter: one class name, or several separated by blanks or commas.
      ReferenceFactory factory = context.getModel().getXmlMetadataResolver().getReferenceFactory(node);
      Object javaClass = (factory == null) ? null : factory.getProperty("JAVA_CLASS");
      _filter = (javaClass == null) ? null : javaClass.toString().trim().split("[\\s,]+");
    }
  }

  /**
   * Panel that hosts the browser in the custom-editor dialog and ties it to its help topic.
   */
  private final class CustomEditorDecorator
    extends JPanel
    implements VetoableChangeListener {
    public CustomEditorDecorator(Component editor) {
      setLayout(new BorderLayout());
      add(editor, BorderLayout.CENTER);
      //register help topic for the custom editor
      HelpSystem.getHelpSystem().registerTopic(this, "f1_ideclasspkgbrowser_html");
    }

    /**
     * Copies the browser's current selection into the editor value and never vetoes. A null
     * selection leaves the value unchanged.
     */
    public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
      //try to do a late bind
      String browserValue = _browser.getSelection();
      if (browserValue != null) {
        setEditorValue(browserValue);
      }
    }
  }

  //delegation to simple editor support
  public void setValue(Object value) {
    // Property change events are fired by the inner PropertyEditorSupport, so listeners added here
    // see that object as the event source.
    _propertyEditorSupport.setValue(value);
  }

  public boolean isPaintable() {
    return _propertyEditorSupport.isPaintable();
  }

  public void paintValue(Graphics gfx, Rectangle box) {
    _propertyEditorSupport.paintValue(gfx, box);
  }

  public String getJavaInitializationString() {
    return _propertyEditorSupport.getJavaInitializationString();
  }

  public String getAsText() {
    return _propertyEditorSupport.getAsText();
  }

  public String[] getTags() {
    return _propertyEditorSupport.getTags();
  }

  public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
    _propertyEditorSupport.addPropertyChangeListener(listener);
  }

  public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
    _propertyEditorSupport.removePropertyChangeListener(listener);
  }

  private static final Border _sBorder = BorderFactory.createEmptyBorder(0, 2, 0, 0);

  /**
   * Holds the edited value. Every value and text accessor of this editor reads or writes it.
   */
  private PropertyEditor _propertyEditorSupport = new PropertyEditorSupport();

  private JDevXmlContext _xmlContext;
  private ClassPackageBrowserV2 _browser;
  private JComponent _customEditorDecorator;

  /**
   * _filterNotSet tells an explicit filter apart from one derived from metadata, and only the
   * latter is recomputed in _updateFilter.
   */
  private String[] _filter;
  private boolean _filterNotSet = true;

  private TableCellEditor _editor;
  private JTextField _field;
}
