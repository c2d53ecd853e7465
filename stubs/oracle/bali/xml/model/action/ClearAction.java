// Stand-in for the host IDE's ClearAction: deletes the model's selection.
package oracle.bali.xml.model.action;

import java.awt.event.ActionEvent;

import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.task.NonValidatingTransactionTask;
import oracle.bali.xml.util.XmlModelUtils;

public class ClearAction extends ModelAction
{
  public ClearAction(String mnemonicAndDisplayName)
  {
    super(mnemonicAndDisplayName);
  }

  public void actionPerformed(ActionEvent event)
  {
    new NonValidatingTransactionTask()
    {
      protected String computeTransactionName(AbstractModel model)
      {
        return String.valueOf(getValue(NAME));
      }

      protected void performTask(AbstractModel model) throws XmlCommitException
      {
        XmlModelUtils.deleteSelection(model, computeTransactionName(model), true);
      }
    }.run(getModel());
  }
}
