// Stand-in for the host IDE's FindUsagesCallback: collects the references a usage search finds.
package oracle.bali.xml.model.dependency;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FindUsagesCallback
{
  private final List<Reference> _references = new ArrayList<Reference>();

  public void addReference(Reference reference)
  {
    _references.add(reference);
  }

  public void addReferences(Collection<? extends Reference> references)
  {
    for (Reference reference : references)
      addReference(reference);
  }

  public List<Reference> getReferences()
  {
    return _references;
  }
}
