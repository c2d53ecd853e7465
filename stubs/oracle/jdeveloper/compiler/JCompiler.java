// Stand-in for the host IDE's JCompiler: runs the registered translators over the files they can build.
package oracle.jdeveloper.compiler;

import java.util.ArrayList;
import java.util.List;

public class JCompiler
{
  private static final JCompiler _INSTANCE = new JCompiler();
  private final List<Translator> _translators = new ArrayList<Translator>();

  public static JCompiler getInstance()
  {
    return _INSTANCE;
  }

  public void registerTranslator(Translator translator)
  {
    _translators.add(translator);
  }

  public void unregisterTranslator(Translator translator)
  {
    _translators.remove(translator);
  }
}
