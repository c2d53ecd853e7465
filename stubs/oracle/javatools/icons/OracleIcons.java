// Stand-in for the host IDE's OracleIcons: icons by name.
package oracle.javatools.icons;

import java.awt.Image;

import javax.swing.Icon;

public final class OracleIcons
{
  public static Icon getIcon(String name)
  {
    return null;
  }

  public static Image toImage(Icon icon)
  {
    return null;
  }
}
