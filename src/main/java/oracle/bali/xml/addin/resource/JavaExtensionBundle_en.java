package oracle.bali.xml.addin.resource;

/**
 * The XML extension's English resource bundle.
 */
public class JavaExtensionBundle_en extends JavaExtensionBundle
{
}
