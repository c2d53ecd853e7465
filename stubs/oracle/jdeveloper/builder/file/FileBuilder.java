// Stand-in for the host IDE's FileBuilder: a gallery item that creates one file through its model.
package oracle.jdeveloper.builder.file;

import java.awt.Image;

import javax.swing.Icon;

import oracle.ide.Context;
import oracle.jdeveloper.builder.AbstractBuilderModel;

public abstract class FileBuilder
{
  public abstract String getShortLabel();

  public abstract String getLongLabel();

  protected abstract String getHelpID();

  protected abstract AbstractBuilderModel _buildModel(Context context);

  protected abstract String _getTitleString();

  protected abstract Image getHeaderImage();

  public Icon getIcon()
  {
    return null;
  }
}
