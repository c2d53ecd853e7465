// Stand-in for the host IDE's XmlDeclaration: an attribute of DTD type ID; its usages are the IDREF(S) tokens naming it.
package oracle.bali.xml.model.dependency;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.dom.position.DomRange;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.share.TransactionToken;
import oracle.javatools.status.Severity;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;

public class XmlDeclaration implements Declaration
{
  private final XmlContext _context;
  private final Attr _attr;

  public XmlDeclaration(XmlContext context, Attr attr)
  {
    _context = context;
    _attr = attr;
  }

  public Object getMetadata(DependencyContext context, String key)
  {
    return "displayNameMetadata".equals(key) ? _attr.getOwnerElement().getNodeName() : null;
  }

  public DomRange getDomRange(DependencyContext context)
  {
    return new DomRange(DomPositionFactory.createAttributePosition(_attr, 0),
                        DomPositionFactory.createAttributePosition(_attr, _attr.getValue().length()));
  }

  public boolean supportsCommand(DependencyContext context, String command)
  {
    return "renameCommand".equals(command);
  }

  public void findUsages(DependencyContext context, FindUsagesCallback callback)
  {
    for (Attr attr : DependencyUtils.idrefAttributes(_attr.getOwnerDocument()))
    {
      String value = attr.getValue();
      for (int start = 0, end; start < value.length(); start = end)
      {
        while (start < value.length() && Character.isWhitespace(value.charAt(start)))
          start++;
        end = start;
        while (end < value.length() && !Character.isWhitespace(value.charAt(end)))
          end++;
        if (end > start && value.substring(start, end).equals(_attr.getValue()))
          callback.addReference(new XmlReference(_context, attr, start, end));
      }
    }
  }

  /**
   * renameCommand: sets the new value and rewrites the references given in "handlerUsages", within
   * the "transactionToken". A reference of another document cannot be updated: an ADVISORY result
   * unless "skipUpdate" is set.
   */
  public CommandResult performCommand(DependencyContext context, String command, ValueInfo info)
  {
    String newValue = info.getNewValue();
    if (!supportsCommand(context, command))
      return new CommandResult(Severity.ERROR, command + " is not supported");
    if (!isName(newValue))
      return new CommandResult(Severity.ERROR, "\"" + newValue + "\" is not a valid XML name");
    Object usages = context.getTransientProperty("handlerUsages");
    List<XmlReference> updates = new ArrayList<XmlReference>();
    CommandResult skipped = new CommandResult();
    for (Object o : usages instanceof List ? (List<?>)usages : Collections.emptyList())
    {
      if (o instanceof XmlReference && ((XmlReference)o).getNode().getOwnerDocument() == _attr.getOwnerDocument())
        updates.add((XmlReference)o);
      else
        skipped.getIssueList().add(new oracle.javatools.status.Issue(Severity.ADVISORY, "Cannot update " + o));
    }
    if (skipped.getResult() != Severity.OK && !Boolean.TRUE.equals(context.getTransientProperty("skipUpdate")))
      return skipped;
    XmlModel model = _context.getModel();
    TransactionToken token = (TransactionToken)context.getTransientProperty("transactionToken");
    if (token != null)
      token.join(model);
    else
      model.beginTransaction();
    // Later tokens of an attribute first, so that earlier offsets stay valid.
    updates.sort((a, b) -> b.getStart() - a.getStart());
    for (XmlReference ref : updates)
    {
      Attr attr = (Attr)ref.getNode();
      String v = attr.getValue();
      attr.setValue(v.substring(0, ref.getStart()) + newValue + v.substring(ref.getEnd()));
    }
    _attr.setValue(newValue);
    if (token == null)
      model.endTransaction(true);
    return new CommandResult();
  }

  /** Whether s is an XML name without a colon (NCName). */
  static boolean isName(String s)
  {
    if (s == null || s.isEmpty() || s.indexOf(':') >= 0)
      return false;
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      boolean start = Character.isLetter(c) || c == '_';
      if (!(start || (i > 0 && (Character.isDigit(c) || c == '-' || c == '.'))))
        return false;
    }
    return true;
  }
}
