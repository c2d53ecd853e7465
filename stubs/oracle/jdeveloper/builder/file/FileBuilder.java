// Stand-in for the host IDE's FileBuilder: a gallery item that creates one file through its model.
package oracle.jdeveloper.builder.file;

import java.awt.Image;
import java.io.File;
import java.net.URL;

import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.jdeveloper.builder.AbstractBuilderModel;

public abstract class FileBuilder
{
  public abstract String getShortLabel();

  public abstract String getLongLabel();

  protected abstract String getHelpID();

  protected abstract AbstractBuilderModel _buildModel(Context context);

  protected abstract String _getTitleString();

  protected abstract Image getHeaderImage();

  /** Runs the builder for the context's project: the file named, or a fresh name; never overwrites. Returns the saved node. */
  public Node build(Context context, String name) throws Exception
  {
    FileBuilderModel model = (FileBuilderModel)_buildModel(context);
    File file = model.chooseFile(name);
    if (file.exists())
      throw new IllegalStateException(file + " already exists");
    URL url = file.toURI().toURL();
    model.setURL(url);
    Class type = ((FileBuilderModel.FileSourceModel)model.createSourceModel()).getNodeType();
    Node node = (Node)type.getConstructor(URL.class).newInstance(url);
    if (!model.buildFile(node))
      throw new IllegalStateException("cannot create " + file);
    node.save();
    return node;
  }
}
