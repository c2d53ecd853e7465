// Stand-in for the host IDE's XmlErrorLog: errors, fatal errors and warnings of an XML check.
package oracle.bali.xml.grammar.schema.error;

public class XmlErrorLog
{
  public Error[] getErrors()
  {
    return new Error[0];
  }

  public Error[] getFatalErrors()
  {
    return new Error[0];
  }

  public Error[] getWarnings()
  {
    return new Error[0];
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
