/*
 * Checks the extension's resource bundles through the standard ResourceBundle lookup by class
 * name. The English lookup must return the expected labels, and the Japanese lookup must return
 * every row of JavaExtensionBundle_ja's table. Both tables must list their keys in the same order
 * as the public key constants.
 */
package oracle.bali.xml.addin.resource;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.Test;

public class JavaExtensionBundleTest
{
  private static final String NAME = "oracle.bali.xml.addin.resource.JavaExtensionBundle";

  @Test
  public void labelsInTheUsersLanguage()
  {
    // The bundle is found by its fully qualified base name, so ResourceBundle chooses the class
    // for the locale.
    ResourceBundle en = ResourceBundle.getBundle(NAME, Locale.ENGLISH);
    assertEquals("XML", en.getString(JavaExtensionBundle.XMLTRANSLATOR_OPTIONS_PANEL_NAME));
    assertEquals("XML Files", en.getString(JavaExtensionBundle.XML_CATEGORY_TITLE));
    assertEquals("XML File", en.getString(JavaExtensionBundle.XML_SIMPLE_XML_WIZARD_LABEL));

    ResourceBundle ja = ResourceBundle.getBundle(NAME, Locale.JAPANESE);
    // Each row of the Japanese table is compared with the lookup result, so a row the lookup does
    // not return fails here.
    for (Object[] row : JavaExtensionBundle_ja.contents)
      assertEquals(row[1], ja.getString((String)row[0]));
    assertEquals(JavaExtensionBundle_ja.XML_CATEGORY_TITLE, JavaExtensionBundle.XML_CATEGORY_TITLE);
  }

  @Test
  public void everyKeyEqualsItsConstant()
  {
    String[] constants = { JavaExtensionBundle.XMLTRANSLATOR_OPTIONS_PANEL_NAME,
                           JavaExtensionBundle.XML_CATEGORY_TITLE, JavaExtensionBundle.XML_SIMPLE_XML_WIZARD_LABEL };
    // Order matters here: the i-th row of each table must hold the i-th constant as its key.
    for (Object[][] contents : new Object[][][] { JavaExtensionBundle.contents, JavaExtensionBundle_ja.contents })
      for (int i = 0; i < constants.length; i++)
        assertEquals(constants[i], contents[i][0]);
  }
}
