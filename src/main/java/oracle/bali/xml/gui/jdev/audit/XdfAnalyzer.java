/*
 * Audit analyzer that reports broken and remote references in XML documents. When it enters a
 * document, it checks whether any broken-reference rule is enabled. If none is, the analyzer
 * disables itself; otherwise it creates a dependency context that all later visits share. Each
 * element, attribute, comment and doctype visited has its references resolved and validated
 * against that context, with one report per validation issue. References that supply audit
 * dependencies add them to the audit context. When the analyzer leaves the document, it re-enables
 * itself if it was disabled and drops the dependency context.
 */
package oracle.bali.xml.gui.jdev.audit;

import java.util.Collection;
import java.util.List;

import oracle.bali.xml.gui.jdev.audit.xdf.DependencyProvider;
import oracle.bali.xml.gui.jdev.dependency.JDevDependencyContext;
import oracle.bali.xml.gui.jdev.dependency.url.UrlReference;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.dependency.Declaration;
import oracle.bali.xml.model.dependency.DependencyContext;
import oracle.bali.xml.model.dependency.DependencyUtils;
import oracle.bali.xml.model.dependency.Reference;
import oracle.bali.xml.model.dependency.ValidationResult;
import oracle.javatools.status.Issue;
import oracle.javatools.status.IssueList;
import oracle.javatools.status.Severity;
import oracle.jdeveloper.audit.analyzer.Analyzer;
import oracle.jdeveloper.audit.analyzer.AuditContext;
import oracle.jdeveloper.audit.analyzer.IssueReport;
import oracle.jdeveloper.audit.analyzer.Rule;
import oracle.jdeveloper.audit.extension.ExtensionResource;
import oracle.jdeveloper.audit.xml.XmlModelAdapter;

import org.w3c.dom.Attr;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XdfAnalyzer extends Analyzer {
    @ExtensionResource("oracle.ide.xml.brokenref-error")
    private Rule BROKENREF_ERROR;

    @ExtensionResource("oracle.ide.xml.brokenref-warning")
    private Rule BROKENREF_WARNING;

    @ExtensionResource("oracle.ide.xml.brokenref-advisory")
    private Rule BROKENREF_ADVISORY;

    @ExtensionResource("oracle.ide.xml.remoteref-warning")
    private Rule REMOTEREF_WARNING;

    @ExtensionResource("oracle.ide.xml.remoteref-reload-warning")
    private Rule REMOTEREF_RELOAD_WARNING;


    /**
     * Set only between entering and leaving a document, and null outside that span.
     */
    private DependencyContext _dependencyContext;


    public void enter(AuditContext context, Document doc) {
        // Disable this analyzer when none of the broken reference rules is
        // enabled, otherwise set up the dependency context
        if (!BROKENREF_ADVISORY.isEnabled() && !BROKENREF_ERROR.isEnabled() &&
            !BROKENREF_WARNING.isEnabled()) {
            // The remote-reference rules are not checked here, so if only those rules are enabled,
            // nothing is reported.
            setEnabled(false);
        } else {
            _dependencyContext = new JDevDependencyContext(context.getIdeContext());
            // Makes the audit context available to reference resolution under the auditContext
            // key.
            _dependencyContext.setTransientProperty("auditContext", context);
        }
    }


    public void enter(AuditContext context, Element elem) {
        _reportBrokenReferences(context, elem);
    }


    public void enter(AuditContext context, Attr attr) {
        _reportBrokenReferences(context, attr);
    }


    public void enter(AuditContext context, Comment comment) {
        _reportBrokenReferences(context, comment);
    }


    public void enter(AuditContext context, DocumentType docType) {
        _reportBrokenReferences(context, docType);
    }


    public void exit(AuditContext context, Document doc) {
        // This repeats the test from enter, so the analyzer is re-enabled exactly when enter
        // disabled it, as long as the rule states have not changed in between.
        if (!BROKENREF_ADVISORY.isEnabled() && !BROKENREF_ERROR.isEnabled() &&
            !BROKENREF_WARNING.isEnabled()) {
            setEnabled(true);
        }

        _dependencyContext = null;
    }


    public boolean isApplicationContentSupported() {
        return true;
    }


    private void _reportBrokenReferences(AuditContext context, Node node) {
        XmlModelAdapter adapter = (XmlModelAdapter)context.getModel();
        XmlContext xmlContext = adapter.getXmlModel().getContext();

        // Cancellation is checked before references are collected and again before each reference,
        // so an audit can stop partway through a node.
        context.throwIfCancelled();
        Collection<Reference> references =
            DependencyUtils.getReferences(xmlContext, node);
        for (Reference reference: references) {
            context.throwIfCancelled();
            if (reference != null) {
                Declaration declaration =
                    reference.findDeclaration(_dependencyContext);
                ValidationResult result =
                    reference.validateDeclaration(_dependencyContext, declaration);
                boolean isBroken = false;
                // Any result other than OK marks the reference as broken, and that flag is passed
                // to getDependencies below.
                if (!Severity.OK.equals(result.getResult())) {
                    isBroken = true;
                    IssueList issueList = result.getIssueList();
                    for (Issue issue: issueList) {
                        Rule rule = getRule(issue);
                        // A null rule, which can happen only when the mapped field was not
                        // injected, produces no report.
                        if (rule != null) {
                            IssueReport report =
                                context.report(rule, node);
                            report.addParameter(PARAM_MSG, issue.getMessage());
                            report.addParameter(PARAM_REF, reference);
                        }
                    }
                }
                if (reference instanceof DependencyProvider) {
                    List<oracle.jdeveloper.audit.model.Dependency> dependencies =
                        ((DependencyProvider)reference).getDependencies(context.getWorkspace(),
                                    context.getProject(), isBroken);
                    for (oracle.jdeveloper.audit.model.Dependency dependency: dependencies) {
                        context.addDependency(dependency);
                    }
                }
            }
        }
    }


    /**
     * Remote URL issues map WARNING to the reload-warning rule and every other severity to the
     * remote warning. Other issues map WARNING and ADVISORY to their own rules and anything else
     * to the broken-reference error. Example: an ordinary issue with ADVISORY severity gives
     * BROKENREF_ADVISORY.
     */
    private final Rule getRule(Issue issue) {
        if (issue instanceof UrlReference.RemoteURLIssue) {
            switch (issue.getSeverity()) {
                case WARNING:
                    return REMOTEREF_RELOAD_WARNING;
                default:
                    return REMOTEREF_WARNING;
            }
        } else {
            switch (issue.getSeverity()) {
                case WARNING:
                    return BROKENREF_WARNING;
                case ADVISORY:
                    return BROKENREF_ADVISORY;
                default:
                    return BROKENREF_ERROR;
            }
        }
    }


    /**
     * Parameter names under which each report carries the issue message and the failing reference.
     */
    public static final String PARAM_MSG = "message";

    public static final String PARAM_REF = "reference";
}
