// Stand-in for the host IDE's OracleIcons: icons by name, blank placeholders here.
package oracle.javatools.icons;

import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class OracleIcons
{
  public static Icon getIcon(String name)
  {
    return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), name);
  }

  public static Image toImage(Icon icon)
  {
    BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
    icon.paintIcon(null, image.getGraphics(), 0, 0);
    return image;
  }
}
