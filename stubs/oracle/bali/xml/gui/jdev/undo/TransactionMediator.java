// Stand-in for the host IDE's TransactionMediator: hands out transaction tokens.
package oracle.bali.xml.gui.jdev.undo;

import oracle.bali.xml.share.TransactionToken;

public final class TransactionMediator
{
  private static final TransactionMediator _INSTANCE = new TransactionMediator();

  public static TransactionMediator getInstance()
  {
    return _INSTANCE;
  }

  public TransactionToken createToken()
  {
    return new TransactionToken();
  }
}
