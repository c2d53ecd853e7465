// Stand-in for the host IDE's EditorManager: opens documents in code editors and owns the editors' context menu.
package oracle.ide.editor;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.base.ceditor.BaseXmlCodeEditorGui;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlView;
import oracle.ide.Context;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.controller.ContextMenu;
import oracle.ide.model.Node;
import oracle.ide.model.Project;

public final class EditorManager
{
  private static final EditorManager _INSTANCE = new EditorManager();
  private final ContextMenu _menu = new ContextMenu();

  public static EditorManager getEditorManager()
  {
    return _INSTANCE;
  }

  public ContextMenu getContextMenu()
  {
    return _menu;
  }

  /**
   * Opens the node in a code editor with the caret at offset and returns the editor's context; an XML
   * document's context gets the code editor's XML GUI as its active GUI.
   */
  public Context openCodeEditor(Node node, Project project, int caret)
  {
    CodeEditor editor = new CodeEditor();
    Context context = new Context();
    context.setNode(node);
    context.setProject(project);
    context.setView(editor);
    if (node instanceof XMLSourceNode)
    {
      XMLSourceNode xml = (XMLSourceNode)node;
      if (caret < 0 || caret > xml.acquireTextBuffer().getText().length())
        throw new IllegalArgumentException("offset out of range: " + caret);
      xml.setOpen(true);
      JDevXmlContext xmlContext = JDevXmlContext.getXmlContext(context);
      xmlContext.setActiveGui(new BaseXmlCodeEditorGui(new XmlView(xmlContext.getModel())));
    }
    editor.setCaretPosition(caret);
    return context;
  }
}
