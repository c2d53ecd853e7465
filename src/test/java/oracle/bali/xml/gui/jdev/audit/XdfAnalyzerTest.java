/*
 * Runs the launcher's audit command on XML files whose attributes are bound to reference factories
 * by --ref, and checks the diagnostics it prints. The first test covers Java class, field, method
 * and resource bundle references and the dependencies they record. The second test registers a
 * metadata function whose references report issues at a chosen severity, to see which audit rule
 * each severity maps to. The third test checks a base class that cannot be loaded.
 */
package oracle.bali.xml.gui.jdev.audit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import oracle.bali.xml.gui.jdev.dependency.url.UrlReference;
import oracle.bali.xml.metadata.MetadataFunction;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.dependency.Declaration;
import oracle.bali.xml.model.dependency.DependencyContext;
import oracle.bali.xml.model.dependency.Reference;
import oracle.bali.xml.model.dependency.ReferenceFactory;
import oracle.bali.xml.model.dependency.ValidationResult;
import oracle.javatools.status.Issue;
import oracle.javatools.status.IssueList;
import oracle.javatools.status.Severity;

import org.junit.Test;
import org.w3c.dom.Node;

import standin.TestProject;

public class XdfAnalyzerTest
{
  @Test
  public void auditReportsBrokenJavaReferences() throws Exception
  {
    // Msgs is a properties bundle and Labels a Java class in the project, so both bundle values
    // resolve. Each line of a.xml has valid and broken values of one reference kind.
    File dir = TestProject.dir("src/com/example/Msgs.properties", "k=v",
      "src/com/example/Labels.java", "package com.example; public class Labels {}",
      "a.xml", "<r>\n<i class='java.util.ArrayList'/><i class='java.lang.String'/><i class='com.example.Missing'/>\n" +
      "<i type='int'/><i type='java.lang.Missing'/>\n" +
      "<i field='java.lang.Integer.MAX_VALUE'/><i field='java.lang.Integer.MAX'/>\n" +
      "<i method='java.lang.Thread.run'/><i method='java.lang.Thread.rnu'/>\n" +
      "<i bundle='com.example.Msgs'/><i bundle='com.example.Labels'/><i bundle='com.example.None'/>\n" +
      "<i class='#{bean.type}' type=' '/></r>");
    // class= uses getJavaReference with java.util.List as the base type. ArrayList passes, String
    // resolves but is reported as not assignable, and com.example.Missing is not found.
    String out = TestProject.run("--project", dir.getPath(), "--ref", "class=getJavaReference(java.util.List)",
      "--ref", "type=PrimitiveOrFqJavaClassReferenceFactory", "--ref", "field=FqJavaFieldReferenceFactory",
      "--ref", "method=FqJavaMethodReferenceFactory", "--ref", "bundle=ResourceBundleReferenceFactory", "audit", "a.xml");
    String e = "oracle.ide.xml.brokenref-error: ";
    // Only the text before the first dependency line is compared, so the diagnostics come first
    // and in document order. Valid values, the primitive int, the EL expression and the blank type
    // add no lines.
    assertEquals(out, String.join("\n",
      "a.xml:2:43: " + e + "Cannot be assigned to class=java.util.List",
      "a.xml:2:72: " + e + "Java Class Reference: com.example.Missing cannot be found",
      "a.xml:3:25: " + e + "Java Class Reference: java.lang.Missing cannot be found",
      "a.xml:4:51: " + e + "Java Field Reference: java.lang.Integer.MAX cannot be found",
      "a.xml:5:46: " + e + "Java Method Reference: java.lang.Thread.rnu cannot be found",
      "a.xml:6:74: " + e + "com.example.None cannot be found"), out.substring(0, out.indexOf("\na.xml: dep")));
    // Labels.java, a source file in the project, is recorded as a modify-sensitive file
    // dependency.
    assertTrue(out, out.contains("a.xml: dependency: names Labels\na.xml: dependency: file " +
                                 new File(dir, "src/com/example/Labels.java").toURI().toURL() + " (modify-sensitive)"));
    // A JDK class comes from the jrt file system and is recorded as not modify-sensitive.
    assertTrue(out, out.contains("dependency: file jrt:/java.base/java/lang/String.class (not modify-sensitive)"));
    // status holds the value Launcher.run returned; the test requires 1 for this run.
    assertEquals(1, TestProject.status);
  }

  @Test
  public void ruleIsChosenBySeverity() throws Exception
  {
    // Registers a function sev() whose factory makes one reference spanning the whole text value.
    // Its validation reports a single issue whose severity is named by the text after an optional
    // "remote " prefix.
    XmlModel.MetadataResolver.registerFunction("sev", new MetadataFunction()
    {
      public Object evaluate(Map implicitObjects, Object[] args)
      {
        return new ReferenceFactory()
        {
          public Collection<Reference> getReferences(XmlContext c, Node n, String v)
          {
            return Collections.<Reference>singletonList(new Reference(c, n, 0, v.length())
            {
              // The id is used as the value unchanged.
              protected String getValueFromId(DependencyContext d, String id) { return id; }

              public ValidationResult validateDeclaration(DependencyContext d, Declaration decl)
              {
                IssueList issues = new IssueList();
                // Strips "remote " so that, for example, "remote WARNING" gives the severity
                // WARNING.
                Severity s = Severity.valueOf(v.replace("remote ", ""));
                // The remote prefix gives a UrlReference.RemoteURLIssue instead of a plain Issue,
                // which the audit reports under a remoteref rule rather than a brokenref rule.
                issues.add(v.startsWith("remote") ? new UrlReference.RemoteURLIssue(s, v) : new Issue(s, v));
                return new ValidationResult(issues);
              }
            });
          }
        };
      }
      public Class[] getArgumentTypes() { return new Class[0]; }
      public Class getReturnType() { return ReferenceFactory.class; }
      public boolean isMacro() { return true; }
    });
    File dir = TestProject.dir("a.xml", "<r><s>ERROR</s><s>WARNING</s><s>ADVISORY</s>" +
                               "<s>remote WARNING</s><s>remote ADVISORY</s></r>");
    String out = TestProject.run("--project", dir.getPath(), "--ref", "s=sev()", "audit", "a.xml");
    // The expected mapping: ERROR, WARNING and ADVISORY give brokenref-error, -warning and
    // -advisory. A remote WARNING gives remoteref-reload-warning, and a remote ADVISORY gives
    // remoteref-warning.
    for (String s : new String[] { "brokenref-error: ERROR", "brokenref-warning: WARNING", "brokenref-advisory: ADVISORY",
                                   "remoteref-reload-warning: remote WARNING", "remoteref-warning: remote ADVISORY" })
      assertTrue(out, out.contains(": oracle.ide.xml." + s + "\n"));
  }

  @Test
  public void baseClassMustLoad() throws Exception
  {
    File dir = TestProject.dir("a.xml", "<r c='java.util.ArrayList'/>");
    // The base class com.example.Nope is not in the project. The audit reports this at the value's
    // first character, column 7, and does not also report an assignability error.
    String out = TestProject.run("--project", dir.getPath(), "--ref", "c=getJavaReference(com.example.Nope)", "audit", "a.xml");
    assertTrue(out, out.startsWith("a.xml:1:7: oracle.ide.xml.brokenref-error: Base class, com.example.Nope, cannot be loaded\n"));
    assertFalse(out, out.contains("Cannot be assigned"));
  }
}
