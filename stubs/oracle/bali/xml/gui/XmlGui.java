// Stand-in for the host IDE's XmlGui: a GUI of the XML framework showing a view.
package oracle.bali.xml.gui;

import oracle.bali.xml.model.XmlView;

public interface XmlGui
{
  XmlView getView();
}
