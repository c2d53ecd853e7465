// Stand-in for the host IDE's ContextualPropertyEditor: a property editor told which node it edits.
package oracle.bali.xml.model.metadata;

public interface ContextualPropertyEditor
{
  void setContext(PropertyEditorContext context);

  void clearContext();
}
