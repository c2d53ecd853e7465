// Stand-in for the host IDE's ClasspathSingleton: resolves classpath: URLs against a project.
package oracle.jdeveloper.handler.classpath;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import oracle.ide.model.Project;

public class ClasspathSingleton
{
  /** classpath:PATH as the project's src/PATH, else classes/PATH, else (missing) src/PATH; other URLs as they are. */
  public URL resolveClasspathURL(Project project, URL url)
  {
    if (!"classpath".equals(url.getProtocol()))
      return url;
    String path = url.getPath().replaceFirst("^/+", "");
    File f = new File(project.getDirectory(), "src/" + path);
    if (!f.exists() && new File(project.getDirectory(), "classes/" + path).exists())
      f = new File(project.getDirectory(), "classes/" + path);
    try
    {
      return f.toURI().toURL();
    }
    catch (MalformedURLException e)
    {
      throw new IllegalArgumentException(e);
    }
  }
}
