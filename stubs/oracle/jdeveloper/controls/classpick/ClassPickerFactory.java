// Stand-in for the host IDE's ClassPickerFactory: attaches class name completion to text fields.
package oracle.jdeveloper.controls.classpick;

import javax.swing.JTextField;

import oracle.ide.Context;

public final class ClassPickerFactory
{
  /** Attaches a class picker to the field, replacing any earlier one; flags are the picker's options. */
  public static TextFieldAdapter attach(JTextField field, Context context, int flags)
  {
    TextFieldAdapter adapter = new TextFieldAdapter(field, context);
    field.putClientProperty(TextFieldAdapter.class, adapter);
    return adapter;
  }
}
