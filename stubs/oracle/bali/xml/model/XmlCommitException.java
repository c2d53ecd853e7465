// Stand-in for the host IDE's XmlCommitException: a change to an XML model could not be committed.
package oracle.bali.xml.model;

public class XmlCommitException extends Exception
{
  public XmlCommitException(String message)
  {
    super(message);
  }
}
