// Stand-in for the host IDE's LineMap: line numbers (from 0) and line offsets of a text.
package oracle.javatools.buffer;

import java.util.ArrayList;
import java.util.List;

public class LineMap
{
  private final List<Integer> _starts = new ArrayList<Integer>();
  private final int _length;

  public LineMap(String text)
  {
    _length = text.length();
    _starts.add(0);
    for (int i = 0; i < text.length(); i++)
      if (text.charAt(i) == '\n')
        _starts.add(i + 1);
  }

  public int getLineFromOffset(int offset)
  {
    int line = 0;
    while (line + 1 < _starts.size() && _starts.get(line + 1) <= offset)
      line++;
    return line;
  }

  public int getLineStartOffset(int line)
  {
    return _starts.get(line);
  }

  /** The offset just past the line, its line separator included. */
  public int getLineEndOffset(int line)
  {
    return line + 1 < _starts.size() ? _starts.get(line + 1) : _length + 1;
  }
}
