// Stand-in for the host IDE's FileBuilderModel: names, types and builds the file of a FileBuilder.
package oracle.jdeveloper.builder.file;

import java.net.URL;

import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.jdeveloper.builder.AbstractBuilderModel;
import oracle.jdeveloper.builder.SourceModel;

public abstract class FileBuilderModel extends AbstractBuilderModel
{
  private final Context _context;
  private final String _extension;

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

  protected boolean buildFile(Node node)
  {
    return false;
  }

  public static class FileSourceModel extends SourceModel
  {
    private final FileBuilderModel _owner;
    private URL _url;

    public FileSourceModel(FileBuilderModel owner)
    {
      _owner = owner;
    }

    protected Class getNodeType()
    {
      return null;
    }

    public URL getURL()
    {
      return _url;
    }
  }
}
