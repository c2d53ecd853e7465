/*
 * Shared base for the XML refactoring handlers. handleUpdate and handleEvent look up a
 * JDevXmlContext from the IDE context and pass it to the subclass's Impl methods, or return null
 * when there is none. For a search whose criteria are XdfSearchCriteria, the base picks the
 * criteria document's URL and gathers the projects to search. It then fills a UsageModel by
 * running the declaration's findUsages with a callback that turns each reference into a usage
 * entry. getDeclaration finds the declaration at the code editor caret, or at the single selected
 * node in other GUIs. Model reads take the model's read lock and release it in finally.
 */
package oracle.bali.xml.gui.jdev.refactoring.xdf.handler;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.dom.position.DomRange;
import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.base.ceditor.BaseXmlCodeEditorGui;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.jdev.dependency.JDevDependencyContext;
import oracle.bali.xml.gui.jdev.refactoring.xdf.criteria.XdfSearchCriteria;
import oracle.bali.xml.gui.jdev.util.JDevUtils;
import oracle.bali.xml.model.Selection;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.XmlView;
import oracle.bali.xml.model.dependency.DependencyContext;
import oracle.bali.xml.model.dependency.DependencyUtils;
import oracle.bali.xml.model.dependency.FindUsagesCallback;
import oracle.bali.xml.model.dependency.Reference;
import oracle.bali.xml.model.dependency.XmlDeclaration;
import oracle.bali.xml.model.dependency.XmlReference;
import oracle.ide.Context;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.controller.IdeAction;
import oracle.ide.model.DependencyCache;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.javatools.buffer.LineMap;
import oracle.javatools.buffer.TextBuffer;
import oracle.jdeveloper.refactoring.model.BaseUsageEntry;
import oracle.jdeveloper.refactoring.model.ProgressIndicator;
import oracle.jdeveloper.refactoring.model.SearchOperation;
import oracle.jdeveloper.refactoring.model.UsageEntry;
import oracle.jdeveloper.refactoring.model.UsageModel;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Node;
import org.w3c.dom.ProcessingInstruction;

/**
 * Subclasses supply enablement, the event action and the choice of search operation. The search
 * steps below serve any handler whose criteria are XdfSearchCriteria.
 */
public abstract class BaseRefactoringHandler {

    /**
     * Implementation of method to handle the <code>IdeAction.update()</code> method for this handler.
     */
    public Boolean handleUpdate(IdeAction action, Context context) {
        // Returning null instead of true or false here means handleUpdateImpl is only ever called
        // with a non-null xmlContext.
        JDevXmlContext xmlContext = JDevXmlContext.getXmlContext(context);
        if (xmlContext == null) {
            return null;
        }

        return handleUpdateImpl(context, xmlContext);
    }

    public Boolean handleEvent(IdeAction action, Context context) {
        // Same guard as handleUpdate, so handleEventImpl never receives a null xmlContext.
        JDevXmlContext xmlContext = JDevXmlContext.getXmlContext(context);
        if (xmlContext == null) {
            return null;
        }

        return handleEventImpl(context, xmlContext);
    }

    public abstract Boolean handleUpdateImpl(Context context, JDevXmlContext xmlContext);

    public abstract Boolean handleEventImpl(Context context, JDevXmlContext xmlContext);


    /**
     * Returns true when this handler should process the given search operation. The subclasses
     * here decide by the criteria's search type.
     */
    public abstract boolean handlesOperation(SearchOperation searchOperation);   

    /**
     * Only the document of the criteria's XML context is searched, so the set holds at most one
     * URL. For criteria of any other type the set comes back empty.
     */
    public HashSet chooseURLs(SearchOperation searchOperation, Project project, ProgressIndicator progressIndicator) {
        HashSet<URL> urls = new HashSet<URL>();
        if (searchOperation.getCriteria() instanceof XdfSearchCriteria) {
            XdfSearchCriteria criteria = (XdfSearchCriteria)searchOperation.getCriteria();
            JDevXmlContext context = criteria.getJDevXmlContext();

            urls.add(context.getIdeDocument().getURL());                    
        }
        return urls;
      };


      /**
       * The default makes no changes and reports success. DeleteSafelyHandler overrides it to
       * perform the deletion.
       */
      public boolean doChanges(SearchOperation searchOperation, UsageModel usageModel, Project project) {
        return true;
      }
    
      /**
      * Find usages of the declaration held by the search criteria and add them to the usage model.
      * @return the given usage model
      */        
     public UsageModel findUsages (UsageModel um, SearchOperation searchOperation, Project project, URL[] urls, ProgressIndicator progressIndicator) {
         // If the criteria are of another type, or hold no declaration, um is returned unchanged.
         if (searchOperation.getCriteria() instanceof XdfSearchCriteria) {
             XdfSearchCriteria criteria = (XdfSearchCriteria)searchOperation.getCriteria();
             JDevXmlContext context = criteria.getJDevXmlContext();
        
             XmlDeclaration decl = criteria.getXmlDeclaration();
        
             if (decl != null) {
                 findUsagesFromDeclaration(context, decl, um);    
             }
         }
        
         return um;
     }

    

    /**
     * Look through the search criteria and identify or collect the projects that should be searched:
     * the containing project and its downstream projects, or all projects of the workspace.
     * @return Array of projects, or null.
     */
    public Project[] getIncludedProjects(SearchOperation searchOperation, ProgressIndicator progressIndicator) {
        // Example: with containing project A whose downstream projects are B and C, the result
        // holds A, B and C in HashSet order. With no downstream projects it is just A. With no
        // containing project it is every workspace project, or null if the workspace has none. If
        // both the workspace and the project are missing, the result is null.
        if (searchOperation.getCriteria() instanceof XdfSearchCriteria) {                
            try {
                Context context = searchOperation.getCriteria().getContext();
                Workspace workspace = context.getWorkspace();
                Project containingProject = context.getProject();
                Collection<Project> depProjects = null;
                if (workspace != null) {
                    if (containingProject != null) {
                    // The downstream lookup can throw InterruptedException, which is caught below
                    // and turned into a null result.
                    depProjects = DependencyCache.getInstance(context).getDownstreamProjects(containingProject);
                    } else {
                    depProjects = workspace.projects();
                    }
                }
                if(depProjects == null || depProjects.isEmpty()){
                    if (containingProject != null) {
                        return new Project[] {containingProject};
                     } else
                    return null;
                }
                else{
                    if (containingProject != null) {
                        // Collecting into a set lists the containing project only once, even if it
                        // is also reported as downstream.
                        Collection ret = new HashSet(depProjects.size() + 1);
                        ret.add(containingProject);
                        ret.addAll(depProjects);
                        return (Project[])ret.toArray(new Project[ret.size()]);
                    }else 
                        return depProjects.toArray(new Project[depProjects.size()]);                    
                }
            } 
            catch (InterruptedException e) {
            // An interrupted lookup gives the same null result as finding no projects at all.
            return null;
            }
        }
        return null;
    }

    /**
     * Finds the declaration under the user's focus. In a code editor GUI this is the declaration
     * at the caret offset; in other GUIs it is the declaration at the single selected view node,
     * mapped to the model. Returns null when there is no active GUI, no code editor, a negative
     * caret, zero or several selected nodes, a processing instruction, or no declaration at that
     * place.
     */
    protected XmlDeclaration getDeclaration (Context context, JDevXmlContext xmlContext) {
        XmlDeclaration decl = null;
        XmlModel model = xmlContext.getModel();

        XmlGui gui = xmlContext.getActiveGui();
        if (gui != null) {
            if (gui instanceof BaseXmlCodeEditorGui) {
                   CodeEditor ce = JDevUtils.getCodeEditor(xmlContext);
                   if (ce == null) {
                       return null; // no sensible decl
                   }
                // get caret position
                int caret = ce.getCaretPosition();
                // A negative caret gives no position, so no lookup is done and decl stays null.
                if (caret >= 0) {
                    DependencyContext dc = new JDevDependencyContext();
                    decl = DependencyUtils.findDeclarationFromOffset(dc, xmlContext, caret);
                }
            } else {
                // The read lock covers resolving the selection, building the DOM position and the
                // declaration lookup.
                model.acquireReadLock();
                try {
                    // get the node
                    Node modelNode = _getOnlyModelSelectedNode(gui);
                    if (modelNode != null) {
                        // Processing instructions never yield a declaration.
                        if (modelNode instanceof ProcessingInstruction) {
                            return null;
                        }
                        
                        DomPosition pos;                        
                        // Text and other character data are addressed at offset 0 of their
                        // content. Every other node uses a position inside the node.
                        if (modelNode instanceof CharacterData) {
                            pos = DomPositionFactory.createTextPosition((CharacterData)modelNode, 0);
                        } else {
                            pos = DomPositionFactory.inside(modelNode);
                        }
                        decl = DependencyUtils.findDeclarationIncludingAttributes(xmlContext, pos);    
                    }                        
                } finally {
                    model.releaseReadLock();               
                }
            }
        }
        return decl;
    }

    /**
     * Runs the declaration's findUsages under the model's read lock. Each reported reference
     * becomes a usage entry in one of two ways: a ready-made BaseUsageEntry stored on the
     * reference as "usageEntry" metadata, or an entry built from an XmlReference's DOM range. When
     * the usage model holds a list under XDF_USAGE_MODEL_LIST_REFERENCES, every reference the
     * callback gathered is also appended to it.
     */
    protected void findUsagesFromDeclaration(JDevXmlContext context, XmlDeclaration decl, UsageModel um) {
        context.getModel().acquireReadLock();
        try {
            final JDevDependencyContext dc = new JDevDependencyContext();

            FindUsagesCallback callback = new FindUsagesCallback() {

                // Sending a batch through addReference gives each reference in it the same
                // handling as a single one.
                public void addReferences(Collection<? extends Reference> references) {
                    for (Reference reference : references) {
                        addReference(reference);
                    }
                }

                @Override
                public void addReference(Reference reference) {
                    // Superclass handling runs first for each reference. The references the
                    // callback gathers are read back with getReferences after the search.
                    super.addReference(reference);

                    // A reference can carry its own usage entry as metadata; that entry is added
                    // as it is.
                    Object metadata = reference.getMetadata(dc, "usageEntry");
                    if (metadata instanceof BaseUsageEntry) {
                        um.addUsageEntry((BaseUsageEntry)metadata);
                    } else {
                        // A reference that is neither an XmlReference nor carries entry metadata
                        // produces no usage entry.
                        if (reference instanceof XmlReference) {
                            XmlReference ref = (XmlReference) reference;
                            // TODO: figure out how to pass around model of entire file so we don't need cast
                            JDevXmlContext refContext = __deleteMeASAPGetXmlContextFromXmlReference(dc, ref);
                            DomRange range = ref.getDomRange(dc);
                            // An XmlReference without a DOM range produces no entry.
                            if (range != null) {
                                um.addUsageEntry(createUsageEntry(refContext, range));
                            }
                        }
                    }
                }

            };

            decl.findUsages(dc, callback);
            // If the usage model holds no such list, the collected references are not copied
            // anywhere.
            List<Reference> usageModelReferences = um.getProperty(XmlefXdfRefactoringHandler.XDF_USAGE_MODEL_LIST_REFERENCES);
            if (usageModelReferences != null) {
                usageModelReferences.addAll(callback.getReferences());
            }
        } finally {
            context.getModel().releaseReadLock();
            
        }
    }
    
    /**
     * Reads a reference's context by reflection, calling XmlReference's declared
     * getXmlContext(DependencyContext) method after making it accessible. Any exception, including
     * a context that is not a JDevXmlContext failing the cast, is printed and gives null. A null
     * context also gives null.
     */
    JDevXmlContext __deleteMeASAPGetXmlContextFromXmlReference(DependencyContext dc, XmlReference ref) {
        try {
            Method getXmlContext = XmlReference.class.getDeclaredMethod("getXmlContext", DependencyContext.class);
            getXmlContext.setAccessible(true);
            XmlContext context = (XmlContext)getXmlContext.invoke(ref, dc);
            if (context == null) {
                return null;
            }
            return (JDevXmlContext)context;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Uses TYPE_USAGE as the default usage type.
     */
    protected UsageEntry createUsageEntry(JDevXmlContext xmlContext, DomRange range) {
        return createUsageEntry(xmlContext, range, BaseUsageEntry.BaseUsageType.TYPE_USAGE);
    }

    /**
     * Converts a DOM range into a usage entry that stays on one line. Start and end become text
     * offsets in the document, and end is clipped to the last character before the separator of
     * the start's line. Example: a range from offset 10 to 50, where getLineEndOffset for the line
     * holding 10 returns 30, gives start 10, end 29 and length 19. A null range leaves start and
     * end at -1, giving length 0.
     */
    protected UsageEntry createUsageEntry(JDevXmlContext xmlContext, DomRange range, BaseUsageEntry.BaseUsageType usage) {
        XMLSourceNode xml = xmlContext.getIdeDocument();
        XmlModel model = xmlContext.getModel();
        int start = -1;
        int end = -1;
        
        if (range != null) {
            start = model.getTextOffset(range.getStart());
            end = model.getTextOffset(range.getEnd());
            
            if ((start != -1) && (end != -1)) {
                // don't span beyond the line
                TextBuffer textBuffer = xml.acquireTextBuffer();
                try {
                    LineMap lineMap = textBuffer.getLineMap();
                    int lineEnd = lineMap.getLineEndOffset(lineMap.getLineFromOffset(start))-1; // don't include line separator
                    end = (lineEnd < end)?lineEnd:end;
                } finally {
                    xml.releaseTextBuffer();
                }
            }
        } 
        
        // The entry's length is end minus start, and its validity is tied to the buffer.
        return UsageEntry.createEntry(
            xmlContext.getProject(), xml.getURL(), start, end - start,
            usage, UsageEntry.VALIDITY_BUFFER);
    }


    /**
     * Maps a text offset to the target node of the DOM position at that offset, reading under the
     * model's read lock.
     */
    protected Node getNodeFromOffset(JDevXmlContext context, int offset){
        Node node = null;
        context.getModel().acquireReadLock();
        try {
            DomPosition pos = context.getModel().getDomModel().getDomPosition(offset, true);
            node = pos.getTargetNode();
        } finally {
            context.getModel().releaseReadLock();
        }
        return node;
      }


    /**
     * Returns the model node for the view's selection, or null unless exactly one node is
     * selected. Both callers here hold the model's read lock while calling it.
     */
    protected static Node _getOnlyModelSelectedNode(XmlGui gui) {
        XmlView view = gui.getView();
        Selection selection = view.getSelection();

        // only a single selected node is accepted
        if (selection.getSelectedNodesCount() != 1) return null;

        // get the node at view level, and convert to model
        Node selectedNode = selection.getFirstSelectedNode();

        return view.viewToModel(selectedNode);
    }
}
