// Stand-in for the host IDE's TextBufferTracker: counts a buffer's edits so old offsets can be adjusted.
package oracle.ide.model;

import java.util.ArrayList;
import java.util.List;

import oracle.bali.xml.addin.XMLSourceNode;

public class TextBufferTracker
{
  /** Each edit: start, removed length, inserted length. The version is the number of edits. */
  private final List<int[]> _edits = new ArrayList<int[]>();

  public static TextBufferTracker getTracker(XMLSourceNode node)
  {
    return node.acquireTextBuffer().getTracker();
  }

  public synchronized void record(String before, String after)
  {
    int start = 0;
    int max = Math.min(before.length(), after.length());
    while (start < max && before.charAt(start) == after.charAt(start))
      start++;
    int tail = 0;
    while (tail < max - start &&
           before.charAt(before.length() - 1 - tail) == after.charAt(after.length() - 1 - tail))
      tail++;
    _edits.add(new int[] { start, before.length() - tail - start, after.length() - tail - start });
  }

  public synchronized int getVersion()
  {
    return _edits.size();
  }

  public synchronized boolean isModified(int version)
  {
    return _edits.size() > version;
  }

  /**
   * Moves the span [offset, offset+length) taken at version over the later edits into out
   * (offset, length). Returns true when an edit touched the span, i.e. it was deleted.
   */
  public synchronized boolean adjustOffsetLength(int offset, int length, int version, int[] out)
  {
    for (int i = version; i < _edits.size(); i++)
    {
      int[] e = _edits.get(i);
      if (offset + length <= e[0])
        continue;
      if (offset >= e[0] + e[1])
        offset += e[2] - e[1];
      else
        return true;
    }
    out[0] = offset;
    out[1] = length;
    return false;
  }
}
