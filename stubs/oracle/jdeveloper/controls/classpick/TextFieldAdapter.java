// Stand-in for the host IDE's TextFieldAdapter: class name completion attached to a text field.
package oracle.jdeveloper.controls.classpick;

public class TextFieldAdapter
{
  private Filter _filter;

  public void setFilter(Filter filter)
  {
    _filter = filter;
  }
}
