package oracle.bali.xml.addin.translator;

import oracle.ide.model.Project;

/**
 * The project's settings for the XML translator.
 */
public class XmlTranslatorOptions
{
  public static XmlTranslatorOptions getInstance(Project project)
  {
    return new XmlTranslatorOptions(project);
  }

  /**
   * Well-formedness is checked on compile unless the project's settings say otherwise
   * (xml.wfCheckOnCompile=false in project.properties).
   */
  public boolean isWfCheckOnCompile()
  {
    return _project == null || !"false".equalsIgnoreCase(_project.getProperty(WF_CHECK_ON_COMPILE));
  }

  static final String WF_CHECK_ON_COMPILE = "xml.wfCheckOnCompile";

  private XmlTranslatorOptions(Project project)
  {
    _project = project;
  }

  private final Project _project;
}
