// Stand-in for the host IDE's CodeEditor: the source editor view with its caret.
package oracle.ide.ceditor;

import oracle.ide.view.View;

public class CodeEditor extends View
{
  private int _caret;

  public int getCaretPosition()
  {
    return _caret;
  }

  public void setCaretPosition(int caret)
  {
    _caret = caret;
  }
}
