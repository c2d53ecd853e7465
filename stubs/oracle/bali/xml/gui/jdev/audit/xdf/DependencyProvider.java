// Stand-in for the host IDE's DependencyProvider: a reference that tells the audit what it depends on.
package oracle.bali.xml.gui.jdev.audit.xdf;

import java.util.List;

import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.jdeveloper.audit.model.Dependency;

public interface DependencyProvider
{
  List<Dependency> getDependencies(Workspace workspace, Project project, boolean isBroken);
}
