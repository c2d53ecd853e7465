// Stand-in for the host IDE's refactoring BaseDialog: a panel shown in a modal dialog with OK and Cancel.
package oracle.jdeveloper.refactoring.dialogs;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

import oracle.ide.Context;

public abstract class BaseDialog extends JPanel
{
  private final String _prefKey;
  private final Context _context;

  protected BaseDialog(String prefKey, Context context)
  {
    _prefKey = prefKey;
    _context = context;
  }

  protected void updateOnChanges(JTextComponent field)
  {
  }

  protected void setMessageLabel(JLabel label)
  {
  }

  protected CopyableInteger getSettings()
  {
    return new CopyableInteger(getDefaultPreferences());
  }

  protected void setOKButtonEnabled(boolean enabled)
  {
  }

  protected void setMessage(String message, boolean error)
  {
  }

  public boolean runDialog()
  {
    return false;
  }

  protected abstract void updateOKButton();

  protected abstract String getTitle();

  protected abstract String getHelpTopicID();

  protected abstract int getDefaultPreferences();

  protected abstract void updateSettings(CopyableInteger settings);

  protected abstract JComponent getDefaultFocusedComponent();
}
