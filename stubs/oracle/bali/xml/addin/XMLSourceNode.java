// Stand-in for the host IDE's XMLSourceNode: an XML document node; its text lives in a TextBuffer and is saved back to the file.
package oracle.bali.xml.addin;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import oracle.bali.xml.model.XmlModel;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.javatools.buffer.TextBuffer;

public class XMLSourceNode extends Node
{
  private TextBuffer _buffer;
  private XmlModel _model;
  private boolean _open;

  public XMLSourceNode(URL url)
  {
    super(url);
  }

  public File getFile()
  {
    try
    {
      return new File(getURL().toURI());
    }
    catch (URISyntaxException e)
    {
      throw new IllegalStateException(e);
    }
  }

  public synchronized TextBuffer acquireTextBuffer()
  {
    if (_buffer == null)
    {
      try
      {
        File f = getFile();
        _buffer = new TextBuffer(f.isFile() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "");
      }
      catch (IOException e)
      {
        throw new UncheckedIOException(e);
      }
    }
    return _buffer;
  }

  public void releaseTextBuffer()
  {
  }

  /** Writes the text buffer back to the file. */
  public void save()
  {
    try
    {
      Files.write(getFile().toPath(), acquireTextBuffer().getText().getBytes(StandardCharsets.UTF_8));
    }
    catch (IOException e)
    {
      throw new UncheckedIOException(e);
    }
  }

  public synchronized XmlModel getModel(Object ignored)
  {
    if (_model == null)
      _model = new XmlModel(this);
    return _model;
  }

  public boolean isXmlSyntax(Project project)
  {
    return true;
  }

  public boolean isOpen()
  {
    return _open;
  }

  public void setOpen(boolean open)
  {
    _open = open;
  }
}
