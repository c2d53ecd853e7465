// Stand-in for the host IDE's UIUtils: Swing layout helpers.
package oracle.bali.xml.gui.swing.util;

import javax.swing.JPanel;

public final class UIUtils
{
  public static JPanel createLabelFieldPanel()
  {
    return new JPanel();
  }
}
