// Stand-in for the host IDE's CopyableInteger: dialog settings kept as bits of an int.
package oracle.jdeveloper.refactoring.dialogs;

public class CopyableInteger
{
  private int _value;

  public CopyableInteger(int value)
  {
    _value = value;
  }

  public boolean isBitSet(int bit)
  {
    return (_value & (1 << bit)) != 0;
  }

  public void setBit(int bit, boolean set)
  {
    _value = set ? _value | (1 << bit) : _value & ~(1 << bit);
  }
}
