/*
 * Lets resource-bundle key declarations be matched against indexed XML references. It gives the
 * index key of ListResourceBundleKeyReference, cuts a declaration id down to its key name, and
 * accepts any ResourceKeyDeclaration whatever its bundle.
 */
package oracle.bali.xml.gui.jdev.dependency.java;

import oracle.bali.xml.gui.jdev.dependency.ExternalReferenceProvider;
import oracle.ide.Context;
import oracle.ide.dependency.Declaration;
import oracle.jdeveloper.java.dependency.JavaDeclarationProvider;
import oracle.jdeveloper.java.dependency.ResourceKeyDeclaration;

public class ListResourceKeyReferenceProvider implements ExternalReferenceProvider
{

  public String getIndexKey()
  {
    return ListResourceBundleKeyReference.XDF_LIST_RESOURCE_BUNDLE_KEY_REF;
  }

  public String getIndexValue(Context ideContext, String id)
  {
    return JavaDeclarationProvider.getResourceKeyName(id);
  }

  public boolean isReferenceFor(Declaration declaration)
  {
    // The match is by declaration type alone; which bundle the key belongs to is not checked here.
    if( declaration instanceof ResourceKeyDeclaration )
    {
      return true;
    }
    return false;
  }
}
