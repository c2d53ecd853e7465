/*
 * Replaces the model's clear action with a safe delete. Running the action builds safe-delete
 * criteria from the action's JDevXmlContext and hands them to the refactoring framework, which
 * runs the delete later. A commit failure is logged at SEVERE on the model's logger and is not
 * passed on to the caller.
 */
package oracle.bali.xml.gui.jdev.action;

import java.awt.event.ActionEvent;
import java.util.logging.Level;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.jdev.refactoring.xdf.criteria.XdfCriteriaUtils;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.action.ClearAction;
import oracle.bali.xml.model.action.ModelAction;
import oracle.jdeveloper.refactoring.criteria.SearchCriteria;
import oracle.jdeveloper.refactoring.executor.RefactoringCriteriaFactory;
import oracle.jdeveloper.refactoring.util.Refactorings;

public class DeleteAction extends ClearAction {
    public DeleteAction(final String mnemonicAndDisplayName)
    {
        super(mnemonicAndDisplayName);
    }


    public void actionPerformed(ActionEvent event)
    {
        try
        {
            __doClear(this);
        }
        catch (XmlCommitException e)
        {
            getModel().getLogger().
                log(Level.SEVERE, "Validation failed in:" + this, e);
        }
    }


    /**
     * A static helper that accepts any ModelAction; the model's context must be a JDevXmlContext,
     * or the cast throws ClassCastException.
     */
    static void __doClear(final ModelAction action)
      throws XmlCommitException {

        final JDevXmlContext xmlContext =
            (JDevXmlContext) action.getModel().getContext();

        // create a new XML context
        xmlContext.createContext();


        // The factory builds the criteria only when the refactoring framework asks for them, using
        // the xmlContext it captured.
        RefactoringCriteriaFactory refactoringCriteriaFactory =
                                              new RefactoringCriteriaFactory() {

            public SearchCriteria createSearchCriteria() {
                return
                XdfCriteriaUtils.createSafeDeleteSelectionCriteria(xmlContext,
                                                 "Delete Safely");
            }
        };
        Refactorings.runSafeDeleteDeferrably(refactoringCriteriaFactory);
    }
}
