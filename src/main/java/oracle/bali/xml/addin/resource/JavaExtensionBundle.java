/*
 * Supplies three US-English strings as a ListResourceBundle; callers look them up with getString
 * using the key constants below.
 */
package oracle.bali.xml.addin.resource;

import java.util.ListResourceBundle;

/**
 * The XML extension's default resource bundle (US English).
 */
public class JavaExtensionBundle extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  static final Object[][] contents =
  {
    { "XMLTRANSLATOR.OPTIONS_PANEL_NAME",    "XML"       },
    { "XML_CATEGORY_TITLE",                  "XML Files" },
    { "XML_SIMPLE_XML_WIZARD_LABEL",         "XML File"  }
  };

  /**
   * Each constant must match its key in contents exactly, including the dot here; otherwise
   * getString throws MissingResourceException.
   */
  public static final String XMLTRANSLATOR_OPTIONS_PANEL_NAME = "XMLTRANSLATOR.OPTIONS_PANEL_NAME";
  public static final String XML_CATEGORY_TITLE               = "XML_CATEGORY_TITLE";
  public static final String XML_SIMPLE_XML_WIZARD_LABEL      = "XML_SIMPLE_XML_WIZARD_LABEL";
}
