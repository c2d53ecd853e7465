// Stand-in for the host IDE's JDevDependencyContext: a dependency context that may carry an IDE context.
package oracle.bali.xml.gui.jdev.dependency;

import oracle.bali.xml.model.dependency.DependencyContext;
import oracle.ide.Context;

public class JDevDependencyContext extends DependencyContext
{
  private final Context _ideContext;

  public JDevDependencyContext()
  {
    this(null);
  }

  public JDevDependencyContext(Context context)
  {
    _ideContext = context;
  }

  public Context getIdeContext()
  {
    return _ideContext;
  }
}
