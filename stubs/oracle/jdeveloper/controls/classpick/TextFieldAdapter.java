// Stand-in for the host IDE's TextFieldAdapter: the class picker attached to a text field, with the filter of the classes it offers.
package oracle.jdeveloper.controls.classpick;

import javax.swing.JTextField;

import oracle.ide.Context;

public class TextFieldAdapter
{
  private final JTextField _field;
  private final Context _context;
  private Filter _filter;

  public TextFieldAdapter(JTextField field, Context context)
  {
    _field = field;
    _context = context;
  }

  public void setFilter(Filter filter)
  {
    _filter = filter;
  }
}
