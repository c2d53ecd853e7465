// Stand-in for the host IDE's ClasspathSingleton: resolves classpath: URLs against a project.
package oracle.jdeveloper.handler.classpath;

import java.net.URL;

import oracle.ide.model.Project;

public class ClasspathSingleton
{
  public URL resolveClasspathURL(Project project, URL url)
  {
    return null;
  }
}
