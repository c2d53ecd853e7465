package oracle.bali.xml.gui.jdev.refactoring.xdf.handler;

import java.util.Collections;
import java.util.List;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.position.DomRange;
import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.jdev.dependency.JDevDependencyContext;
import oracle.bali.xml.gui.jdev.refactoring.xdf.criteria.XdfCriteriaUtils;
import oracle.bali.xml.gui.jdev.refactoring.xdf.criteria.XdfSearchCriteria;
import oracle.bali.xml.gui.jdev.undo.TransactionMediator;
import oracle.bali.xml.model.dependency.CommandResult;
import oracle.bali.xml.model.dependency.DependencyContext;
import oracle.bali.xml.model.dependency.Reference;
import oracle.bali.xml.model.dependency.ValueInfo;
import oracle.bali.xml.model.dependency.XmlDeclaration;
import oracle.bali.xml.share.FastMessageFormat;
import oracle.bali.xml.share.TransactionToken;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Project;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.status.Issue;
import oracle.javatools.status.IssueList;
import oracle.javatools.status.Severity;
import oracle.jdeveloper.refactoring.criteria.SearchCriteria;
import oracle.jdeveloper.refactoring.executor.RefactoringCriteriaFactory;
import oracle.jdeveloper.refactoring.executor.RefactoringExecutor;
import oracle.jdeveloper.refactoring.model.SearchOperation;
import oracle.jdeveloper.refactoring.model.UsageModel;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * RenameHandler is a handler for when the Rename refactoring is performed.
 * This is one of the main methods by which one can rename an object in the XdfModel.
 * This handler will pop up a dialog to get the new name as well as whether
 * to perform a preview. If the preview check box is checked, then this pops
 * up a table explaining the affect of the refactoring operation.
 */

public class RenameHandler extends BaseRefactoringHandler {

  public RenameHandler() {
  }


  /**
   * This is called by the declarative framework to see if we want to enable
   * the rename node. It is enabled when the selected declaration supports
   * the rename command.
   */
  @Override
  public Boolean handleUpdateImpl(Context context, JDevXmlContext xmlContext) {
    XmlDeclaration decl = getDeclaration(context, xmlContext);

    if (decl != null) {
      DependencyContext dc = new JDevDependencyContext();

      return decl.supportsCommand(dc, "renameCommand");
    }
    else
      return false;
  }

  /**
   * Rename the current node selected in this XML node.  This method pops up
   * a rename dialog, collects the new name from the user and also tells
   * the refactoring engine whether to use preview or not.
   *
   * This does the action and throws up the dialog.
   *  @param context
   * @param jDevXmlContext
   */
  @Override
  public Boolean handleEventImpl(Context context, JDevXmlContext jDevXmlContext) {
    // Single-element arrays let the title and old name set inside the if block be read later. The
    // anonymous factory captures only the final copies made below.
    boolean previewChecked = false;

    String newName = null;
    final String[] titleHolder = new String[]{null};
    final String[] oldNameHolder = new String[]{null};

    DependencyContext dc = new JDevDependencyContext();

    XmlDeclaration decl = getDeclaration(context, jDevXmlContext);

    if (decl != null && decl.supportsCommand(dc,
                                             "renameCommand")) {
      String displayName =
        (String)decl.getMetadata(dc, "displayNameMetadata");

      titleHolder[0] = "Rename " + displayName;
      oldNameHolder[0] = _getNodeValueFromDecl(dc, jDevXmlContext, decl);

      XdfXmlDeclRenameDialog dialog =
        new XdfXmlDeclRenameDialog(context, jDevXmlContext.getModel(), titleHolder[0],
                                   oldNameHolder[0]);

      boolean proceed = dialog.runDialog();

      if (proceed) {
        previewChecked = dialog.isPreviewChecked();
        newName = dialog.getNewName();
      } else {
        // cancelled
        return true;
      }
    }

    // newName stays null when there is no declaration or it does not support rename. The method
    // then returns false, whereas a cancelled dialog returns true.
    if (newName != null) {
      final String title = titleHolder[0];
      final String oldName = oldNameHolder[0];
      final String newName2 = newName;

      // The criteria is built inside the factory, not here. It carries the old and new names as a
      // ValueInfo for the rename command.
      RefactoringCriteriaFactory factory =
        new RefactoringCriteriaFactory() {
          public SearchCriteria createSearchCriteria() {
            XdfSearchCriteria refactorCriteria =
              XdfCriteriaUtils.createRenameCriteria(jDevXmlContext, decl,
                                                            title);
            refactorCriteria.setValueInfo(new ValueInfo(oldName, newName2));
            return refactorCriteria;
          }
        };

      // The checkbox decides both ways: checked forces a preview and unchecked disables it.
      RefactoringExecutor.createDeferrableExecutor(factory)
                         .setPreviewParam(previewChecked ? RefactoringExecutor.PreviewParam.FORCE_PREVIEW
                                                            :

                                          RefactoringExecutor.PreviewParam.DISABLE_PREVIEW)
                         .run();
      return true;
    }
    return false;
  }

  /**
   * Whether the handler handles the given SearchOperation.
   *
   * @param searchOperation the search operation
   * @return true if the handler handles the given SearchOperation
   */
  @Override
  public boolean handlesOperation(SearchOperation searchOperation) {
    SearchCriteria criteria = searchOperation.getCriteria();
    // Only the rename search type is accepted. Other XdfSearchCriteria types are left to the other
    // registered handlers.
    if(criteria instanceof XdfSearchCriteria && ((XdfSearchCriteria)criteria).getSearchType() == XdfCriteriaUtils.TYPE_XDF_RENAME)
    {
      return true;
    }
    return false;
  }

  /**
   * Performs the rename; if only advisory issues prevent it, asks the user
   * whether to rename anyway while skipping unsupported updates.
   *
   * @return false if the rename failed
   */
  @Override
  public boolean doChanges(SearchOperation searchOperation, UsageModel usageModel,
                           Project project) {

    XdfSearchCriteria criteria =
      (XdfSearchCriteria)searchOperation.getCriteria();

    CommandResult result =
      performRename(criteria, usageModel, false);

    // The first attempt never skips unsupported updates. Only when the worst issue is advisory is
    // the user asked whether to retry with skipping.
    if (result.getResult() == Severity.ADVISORY) {
      String message = null;

      IssueList issueList = result.getIssueList();

      // Advisory messages are joined one per line. If none is advisory, message stays null when it
      // is formatted.
      for (Issue issue : issueList) {
        if (issue.getSeverity() == Severity.ADVISORY) {
          if (message == null)
            message = issue.getMessage() + "\n";
          else
            message = message + issue.getMessage() + "\n";
        }
      }

      message =
          FastMessageFormat.formatMessage(criteria.getJDevXmlContext().getTranslatedString("RENAME_NO_UPDATE"),
                            message);

      int option =
        MessageDialog.confirmOrCancel(Ide.getMainWindow(), message, criteria.getJDevXmlContext().getTranslatedString("RENAME_FAILURE"));

      // Only option 1 retries. If the user cancels, the result stays ADVISORY and the method still
      // returns true below.
      if (option == 1) {
        result = performRename(criteria, usageModel, true);
      }
    }

    Severity severity = result.getResult();

    // OK and ADVISORY both count as success; any other severity shows an error and returns false.
    if (severity != Severity.OK && severity != Severity.ADVISORY) {
      String title = criteria.getJDevXmlContext().getTranslatedString("RENAME_FAILURE");

      String message = _getIssueListMsg(result.getIssueList(), severity);

      // No issue matched the severity, so the title doubles as the message.
      if (message == null)
        message = title;

          MessageDialog.error(Ide.getMainWindow(), message, title,
                              null);

      return false;
    }
    else {
      return true;
    }
  }


  /**
   * Each call runs the rename command in its own transaction token. A retry from doChanges
   * therefore opens a second transaction.
   */
  private CommandResult performRename(XdfSearchCriteria criteria,
                                      UsageModel usageModel,
                                      boolean skipUnsupportedRenames) {

    CommandResult result = new CommandResult();

    // get the xml declaration
    XmlDeclaration decl = criteria.getXmlDeclaration();

    if (decl != null) {
      DependencyContext dc = new JDevDependencyContext();
      TransactionToken token = TransactionMediator.getInstance().createToken();
      token.setOwnerIfUnset(this);
      token.setNameIfUnset("Rename Operation");
      boolean success = false;

      try {
        // Handlers see an empty usage list unless the usage model both carries references and has
        // entries.
        dc.setTransientProperty("handlerUsages",
                                Collections.emptyList());

        List<Reference> modelReferences = usageModel.getProperty(XmlefXdfRefactoringHandler.XDF_USAGE_MODEL_LIST_REFERENCES);

        if (modelReferences != null &&
            usageModel.getUsageEntries().size() > 0) {
          dc.setTransientProperty("handlerUsages",
                                  modelReferences);
        }

        dc.setTransientProperty("transactionToken",
                                token);

        // When true, the command is asked to skip updates it cannot perform instead of failing on
        // them.
        dc.setTransientProperty("skipUpdate",
                                skipUnsupportedRenames);

        result =
            decl.performCommand(dc, "renameCommand", criteria.getValueInfo());

        if (result.getResult() == Severity.OK)
          success = true;
      }
      finally {
        // Runs even if the command throws. Success is passed only for OK, so an ADVISORY result is
        // dispatched as unsuccessful.
        TransactionToken.dispatch(token, this, success);
      }

      return result;
    }

    // With no declaration nothing changes, yet OK is returned, so doChanges reports success.
    return CommandResult.OK;
  }

  private String _getNodeValueFromDecl(DependencyContext dc, JDevXmlContext context, XmlDeclaration decl) {
    // The read lock is held while the declaration's DOM is read and is released in finally.
    context.getModel().acquireReadLock();

    try {
      DomRange range = decl.getDomRange(dc);
      DomPosition pos = range.getStart();
      Node node = pos.getTargetNode();

      // When the start position names an attribute, the attribute's value is returned rather than
      // the element's. An element's own node value is null under DOM.
      if (pos.hasAttributeQName())
        node =
            DomUtils.getAttribute((Element)node, pos.getAttributeQName());

      return node.getNodeValue();
    }
    finally {
      context.getModel().releaseReadLock();
    }
  }

  /**
   * If several issues share the severity, the last one wins. Returns null if none match.
   */
  private String _getIssueListMsg(IssueList issues, Severity severity) {
    String message = null;

    for (Issue issue : issues) {
      if (issue.getSeverity() == severity) {
        message = issue.getMessage();
      }
    }
    return message;
  }
}
