// Stand-in for the host IDE's refactoring BaseDialog: a panel shown in a modal dialog with OK and Cancel.
package oracle.jdeveloper.refactoring.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import oracle.ide.Context;
import oracle.ide.Ide;

public abstract class BaseDialog extends JPanel
{
  /** The settings of each preference key, kept for the session. */
  private static final Map<String, CopyableInteger> _SETTINGS = new HashMap<String, CopyableInteger>();
  private final String _prefKey;
  private final Context _context;
  private final JButton _ok = new JButton("OK");
  private JLabel _message;

  protected BaseDialog(String prefKey, Context context)
  {
    _prefKey = prefKey;
    _context = context;
  }

  /** Edits of the field update the OK button. */
  protected void updateOnChanges(JTextComponent field)
  {
    field.getDocument().addDocumentListener(new DocumentListener()
    {
      public void insertUpdate(DocumentEvent e) { updateOKButton(); }
      public void removeUpdate(DocumentEvent e) { updateOKButton(); }
      public void changedUpdate(DocumentEvent e) { updateOKButton(); }
    });
  }

  protected void setMessageLabel(JLabel label)
  {
    _message = label;
  }

  protected CopyableInteger getSettings()
  {
    synchronized (_SETTINGS)
    {
      CopyableInteger settings = _SETTINGS.get(_prefKey);
      if (settings == null)
        _SETTINGS.put(_prefKey, settings = new CopyableInteger(getDefaultPreferences()));
      return settings;
    }
  }

  protected void setOKButtonEnabled(boolean enabled)
  {
    _ok.setEnabled(enabled);
  }

  protected void setMessage(String message, boolean error)
  {
    if (_message != null)
    {
      _message.setText(message);
      _message.setForeground(error ? Color.RED : UIManager.getColor("Label.foreground"));
    }
  }

  /** Shows the panel in a modal dialog; true when closed with OK, whose settings are then kept. */
  public boolean runDialog()
  {
    if (GraphicsEnvironment.isHeadless())
    {
      System.out.println(getTitle() + ": a dialog needs a display");
      return false;
    }
    final boolean[] ok = { false };
    final JDialog dialog = new JDialog(Ide.getMainWindow(), getTitle(), true);
    JButton cancel = new JButton("Cancel");
    _ok.addActionListener(e -> { ok[0] = true; dialog.dispose(); });
    cancel.addActionListener(e -> dialog.dispose());
    JPanel buttons = new JPanel();
    buttons.add(_ok);
    buttons.add(cancel);
    dialog.add(this, BorderLayout.CENTER);
    dialog.add(buttons, BorderLayout.SOUTH);
    dialog.getRootPane().setDefaultButton(_ok);
    dialog.addWindowListener(new WindowAdapter()
    {
      public void windowOpened(WindowEvent e)
      {
        JComponent focus = getDefaultFocusedComponent();
        if (focus != null)
          focus.requestFocusInWindow();
      }
    });
    updateOKButton();
    dialog.pack();
    dialog.setLocationRelativeTo(null);
    dialog.setVisible(true);
    if (ok[0])
      updateSettings(getSettings());
    return ok[0];
  }

  protected abstract void updateOKButton();

  protected abstract String getTitle();

  protected abstract String getHelpTopicID();

  protected abstract int getDefaultPreferences();

  protected abstract void updateSettings(CopyableInteger settings);

  protected abstract JComponent getDefaultFocusedComponent();
}
