// Stand-in for the host IDE's TransactionToken: groups the changes of one operation into one model transaction.
package oracle.bali.xml.share;

import oracle.bali.xml.model.XmlModel;

public class TransactionToken
{
  private Object _owner;
  private String _name;
  private XmlModel _model;

  public void setOwnerIfUnset(Object owner)
  {
    if (_owner == null)
      _owner = owner;
  }

  public void setNameIfUnset(String name)
  {
    if (_name == null)
      _name = name;
  }

  /** Makes the model's changes part of this token's transaction. */
  public void join(XmlModel model)
  {
    if (_model == null)
    {
      _model = model;
      model.beginTransaction();
    }
  }

  /** Ends the token's transaction: committed and saved on success, else undone. */
  public static void dispatch(TransactionToken token, Object owner, boolean success)
  {
    if (token._model != null)
      token._model.endTransaction(success);
    token._model = null;
  }
}
