// Stand-in for the host IDE's Context: what a gesture acts on (view, node, project, workspace, properties).
package oracle.ide;

import java.util.HashMap;
import java.util.Map;

import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.view.View;

public class Context
{
  private View _view;
  private Node _node;
  private Project _project;
  private final Map<String, Object> _properties = new HashMap<String, Object>();

  public Context()
  {
  }

  public Context(Context other)
  {
    _view = other._view;
    _node = other._node;
    _project = other._project;
    _properties.putAll(other._properties);
  }

  public View getView() { return _view; }
  public void setView(View view) { _view = view; }
  public Node getNode() { return _node; }
  public void setNode(Node node) { _node = node; }
  public Project getProject() { return _project; }
  public void setProject(Project project) { _project = project; }

  public Workspace getWorkspace()
  {
    return _project == null ? null : _project.getWorkspace();
  }

  public Object getProperty(String key) { return _properties.get(key); }
  public void setProperty(String key, Object value) { _properties.put(key, value); }
}
