/*
 * Turns a resource-bundle declaration id back into a dotted bundle name. The id is resolved to a
 * URL. A jar URL yields its entry path. Any other URL yields its path relative to the first
 * project source root that contains it. getValueFromId then strips the ".properties" suffix and
 * converts slashes to dots, and getRelativePath supplies the relative path for the non-jar case.
 */
package oracle.bali.xml.gui.jdev.dependency.java;

import java.net.URL;
import java.util.Iterator;

import oracle.bali.xml.gui.jdev.dependency.url.UrlReference;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.dependency.DependencyContext;
import oracle.ide.dependency.URLDeclarationProvider;
import oracle.ide.net.JarUtil;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.jdeveloper.model.PathsConfiguration;

import org.w3c.dom.Node;

public class ResourceBundleReference extends UrlReference {
  public ResourceBundleReference(XmlContext xmlContext,
                                 Node nodeContext,
                                 final int start,
                                 final int end,
                                 URL url) {
    super(xmlContext, nodeContext, start, end, url);
  }

  @Override
  protected String getValueFromId(DependencyContext context, String id) {
    URL url = URLDeclarationProvider.getURL(id);
    String path = null;
    // Bundles packaged in a jar already carry a path from the jar root, so no source root lookup
    // is needed.
    if (JarUtil.isJarURL(url)) {
      path = JarUtil.getJarEntry(url);
    } else {
      // The project's configured source roots are the candidate bases for a file that is not
      // inside a jar.
      URLPath sourcePaths =
        PathsConfiguration.getInstance(getProject()).getProjectSourcePath();
      path = getRelativePath(sourcePaths, url);
    }
    if (path != null && path.contains(".properties")) {
      // Cuts the path at the first ".properties", when it has one, and turns slashes into dots.
      // For example, "a/b/Msgs.properties" becomes "a/b/Msgs" and then "a.b.Msgs".
      path = path.substring(0, path.indexOf(".properties"));
    }
    // Null when the URL lies under no source root. For example, "a/b/Msgs" becomes "a.b.Msgs".
    return (path != null ? path.replace("/", ".") : null);
  }

  /**
   * Roots are tried in iteration order, and the first one that is a base for the URL wins. With no
   * matching root, or a null path list, the result is null. If the URL has a fragment, "#fragment"
   * is appended unless the relative spec already ends with it.
   */
  private static String getRelativePath(URLPath projectPaths, URL sourceUrl) {
    String relativePath = null;
    if (projectPaths != null) {
      for (Iterator iterator = projectPaths.iterator();
           iterator.hasNext(); ) {
        URL baseURL = (URL)iterator.next();
        if (URLFileSystem.isBaseURLFor(baseURL, sourceUrl)) {
          String ref = sourceUrl.getRef();
          relativePath = URLFileSystem.toRelativeSpec(sourceUrl, baseURL);
          if (ref != null) {
            ref = "#" + ref;
            if (!relativePath.endsWith(ref)) {
              relativePath = relativePath + ref;
            }
          }
          break;
        }
      }
    }
    return relativePath;
  }
}
