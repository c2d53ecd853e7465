/*
 * Handles Find Usages for XML. The action is enabled when getDeclaration finds a declaration at
 * the caret or at the single selection. The event turns that declaration into find-usages criteria
 * and shows the results, in a new tab when XdfRefactorUtils.__useNewTab says so. Searches with
 * type TYPE_XDF_SEARCH are claimed by handlesOperation, and their usages come from the inherited
 * findUsages.
 */
package oracle.bali.xml.gui.jdev.refactoring.xdf.handler;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.jdev.dependency.JDevDependencyContext;
import oracle.bali.xml.gui.jdev.refactoring.xdf.XdfRefactorUtils;
import oracle.bali.xml.gui.jdev.refactoring.xdf.criteria.XdfCriteriaUtils;
import oracle.bali.xml.gui.jdev.refactoring.xdf.criteria.XdfSearchCriteria;
import oracle.bali.xml.model.dependency.DependencyContext;
import oracle.bali.xml.model.dependency.XmlDeclaration;
import oracle.ide.Context;
import oracle.jdeveloper.refactoring.criteria.SearchCriteria;
import oracle.jdeveloper.refactoring.executor.SearchExecutor;
import oracle.jdeveloper.refactoring.model.SearchOperation;

/**
 * Handler for the "Find Usages" action.  This takes the declaration at the caret
 * or selection, converts it into search criteria and shows its usages.
 */

public class FindUsagesHandler extends BaseRefactoringHandler {

    public Boolean handleUpdateImpl(Context context, JDevXmlContext xmlContext) {
        XmlDeclaration decl = getDeclaration(context, xmlContext);
        return (decl != null);
    }
      
    
    public Boolean handleEventImpl(Context context, JDevXmlContext jDevXmlContext) {
        boolean useNewTab = XdfRefactorUtils.__useNewTab(context);

        XmlDeclaration decl = getDeclaration(context, jDevXmlContext);
        if (decl != null) {
            DependencyContext dc = new JDevDependencyContext();
            // The title is the declaration's displayNameMetadata followed by " usages". If the
            // metadata is missing, string concatenation gives "null usages".
            String displayName = (String) decl.getMetadata(dc, "displayNameMetadata") + " usages";
            SearchExecutor.showUsages(XdfCriteriaUtils.createFindUsagesCriteria(jDevXmlContext, decl, displayName), useNewTab);
            return true;
        }
        return false;
    }

    public boolean handlesOperation(SearchOperation searchOperation) {
        SearchCriteria criteria = searchOperation.getCriteria();
        if (criteria instanceof XdfSearchCriteria) {
            if (((XdfSearchCriteria)criteria).getSearchType() == XdfCriteriaUtils.TYPE_XDF_SEARCH) {
                return true;
            }
        }
        
        return false;
    }
 
}
