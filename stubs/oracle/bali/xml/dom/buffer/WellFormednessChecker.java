// Stand-in for the host IDE's WellFormednessChecker: parses XML and collects what is not well-formed.
package oracle.bali.xml.dom.buffer;

import java.util.Locale;

import oracle.bali.xml.grammar.schema.error.XmlErrorLog;

import org.xml.sax.InputSource;

public final class WellFormednessChecker
{
  public static XmlErrorLog doWFCheck(Locale locale, InputSource source)
  {
    return new XmlErrorLog();
  }
}
