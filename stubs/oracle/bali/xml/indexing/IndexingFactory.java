// Stand-in for the host IDE's IndexingFactory: gives the index entries of an attribute's value.
package oracle.bali.xml.indexing;

import java.util.List;

import oracle.bali.xml.grammar.QualifiedName;

public interface IndexingFactory
{
  List<IndexEntry> getIndexEntries(QualifiedName elementQN, QualifiedName attrQN, String value);

  /** An index entry: a key, a value, and the span [start, end) of the attribute value it stands for. */
  public static class IndexEntry
  {
    private final String _key, _value;
    private final int _start, _end;

    public IndexEntry(String key, String value, int start, int end)
    {
      _key = key;
      _value = value;
      _start = start;
      _end = end;
    }

    public String getKey() { return _key; }
    public String getValue() { return _value; }
    public int getStart() { return _start; }
    public int getEnd() { return _end; }
  }
}
