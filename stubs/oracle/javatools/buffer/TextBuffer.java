// Stand-in for the host IDE's TextBuffer: a document's text, whose edits are counted by its tracker.
package oracle.javatools.buffer;

import oracle.ide.model.TextBufferTracker;

public class TextBuffer
{
  private String _text;
  private final TextBufferTracker _tracker = new TextBufferTracker();

  public TextBuffer(String text)
  {
    _text = text;
  }

  public synchronized String getText()
  {
    return _text;
  }

  /** Replaces the text; the tracker records the changed span. */
  public synchronized void setText(String text)
  {
    _tracker.record(_text, text);
    _text = text;
  }

  public TextBufferTracker getTracker()
  {
    return _tracker;
  }

  public LineMap getLineMap()
  {
    return new LineMap(getText());
  }
}
