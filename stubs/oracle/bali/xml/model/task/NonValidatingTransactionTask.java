// Stand-in for the host IDE's NonValidatingTransactionTask: runs a change of a model in one transaction.
package oracle.bali.xml.model.task;

import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlModel;

public abstract class NonValidatingTransactionTask
{
  protected abstract String computeTransactionName(AbstractModel model);

  protected abstract void performTask(AbstractModel model) throws XmlCommitException;

  /** Commits and saves the change, or undoes it when the task fails. */
  public void run(XmlModel model)
  {
    boolean ok = false;
    model.beginTransaction();
    try
    {
      performTask(model);
      ok = true;
    }
    catch (XmlCommitException e)
    {
      model.getLogger().warning(computeTransactionName(model) + ": " + e.getMessage());
    }
    finally
    {
      model.endTransaction(ok);
    }
  }
}
