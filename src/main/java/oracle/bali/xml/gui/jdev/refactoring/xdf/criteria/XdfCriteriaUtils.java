/*
 * Builds XdfSearchCriteria for find usages, rename and safe delete. Each is tagged with a search
 * type equal to the IDE refactoring command id and given a display name. The string constants are
 * the operation names that XdfSearchCriteria.getOperationName reports for each type.
 */
package oracle.bali.xml.gui.jdev.refactoring.xdf.criteria;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.dependency.XmlDeclaration;
import oracle.jdeveloper.refactoring.RefactoringManager;

import org.w3c.dom.Node;

/**
 * Collection of static XDF-related utilities.
 */
public final class XdfCriteriaUtils
{
  // Refactoring types
  public static final int TYPE_XDF_SEARCH = RefactoringManager.FIND_USAGES_CMD_ID;
  /**
   * Because types reuse the command ids, a criteria's search type can be compared directly with an
   * IDE action's command id.
   */
  public static final int TYPE_XDF_RENAME = RefactoringManager.RENAME_CMD_ID;
  public static final int TYPE_XDF_SAFE_DELETE = RefactoringManager.SAFE_DELETE_CMD_ID;

  public static final String XDF_SEARCH = "XDF_SEARCH";
  public static final String XDF_RENAME = "XDF_RENAME";
  public static final String XDF_SAFE_DELETE = "XDF_SAFE_DELETE";

  // XdfSearchCriteria factories

  public static XdfSearchCriteria createFindUsagesCriteria(
    JDevXmlContext xmlctxt, XmlDeclaration decl, String displayName )
  {
    XdfSearchCriteria sc =
      new XdfSearchCriteria( xmlctxt, TYPE_XDF_SEARCH );
    // A null declaration is ignored by setXmlDeclaration, so the criteria keeps no offset and
    // getXmlDeclaration later returns null.
    sc.setXmlDeclaration( decl );
    sc.setDisplayName( displayName );
    return sc;
  }


  public static XdfSearchCriteria createSafeDeleteCriteria(JDevXmlContext xmlctxt,
                                                        Node n,
                                                        String displayName)
  {
    XdfSearchCriteria sc = new XdfSearchCriteria( xmlctxt, TYPE_XDF_SAFE_DELETE );
    sc.setDeleteNode(n);
    // A node-based delete explicitly clears the selection flag, so a handler can tell it apart
    // from the selection variant below, which leaves the node null.
    sc.setDeleteSelection(false);
    sc.setDisplayName(displayName);
    return sc;
  }

  public static XdfSearchCriteria createSafeDeleteSelectionCriteria(JDevXmlContext xmlctxt,
                                                                 String displayName)
  {
    XdfSearchCriteria sc = new XdfSearchCriteria( xmlctxt, TYPE_XDF_SAFE_DELETE );
    sc.setDeleteSelection(true);
    sc.setDisplayName(displayName);
    return sc;
  }

  public static XdfSearchCriteria createRenameCriteria( JDevXmlContext xmlctxt,
                                      XmlDeclaration decl,
                                      String displayName)
  {
    // Rename sets no delete node or selection flag; they keep their defaults of null and false.
    XdfSearchCriteria sc = new XdfSearchCriteria( xmlctxt, TYPE_XDF_RENAME );
    sc.setXmlDeclaration( decl );

    sc.setDisplayName(displayName);
    return sc;
  }

  private XdfCriteriaUtils()
  {
    super();
  }
}
