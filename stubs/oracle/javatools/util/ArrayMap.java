// Stand-in for the host IDE's ArrayMap: a small map that keeps insertion order.
package oracle.javatools.util;

import java.util.LinkedHashMap;

public class ArrayMap<K, V> extends LinkedHashMap<K, V>
{
}
