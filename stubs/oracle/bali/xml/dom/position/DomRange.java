// Stand-in for the host IDE's DomRange: a span between two DOM positions.
package oracle.bali.xml.dom.position;

public class DomRange
{
  private final DomPosition _start;
  private final DomPosition _end;

  public DomRange(DomPosition start, DomPosition end)
  {
    _start = start;
    _end = end;
  }

  public DomPosition getStart() { return _start; }
  public DomPosition getEnd() { return _end; }
}
