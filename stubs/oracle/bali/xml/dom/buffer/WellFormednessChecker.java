// Stand-in for the host IDE's WellFormednessChecker: parses XML and collects what is not well-formed.
package oracle.bali.xml.dom.buffer;

import java.io.IOException;
import java.util.Locale;

import javax.xml.parsers.SAXParserFactory;

import oracle.bali.xml.grammar.schema.error.XmlErrorLog;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public final class WellFormednessChecker
{
  /** Parses the source with the JDK's SAX parser (messages in locale), without loading external DTDs. */
  public static XmlErrorLog doWFCheck(Locale locale, InputSource source)
  {
    final XmlErrorLog log = new XmlErrorLog();
    try
    {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setNamespaceAware(true);
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      XMLReader reader = factory.newSAXParser().getXMLReader();
      if (locale != null)
        reader.setProperty("http://apache.org/xml/properties/locale", locale);
      reader.setErrorHandler(new DefaultHandler()
      {
        public void warning(SAXParseException e) { log.add(XmlErrorLog.WARNING, e); }
        public void error(SAXParseException e) { log.add(XmlErrorLog.ERROR, e); }
        public void fatalError(SAXParseException e) throws SAXException
        {
          log.add(XmlErrorLog.FATAL_ERROR, e);
          throw e;
        }
      });
      reader.parse(source);
    }
    catch (SAXParseException e)
    {
      if (log.getFatalErrors().length == 0)
        log.add(XmlErrorLog.FATAL_ERROR, e);
    }
    catch (SAXException | IOException | javax.xml.parsers.ParserConfigurationException e)
    {
      log.add(XmlErrorLog.FATAL_ERROR, new XmlErrorLog.Error(0, 0, XmlErrorLog.FATAL_ERROR, String.valueOf(e.getMessage())));
    }
    return log;
  }
}
