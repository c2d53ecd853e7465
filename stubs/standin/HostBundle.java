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
      { "GalleryArb.104", "XML File" },
      { "GalleryArb.105", "Creates an empty XML file" },
      { "WizardsArb.200", "Create XML File" },
      { "WizardsArb.201", "XML File" },
      { "WizardsArb.202", "untitled" },
      { "RENAME_NO_UPDATE", "Some usages cannot be updated:\n{0}Rename anyway, leaving them as they are?" },
      { "RefactoringArb.1", "&Refactor" },
      { "RefactoringArb.2", "Find &Usages" },
      { "RefactoringArb.3", "Re&name" },
      { "RefactoringArb.4", "&Delete Safely" },
      { "RefactoringArb.5", "&Move" },
      { "RefactoringArb.38", "&Rename To:" },
      { "RefactoringArb.39", "&Preview" },
    };
  }
}
