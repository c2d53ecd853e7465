// Stand-in for the host IDE's ClearAction: deletes the model's selection.
package oracle.bali.xml.model.action;

import java.awt.event.ActionEvent;

public class ClearAction extends ModelAction
{
  public ClearAction(String mnemonicAndDisplayName)
  {
    super(mnemonicAndDisplayName);
  }

  public void actionPerformed(ActionEvent event)
  {
  }
}
