// Stand-in for the host IDE's XmlModelUtils: model helpers.
package oracle.bali.xml.util;

import java.util.Collections;
import java.util.Iterator;

import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlModel;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;

public final class XmlModelUtils
{
  /** Removes the model's selected nodes inside the running transaction; clearSelection empties the selection after. */
  public static void deleteSelection(AbstractModel model, String name, boolean clearSelection) throws XmlCommitException
  {
    XmlModel xmlModel = (XmlModel)model;
    for (Iterator<Node> it = xmlModel.getSelection().getSelectedNodes(); it.hasNext(); )
    {
      Node node = it.next();
      if (node instanceof Attr)
        ((Attr)node).getOwnerElement().removeAttributeNode((Attr)node);
      else if (node.getParentNode() != null)
        node.getParentNode().removeChild(node);
    }
    if (clearSelection)
      xmlModel.getSelection().setSelectedNodes(Collections.<Node>emptyList());
  }
}
