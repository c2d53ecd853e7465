/*
 * Implements Delete Safely for XML. The node to delete comes from the caret in a code editor, or
 * from the single selected node in other GUIs. The action is enabled only when the model's
 * metadata resolver reports that node as deletable. The event starts a safe-delete refactoring
 * whose criteria carry the node. findUsages gathers the declarations made by the node's subtree,
 * or by the selected nodes, and reports references to them that come from outside those nodes.
 * doChanges removes the node, or deletes the model selection when the criteria hold none, inside
 * one named non-validating transaction.
 */
package oracle.bali.xml.gui.jdev.refactoring.xdf.handler;

import java.net.URL;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.position.DomRange;
import oracle.bali.xml.dom.traversal.DocumentTreeTraversal;
import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.base.ceditor.BaseXmlCodeEditorGui;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.jdev.dependency.JDevDependencyContext;
import oracle.bali.xml.gui.jdev.refactoring.xdf.criteria.XdfCriteriaUtils;
import oracle.bali.xml.gui.jdev.refactoring.xdf.criteria.XdfSearchCriteria;
import oracle.bali.xml.gui.jdev.util.JDevUtils;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.dependency.Declaration;
import oracle.bali.xml.model.dependency.DependencyUtils;
import oracle.bali.xml.model.dependency.FindUsagesCallback;
import oracle.bali.xml.model.dependency.Reference;
import oracle.bali.xml.model.dependency.XmlDeclaration;
import oracle.bali.xml.model.dependency.XmlReference;
import oracle.bali.xml.model.task.NonValidatingTransactionTask;
import oracle.bali.xml.util.XmlModelUtils;
import oracle.ide.Context;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.model.Project;
import oracle.jdeveloper.refactoring.criteria.SearchCriteria;
import oracle.jdeveloper.refactoring.executor.RefactoringCriteriaFactory;
import oracle.jdeveloper.refactoring.model.BaseUsageEntry;
import oracle.jdeveloper.refactoring.model.ProgressIndicator;
import oracle.jdeveloper.refactoring.model.SearchOperation;
import oracle.jdeveloper.refactoring.model.UsageModel;
import oracle.jdeveloper.refactoring.util.Refactorings;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;

public class DeleteSafelyHandler extends BaseRefactoringHandler {

    /**
     * Enabled only for a node that has a parent, since doChanges removes the node from its parent.
     * The deletable test runs under the read lock.
     */
    public Boolean handleUpdateImpl(Context context, JDevXmlContext xmlContext) {
        Node node = _findDeleteNode(xmlContext);
        if (node == null || node.getParentNode() == null) return false;

        // Test if we can delete the selected item.
        boolean r;
        XmlModel model = xmlContext.getModel();
        model.acquireReadLock();
        try {
            r = model.getXmlMetadataResolver().isDeletable(node);
        } finally {
            model.releaseReadLock();
        }

        return r;
    }

    /**
     * Repeats the enablement checks before starting. The anonymous factory captures
     * jDevXmlContext, node and displayName, and builds the safe-delete criteria only when
     * createSearchCriteria is called.
     */
    public Boolean handleEventImpl(Context context, final JDevXmlContext jDevXmlContext) {
        Node node = _findDeleteNode(jDevXmlContext);
        if (node == null || node.getParentNode() == null) {
            return false;
        }

        // Test if we can delete the selected item.
        boolean isDeletable = false;
        XmlModel model = jDevXmlContext.getModel();
        model.acquireReadLock();
        try {
            isDeletable = model.getXmlMetadataResolver().isDeletable(node);
        } finally {
            model.releaseReadLock();
        }
        
        if (isDeletable) {
            // This fixed string becomes the display name carried by the criteria.
            final String displayName = "Delete Safely";
                
            RefactoringCriteriaFactory refactoringCriteriaFactory =
                      new RefactoringCriteriaFactory() {
                          public SearchCriteria createSearchCriteria() {
                              return XdfCriteriaUtils.createSafeDeleteCriteria(jDevXmlContext, node, displayName);
                          }
                      };

            return Refactorings.runSafeDeleteDeferrably(refactoringCriteriaFactory);
        }
            
        // A node that is missing, has no parent or is not deletable starts nothing and returns
        // false.
        return false;    
    }    
    /**
     * Claims only Xdf criteria whose search type is TYPE_XDF_SAFE_DELETE. FindUsagesHandler claims
     * TYPE_XDF_SEARCH instead.
     */
    public boolean handlesOperation(SearchOperation searchOperation) {
        SearchCriteria criteria = searchOperation.getCriteria();
        if (criteria instanceof XdfSearchCriteria) {
            if (((XdfSearchCriteria)criteria).getSearchType() == XdfCriteriaUtils.TYPE_XDF_SAFE_DELETE) {
                return true;
            }
        }
        return false;
    }
  
    public boolean doChanges(SearchOperation searchOperation, UsageModel usageModel, Project project) {
        // The cast requires XdfSearchCriteria, the type handlesOperation checks for.
        final XdfSearchCriteria criteria = (XdfSearchCriteria)searchOperation.getCriteria();
        JDevXmlContext context = criteria.getJDevXmlContext();
        final Node node = criteria.getDeleteNode();

        (new NonValidatingTransactionTask() {
            // The transaction, run below on the context's model, is named after the criteria's
            // short title.
            protected String computeTransactionName(AbstractModel model) {
                return criteria.getShortTitle();
            }

            protected void performTask(AbstractModel model) throws XmlCommitException {
                // A node in the criteria is detached from its parent. Without one, the model's
                // current selection is deleted instead.
                if (node != null) {
                    Node parent = node.getParentNode();
                    parent.removeChild(node);
                } else {
                    XmlModelUtils.
                        deleteSelection(model, "delete", true);
                }
            }
        }).run(context.getModel());
        // Reports success once the transaction task has been run.
        return true;
    }
    
    /**
     * Find usages of the declarations in the nodes to delete, ignoring references from within those nodes.
     */        
    public UsageModel findUsages(UsageModel um, SearchOperation searchOperation, Project project, URL[] urls, ProgressIndicator progressIndicator) {
        // The set of nodes being deleted is built first, so that references located inside it can
        // be skipped. Example: an element that declares a name and also contains a reference to it
        // reports nothing for that inner reference, while a reference elsewhere in the document is
        // reported.
        XdfSearchCriteria criteria = (XdfSearchCriteria)searchOperation.getCriteria();
        JDevXmlContext context = criteria.getJDevXmlContext();
        Node node = criteria.getDeleteNode();
            
        XmlModel model = context.getModel();
        model.acquireReadLock();
        try {
            // The LinkedHashSet keeps traversal order and drops nodes reached twice, such as a
            // selected node nested inside another selected node's subtree.
            Set<Node> nodeSet = new LinkedHashSet<Node>();
            if (node != null) {
                nodeSet.addAll(_getNodeSet(node));
            } else {
                // From Selection
                Iterator<Node> itr_n = model.getSelection().getSelectedNodes();
                while(itr_n.hasNext()) {
                    Node currNode = itr_n.next();
                    nodeSet.addAll(_getNodeSet(currNode));
                }
            }
            _findAllReferencesFromNodeSet(context, nodeSet, um);
        } finally {
          model.releaseReadLock();
        }
        return um;
    }    

    /**
     * An attribute stands alone. Any other node expands to every node of its subtree, walked with
     * DocumentTreeTraversal.
     */
    private Set<Node> _getNodeSet(Node node) {
        Set<Node> nodeSet = null;
        if (DomUtils.isAttribute(node)) {
            nodeSet = new LinkedHashSet<Node>();
            nodeSet.add(node);
        } else {            
            nodeSet = DomUtils.getNodesInSubtree(DocumentTreeTraversal.INSTANCE,node);
        }
        return nodeSet;
    }

    /**
     * For each element in the set, searches usages of the declarations it makes and of those made
     * by its attributes. Non-element entries are skipped, so a set holding only an attribute runs
     * no search.
     */
    private void _findAllReferencesFromNodeSet(JDevXmlContext context, Set<Node>nodeSet, UsageModel um) {
        if (nodeSet == null) return;
        Iterator<Node> nodeItor = nodeSet.iterator();
        Iterator declsItor = null;
        while(nodeItor.hasNext()) {
            Node node = nodeItor.next();
            if (!DomUtils.isElement(node)) {
                // only elements are searched; their attributes are handled below
                continue;
            }
            Collection<Declaration> decls = DependencyUtils.getDeclarations(context, node);            
            declsItor = decls.iterator(); 
            while(declsItor.hasNext())
            {
                // The cast requires every declaration returned for an element to be an
                // XmlDeclaration.
                XmlDeclaration decl = (XmlDeclaration)declsItor.next();
                _findUsagesWithExclusion(context, decl, um, nodeSet);
            }
            // declarations made by the element's attributes
            Iterable<Attr> attrIterable = DomUtils.getAttributesIterable(node);
            if (attrIterable != null) {
               Iterator attrItor = attrIterable.iterator();              
               while(attrItor.hasNext())
               {
                   Node attr = (Node)attrItor.next();
                   Collection<Declaration> c = DependencyUtils.getDeclarations(context, attr);
                   Iterator declItor = c.iterator();   
                    while(declItor.hasNext())
                    {
                        XmlDeclaration decl = (XmlDeclaration)declItor.next();
                        _findUsagesWithExclusion(context, decl, um, nodeSet);
                    }
               }
           }
        }
    }

    /**
     * Handles references like findUsagesFromDeclaration, with two differences. A built entry is
     * dropped when its range starts on a node in nodeSet. The gathered references are not copied
     * into the usage model's reference list.
     */
    private void _findUsagesWithExclusion(JDevXmlContext context, XmlDeclaration decl, final UsageModel um, final Set<Node> nodeSet) {
        context.getModel().acquireReadLock();
        try {
            final JDevDependencyContext dc = new JDevDependencyContext();

            FindUsagesCallback callback = new FindUsagesCallback() {

                public void addReferences(Collection<? extends Reference> references) {
                    for (Reference reference : references) {
                        addReference(reference);
                    }
                }

                @Override
                public void addReference(Reference reference) {
                    super.addReference(reference);

                    Object metadata = reference.getMetadata(dc, "usageEntry");
                    // Entries supplied as metadata are added without the nodeSet exclusion test.
                    if (metadata instanceof BaseUsageEntry) {
                        um.addUsageEntry((BaseUsageEntry)metadata);
                    } else {
                        if (reference instanceof XmlReference) {
                            XmlReference ref = (XmlReference) reference;
                            // TODO: figure out how to pass around model of entire file so we don't need cast
                            JDevXmlContext refContext = __deleteMeASAPGetXmlContextFromXmlReference(dc, ref);
                            DomRange range = ref.getDomRange(dc);
                            if (range != null) {
                                // Only the node at the start of the range is checked, so a
                                // reference is kept whenever that node lies outside the nodes
                                // being deleted.
                                Node refNode = range.getStart().getTargetNode();
                                if (! nodeSet.contains(refNode)) {
                                    um.addUsageEntry(createUsageEntry(refContext, range));
                                }
                            }
                        }
                    }
                }

            };

            decl.findUsages(dc, callback);
        } finally {
            context.getModel().releaseReadLock();
        }
    }
    /**
     * Chooses the node to delete. In a code editor this is the target node at the caret, with a
     * text node replaced by its parent. In other GUIs it is the single selected model node.
     * Returns null when there is no GUI, no editor, a negative caret or no DOM position.
     */
    private Node _findDeleteNode(JDevXmlContext xmlContext) {
        XmlModel model = xmlContext.getModel();
        Node node = null;

        XmlGui gui = xmlContext.getActiveGui();
        if (gui != null) {
            if (gui instanceof BaseXmlCodeEditorGui) {
                CodeEditor editor = JDevUtils.getCodeEditor(xmlContext);

                if (editor != null) {
                    // get caret position
                    int caret = editor.getCaretPosition();

                    if (caret >= 0) {
                        model.acquireReadLock();
                        try {
                            // The read lock covers the offset-to-position mapping and reading the
                            // parent of a text node.
                            DomPosition pos = xmlContext.getModel().getDomModel().getDomPosition(caret, true);
                            if (pos != null) {
                                node = pos.getTargetNode();
                                if (node.getNodeType() == Node.TEXT_NODE) { // use the element containing the text
                                    node = node.getParentNode();
                                }
                            }
                        } finally {
                            model.releaseReadLock();
                        }
                    }
                }
            } else {
                model.acquireReadLock();
                try {
                    // get the node
                    Node modelNode = _getOnlyModelSelectedNode(gui);
                    if (modelNode != null) {
                        node = modelNode;
                    }
                } finally {
                    model.releaseReadLock();
                }
            }
        }

        return node;
    }
    
}
