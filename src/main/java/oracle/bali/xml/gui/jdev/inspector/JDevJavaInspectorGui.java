/*
 * Turns a value edit in the inspector into a rename refactoring of the XML declaration under the
 * edited node. getDeclaration maps the node to a DOM position while holding the model's read lock,
 * and then looks up the declaration containing that position. doValueRefactoring titles the rename
 * from the declaration's display-name metadata. It starts a deferrable refactoring executor with
 * preview enabled, whose criteria factory builds rename criteria carrying the old and new values.
 * It returns true only when a declaration was found and the executor was run, and false for a
 * non-JDev context or a node without a declaration.
 */
package oracle.bali.xml.gui.jdev.inspector;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.jdev.dependency.JDevDependencyContext;
import oracle.bali.xml.gui.jdev.refactoring.xdf.criteria.XdfCriteriaUtils;
import oracle.bali.xml.gui.jdev.refactoring.xdf.criteria.XdfSearchCriteria;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.XmlView;
import oracle.bali.xml.model.dependency.DependencyContext;
import oracle.bali.xml.model.dependency.DependencyUtils;
import oracle.bali.xml.model.dependency.ValueInfo;
import oracle.bali.xml.model.dependency.XmlDeclaration;
import oracle.jdeveloper.refactoring.criteria.SearchCriteria;
import oracle.jdeveloper.refactoring.executor.RefactoringCriteriaFactory;
import oracle.jdeveloper.refactoring.executor.RefactoringExecutor;

import org.w3c.dom.Attr;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Node;
import org.w3c.dom.ProcessingInstruction;

public class JDevJavaInspectorGui extends JDevInspectorGui {
  public JDevJavaInspectorGui(XmlView view) {
    super(view);
  }

  /**
   * Renames the XmlDeclaration associated with DOM Node node.
   *
   */
  @Override
  public boolean doValueRefactoring(Node node,
                                    final String oldValue,
                                    final String newValue) {
    XmlContext xmlContext = getGuiContext();
    // The refactoring criteria need a JDevXmlContext, so other contexts cannot rename anything.
    if (!(xmlContext instanceof JDevXmlContext)) {
      return false;
    }
    /* Locate the declaration in question */
    final XmlDeclaration decl = getDeclaration(node);
    if (decl != null) {
      final JDevXmlContext jXmlContext = (JDevXmlContext)xmlContext;
      JDevXmlContext.createContext(jXmlContext);

      /* Create a DependencyContext object to resolve the notion of "metadata". */
      DependencyContext dc = new JDevDependencyContext();
      // Metadata is resolved through a JDevDependencyContext and then used to build a title of the
      // form "Rename <display name>".
      String displayName = (String)decl.getMetadata(dc,
                                                    "displayNameMetadata");
      final String title = "Rename " + displayName;
      // The criteria are built only when the executor asks for them. The anonymous factory
      // captures the final context, declaration, title and both values for that later call.
      RefactoringExecutor.createDeferrableExecutor(
        new RefactoringCriteriaFactory() {
          public SearchCriteria createSearchCriteria() {
            XdfSearchCriteria refactorCriteria =
              XdfCriteriaUtils.createRenameCriteria(jXmlContext, decl,
                                                    title);
            refactorCriteria.setValueInfo(new ValueInfo(oldValue, newValue));
            return refactorCriteria;
          }
        }).setPreviewParam(RefactoringExecutor.PreviewParam.ENABLE_PREVIEW).run();
      // True means the refactoring was handed to the executor, not that a rename was applied.
      return true;
    }
    return false;
  }

   /**
    * Find the XmlDeclaration for the given DOM Node.
    *
    * @param node The node for which the declaration is needed.
    * @return The located XmlDeclaration or null if no declaration
    *         is associated with this node.
    */
  private XmlDeclaration getDeclaration(Node node) {
    XmlDeclaration decl = null;
    XmlModel model = getView().getBaseModel();
    // The read lock covers every DOM access below, and the finally block releases it on every
    // return, including the early null returns.
    model.acquireReadLock();
    try {
      // A null node, or one detached from the document, yields no declaration.
      if (node != null && DomUtils.isInDocumentHierarchy(node)) {
        if (node instanceof ProcessingInstruction) {
          /* No declaration is looked up for processing instructions. */
          return null;
        }
        DomPosition pos;
        // Text and attribute nodes give a position at offset 0 of their own content. Any other
        // node is used only when it has a text value.
        if (node instanceof CharacterData) {
          pos = DomPositionFactory.createTextPosition((CharacterData)node, 0);
        } else if (node instanceof Attr) {
          pos = DomPositionFactory.createAttributePosition((Attr)node, 0);
        } else {
          String text = DomUtils.getTextNodeValue(node);
          if (text == null) {
            return null;
          }
          pos = DependencyUtils.__getDomPosition(node, 0);
        }

        // The declaration found is the one whose range contains the computed position, or null
        // when none does.
        decl = DependencyUtils.findDeclarationContainingPosition(new JDevDependencyContext(),
                                                                 getGuiContext(),
                                                                 pos);
      }
      return decl;
    } finally {
      model.releaseReadLock();
    }
  }
}
