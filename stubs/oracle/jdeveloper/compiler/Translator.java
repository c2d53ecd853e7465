// Stand-in for the host IDE's Translator: a compiler step for some kinds of files.
package oracle.jdeveloper.compiler;

import java.util.ArrayList;

import oracle.ide.model.Project;
import oracle.ojc.interfaces.Storage;

public interface Translator
{
  String getName();

  boolean canBuild(Storage storage);

  void setLog(Log log);

  int translate(Project project, boolean rebuild, ArrayList sources, ArrayList results);

  /** Where a translator reports its errors and warnings. */
  interface Log
  {
    int nerrors();

    void warning(Storage storage, int line, int column, int id, String message);

    void error(Storage storage, int line, int column, int id, String message);
  }
}
