// Stand-in for the host IDE's UIUtils: Swing layout helpers.
package oracle.bali.xml.gui.swing.util;

import java.awt.FlowLayout;

import javax.swing.JPanel;

public final class UIUtils
{
  /** A row: a label, then its field. */
  public static JPanel createLabelFieldPanel()
  {
    return new JPanel(new FlowLayout(FlowLayout.LEADING, 5, 0));
  }
}
