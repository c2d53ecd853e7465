// Stand-in for the host IDE's own strings: the few host string ids and keys the extension asks for.
package standin;

import java.util.ListResourceBundle;

public class HostBundle extends ListResourceBundle
{
  protected Object[][] getContents()
  {
    return new Object[][] {
      { "CLEAR_ACTION", "&Delete" },
      { "RENAME_FAILURE", "Rename Failed" },
      { "RENAME_NO_UPDATE", "Some usages cannot be updated:\n{0}Rename anyway, leaving them as they are?" },
    };
  }
}
