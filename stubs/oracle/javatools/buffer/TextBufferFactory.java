// Stand-in for the host IDE's TextBufferFactory: readers over text buffers.
package oracle.javatools.buffer;

import java.io.Reader;

public final class TextBufferFactory
{
  public static Reader createReader(TextBuffer buffer)
  {
    return new java.io.StringReader(buffer.getText());
  }
}
