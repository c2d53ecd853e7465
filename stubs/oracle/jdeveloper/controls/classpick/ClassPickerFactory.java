// Stand-in for the host IDE's ClassPickerFactory: attaches class name completion to text fields.
package oracle.jdeveloper.controls.classpick;

import javax.swing.JTextField;

import oracle.ide.Context;

public final class ClassPickerFactory
{
  public static TextFieldAdapter attach(JTextField field, Context context, int flags)
  {
    return new TextFieldAdapter();
  }
}
