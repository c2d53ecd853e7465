// Stand-in for the host IDE's FileBuilderModel: names, types and builds the file of a FileBuilder.
package oracle.jdeveloper.builder.file;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;

import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.jdeveloper.builder.AbstractBuilderModel;
import oracle.jdeveloper.builder.SourceModel;

public abstract class FileBuilderModel extends AbstractBuilderModel
{
  private final Context _context;
  private final String _extension;
  private URL _url;

  protected FileBuilderModel(Context context, String extension)
  {
    _context = context;
    _extension = extension;
  }

  public abstract String getFileType();

  public abstract String getBuilderType();

  public abstract boolean getEnforceFileExtension();

  protected abstract String getBaseName();

  protected abstract SourceModel createSourceModel();

  /** Creates the (empty) file; false when it exists already or cannot be made. */
  protected boolean buildFile(Node node)
  {
    try
    {
      File f = new File(node.getURL().toURI());
      f.getParentFile().mkdirs();
      Files.createFile(f.toPath());
      return true;
    }
    catch (IOException | java.net.URISyntaxException e)
    {
      return false;
    }
  }

  /** The file in the project directory: name as given (extension added if enforced), else base name, a free number, extension. */
  File chooseFile(String name)
  {
    File dir = _context.getProject().getDirectory();
    if (name != null)
      return new File(dir, getEnforceFileExtension() && !name.endsWith(_extension) ? name + _extension : name);
    for (int n = 1; ; n++)
    {
      File f = new File(dir, getBaseName() + n + _extension);
      if (!f.exists())
        return f;
    }
  }

  void setURL(URL url)
  {
    _url = url;
  }

  public static class FileSourceModel extends SourceModel
  {
    private final FileBuilderModel _owner;

    public FileSourceModel(FileBuilderModel owner)
    {
      _owner = owner;
    }

    /** The type of node to create; by default a plain Node. */
    protected Class getNodeType()
    {
      return Node.class;
    }

    public URL getURL()
    {
      return _owner._url;
    }
  }
}
