// Stand-in for the host IDE's UrlReference: a reference to a file known by its URL.
package oracle.bali.xml.gui.jdev.dependency.url;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.dependency.Declaration;
import oracle.bali.xml.model.dependency.DependencyContext;
import oracle.bali.xml.model.dependency.Reference;
import oracle.javatools.status.Issue;
import oracle.javatools.status.Severity;

import org.w3c.dom.Node;

public abstract class UrlReference extends Reference
{
  private final URL _url;

  protected UrlReference(XmlContext context, Node node, int start, int end, URL url)
  {
    super(context, node, start, end);
    _url = url;
  }

  public URL getURL()
  {
    return _url;
  }

  /** The file, when a local file exists at the URL; else null. */
  public Declaration findDeclaration(DependencyContext context)
  {
    try
    {
      return _url != null && "file".equals(_url.getProtocol()) && new File(_url.toURI()).exists()
        ? new UrlDeclaration(_url) : null;
    }
    catch (URISyntaxException e)
    {
      return null;
    }
  }

  /** A file a UrlReference resolves to. */
  public static class UrlDeclaration implements Declaration
  {
    private final URL _url;

    public UrlDeclaration(URL url)
    {
      _url = url;
    }

    public URL getURL()
    {
      return _url;
    }
  }

  /** An issue about a file that is not on this machine. */
  public static class RemoteURLIssue extends Issue
  {
    public RemoteURLIssue(Severity severity, String message)
    {
      super(severity, message);
    }
  }
}
