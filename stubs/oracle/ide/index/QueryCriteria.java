// Stand-in for the host IDE's QueryCriteria: index query terms, attribute name to value.
package oracle.ide.index;

import java.util.HashMap;

public class QueryCriteria extends HashMap<String, String>
{
}
