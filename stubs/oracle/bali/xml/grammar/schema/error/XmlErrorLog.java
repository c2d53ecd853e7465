// Stand-in for the host IDE's XmlErrorLog: errors, fatal errors and warnings of an XML check.
package oracle.bali.xml.grammar.schema.error;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.SAXParseException;

public class XmlErrorLog
{
  /** The kinds of report; a report's id is its kind. */
  public static final int WARNING = 0, ERROR = 1, FATAL_ERROR = 2;
  private final List<List<Error>> _reports = List.of(new ArrayList<Error>(), new ArrayList<Error>(), new ArrayList<Error>());

  public void add(int kind, SAXParseException e)
  {
    add(kind, new Error(e.getLineNumber(), e.getColumnNumber(), kind, e.getMessage()));
  }

  public void add(int kind, Error error)
  {
    _reports.get(kind).add(error);
  }

  public Error[] getErrors()
  {
    return _reports.get(ERROR).toArray(new Error[0]);
  }

  public Error[] getFatalErrors()
  {
    return _reports.get(FATAL_ERROR).toArray(new Error[0]);
  }

  public Error[] getWarnings()
  {
    return _reports.get(WARNING).toArray(new Error[0]);
  }

  public static class Error
  {
    private final int _line, _column, _id;
    private final String _message;

    public Error(int line, int column, int id, String message)
    {
      _line = line;
      _column = column;
      _id = id;
      _message = message;
    }

    public int getLine() { return _line; }
    public int getColumn() { return _column; }
    public int getID() { return _id; }
    public String getMessage() { return _message; }
  }
}
