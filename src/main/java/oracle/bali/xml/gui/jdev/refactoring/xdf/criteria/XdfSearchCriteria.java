/*
 * Holds the inputs for one XDF search, rename or safe delete. Rather than keeping the declaration
 * object, it records the declaration's text offset and the buffer version at that moment.
 * getXmlDeclaration maps that offset forward through later edits before looking the declaration up
 * again, and both steps run under the model's read lock. The XML context is held through a
 * reference and fetched on each use. Safe-delete data (a node or a selection flag), a ValueInfo
 * and a display name are plain fields set by the XdfCriteriaUtils factories.
 */
package oracle.bali.xml.gui.jdev.refactoring.xdf.criteria;

import oracle.bali.xml.dom.position.DomRange;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.jdev.dependency.JDevDependencyContext;
import oracle.bali.xml.model.XmlContextReference;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.dependency.DependencyContext;
import oracle.bali.xml.model.dependency.DependencyUtils;
import oracle.bali.xml.model.dependency.ValueInfo;
import oracle.bali.xml.model.dependency.XmlDeclaration;
import oracle.ide.model.TextBufferTracker;
import oracle.jdeveloper.refactoring.criteria.AbstractSearchCriteria;

import org.w3c.dom.Node;

public class XdfSearchCriteria
  extends AbstractSearchCriteria
{
  private XmlContextReference    _contextRef;
  private int _searchType;

  public XdfSearchCriteria(JDevXmlContext jXmlContext, int searchType)
  {
    // The superclass receives a fresh IDE context made from the XML context, while this class
    // keeps only the context reference for later lookups.
    super(jXmlContext.createContext());

    _contextRef = jXmlContext.getXmlContextReference();

    _searchType = searchType;
  }

  public JDevXmlContext getJDevXmlContext()
  {
    return (JDevXmlContext) _contextRef.getXmlContext();
  }

  public void setXmlDeclaration(XmlDeclaration decl)
  {
    if (decl == null)
    {
      return;
    }
    
    JDevXmlContext xctx = getJDevXmlContext();
    XmlModel xmodel = xctx.getModel();
    // The lock is taken before the try, and the finally block releases it even if resolving the
    // range or offset throws.
    xmodel.acquireReadLock();
    try
    {
      DependencyContext dctx = new JDevDependencyContext();
      DomRange dr = decl.getDomRange(dctx);
      // The start offset and buffer version are captured together, so later edits can be detected
      // and the offset shifted.
      _start = xmodel.getDomModel().getTextOffset(dr.getStart());
      TextBufferTracker tbt =
        TextBufferTracker.getTracker(xctx.getIdeDocument());
      _version = tbt.getVersion();
    }
    finally
    {
      xmodel.releaseReadLock();
    }
  }


  public XmlDeclaration getXmlDeclaration()
  {
    XmlDeclaration declaration = null;
    // _start stays at -1 until a declaration has been set, so criteria without one always return
    // null here.
    if (_start >= 0)
    {
      JDevXmlContext xctx = getJDevXmlContext();
      XmlModel xmodel = xctx.getModel();
      xmodel.acquireReadLock();
      try
      {
          TextBufferTracker tbt =
          TextBufferTracker.getTracker(xctx.getIdeDocument());
          int newTextOffset = _start;

          if (tbt.isModified(_version))
          {

          // Offset has been adjusted to account for deleted
          // characters. If the characters have been deleted, a fresh search
          // is required.

          int[] modifiedOffset = new int[2];
          // Tracks a one-character span at the stored offset across edits made since _version;
          // only slot 0 of the result, the shifted offset, is used.
          if (tbt.adjustOffsetLength(_start, 1, _version, modifiedOffset))
            return null;
          newTextOffset = modifiedOffset[0];
        }

        // A negative adjusted offset skips the lookup, and the method returns null.
        if (newTextOffset >= 0)
        {
          DependencyContext dctx = new JDevDependencyContext();
          declaration = DependencyUtils.findDeclarationFromOffset(
                              dctx,xctx,newTextOffset);
        }
      }
      finally
      {
        xmodel.releaseReadLock();
      }
    }

    return declaration;
  }

  public void setDeleteNode(Node n)
  {
    _node = n;
  }

  public Node getDeleteNode()
  {
    return _node;
  }


  public void setDeleteSelection(boolean selection)
  {
    _selection = selection;
  }

  public boolean getDeleteSelection()
  {
    return _selection;
  }

  public void setValueInfo(ValueInfo valueInfo)
  {
    _valueInfo = valueInfo;
  }

  public ValueInfo getValueInfo()
  {
    return _valueInfo;
  }

  public int getSearchType()
  {
    return _searchType;
  }

  public void setDisplayName(String displayName)
  {
    _displayName = displayName;
  }

  public String getShortTitle()
  {
    String rc = null;

    // Falls back to the fixed title "Usages" when no display name was set.
    if (_displayName != null)
    {
      rc = _displayName;
    }
    else
    {
      rc = "Usages";
    }
    return rc;
  }

  public String getOperationName()
  {
    // Any type other than rename or safe delete, an unknown value included, reports XDF_SEARCH.
    String rc = XdfCriteriaUtils.XDF_SEARCH;
    if (_searchType == XdfCriteriaUtils.TYPE_XDF_RENAME)
    {
      rc = XdfCriteriaUtils.XDF_RENAME;
    }
    else
    if (_searchType == XdfCriteriaUtils.TYPE_XDF_SAFE_DELETE)
    {
      rc = XdfCriteriaUtils.XDF_SAFE_DELETE;
    }
    return rc;
  }

  private Node _node = null;
  private boolean _selection = false;
  private ValueInfo _valueInfo;
  private String _displayName;
  /**
   * -1 marks "no declaration recorded"; valid offsets are zero or more.
   */
  private int _start = -1;
  private int _version;

} // XdfSearchCriteria
