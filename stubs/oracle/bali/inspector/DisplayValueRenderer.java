// Stand-in for the host IDE's DisplayValueRenderer: renders property values in the inspector's table.
package oracle.bali.inspector;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

public final class DisplayValueRenderer
{
  public static TableCellRenderer getTableCellRenderer()
  {
    return new DefaultTableCellRenderer();
  }
}
