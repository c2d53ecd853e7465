// Stand-in for the host IDE's ValueInfo: the old and the new value of a rename.
package oracle.bali.xml.model.dependency;

public class ValueInfo
{
  private final String _oldValue;
  private final String _newValue;

  public ValueInfo(String oldValue, String newValue)
  {
    _oldValue = oldValue;
    _newValue = newValue;
  }

  public String getNewValue() { return _newValue; }
}
