/*
 * Japanese resource bundle that maps three message keys to display strings; getContents hands
 * ListResourceBundle the shared static table, and the public constants repeat the keys for
 * lookups.
 */
package oracle.bali.xml.addin.resource;

import java.util.ListResourceBundle;

/**
 * The XML extension's Japanese resource bundle. (US English keys,
 * Japanese values)
 */
public class JavaExtensionBundle_ja extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  static final Object[][] contents =
  {
    { "XMLTRANSLATOR.OPTIONS_PANEL_NAME",    "XML"               },
    { "XML_CATEGORY_TITLE",                  "XML\u30D5\u30A1\u30A4\u30EB"   },
    { "XML_SIMPLE_XML_WIZARD_LABEL",         "XML\u30D5\u30A1\u30A4\u30EB" }
  };

  /**
   * The value keeps the dot of the bundle key although the field name uses an underscore, so
   * lookups must use the value.
   */
  public static final String XMLTRANSLATOR_OPTIONS_PANEL_NAME = "XMLTRANSLATOR.OPTIONS_PANEL_NAME";
  public static final String XML_CATEGORY_TITLE               = "XML_CATEGORY_TITLE";
  public static final String XML_SIMPLE_XML_WIZARD_LABEL      = "XML_SIMPLE_XML_WIZARD_LABEL";
}
