// Stand-in for the host IDE's JDevViewHostedGui: an XML GUI hosted in an IDE view.
package oracle.bali.xml.gui.jdev;

import oracle.ide.view.View;

public interface JDevViewHostedGui
{
  View getOwningJDevView();
}
