package oracle.bali.xml.gui.jdev.refactoring.xdf.handler;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.bali.share.nls.StringUtils;
import oracle.bali.xml.gui.swing.util.UIUtils;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.util.ResourceUtils;
import oracle.jdeveloper.refactoring.dialogs.BaseDialog;
import oracle.jdeveloper.refactoring.dialogs.CopyableInteger;
import oracle.jdeveloper.refactoring.util.Util;
import oracle.jdeveloper.resource.RefactoringArb;

/**
 * XdfXmlDeclRenameDialog collects the new name of an XML declaration and
 * whether the rename should be previewed.
 */

class XdfXmlDeclRenameDialog extends BaseDialog {
  /**
   * Creates a new rename dialog.
   *
   * @param context
   * @param model the model of the declaration
   * @param title the dialog title
   * @param oldName the current name
   */
  public XdfXmlDeclRenameDialog(Context context, XmlModel model, String title, String oldName) {
    // The preference key ties getSettings and updateSettings to this dialog's stored bits.
    super(_PREF_KEY, context);

    _model = model;
    _title = title;
    _oldName = oldName;

    // rename label and associated text field
    JLabel renameToLbl = new JLabel();
    // The field starts with the old name, so updateOKButton keeps OK disabled until the text
    // differs.
    _textField = new JTextField(_oldName, 30);
    updateOnChanges(_textField);
    ResourceUtils.resLabel(renameToLbl, _textField,
                           RefactoringArb.getString(38));

    // preview check box
    String previewLabel =
      RefactoringArb.getString(39);
    // The mnemonic marker is stripped from the visible text and applied separately.
    _preview = new JCheckBox(StringUtils.stripMnemonic(previewLabel));
    Util.setMnemonic(_preview, previewLabel);

    // error message label
    JLabel message = new JLabel();
    // Sizing the message label like the checkbox keeps a line reserved for it even while no
    // message is shown.
    message.setPreferredSize(_preview.getPreferredSize());
    setMessageLabel(message);
    message.setAlignmentX(Component.LEFT_ALIGNMENT);

    // initialize components based on preferences
    CopyableInteger data = getSettings();
    // Restores bit _PROPERTY_PREVIEW. getDefaultPreferences returns 0, so that bit starts clear.
    _preview.setSelected(data.isBitSet(_PROPERTY_PREVIEW));
    _preview.setAlignmentX(Component.LEFT_ALIGNMENT);

    // lay out dialog
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    JPanel labelFieldPanel = UIUtils.createLabelFieldPanel();
    labelFieldPanel.add(renameToLbl);
    labelFieldPanel.add(_textField);
    labelFieldPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    add(labelFieldPanel);
    add(Box.createVerticalStrut(5));
    add(_preview);
    add(Box.createVerticalStrut(5));
    add(message);
  }


  /////////////////////////////////////////////////////////////////////////////
  // begin public method(s).
  /////////////////////////////////////////////////////////////////////////////
  /**
  * Return whether the preview check-box is checked.
  */
  public boolean isPreviewChecked() {
    return _preview.isSelected();
  }
  /**
  * Return the new name entered in the dialog.
  * @return the new name
  */
  public String getNewName() {
    return _getNewName();
  }
  /////////////////////////////////////////////////////////////////////////////
  // end public method(s).
  /////////////////////////////////////////////////////////////////////////////


  /////////////////////////////////////////////////////////////////////////////
  // begin protected method(s).
  /////////////////////////////////////////////////////////////////////////////
  protected void updateOKButton() {
    boolean ok = false;
    String message = null;

    // make sure we have a valid name
    String newName = _getNewName();

    // The comparison is exact and case-sensitive. A name differing only in case or surrounding
    // spaces, or made only of spaces, is accepted.
    if ((newName != null) && !"".equals(newName) && !_oldName.equals(newName)) {
      ok = true;
    }

    // update ok button enabled state and message text
    setOKButtonEnabled(ok);
    // message is always null here, so any earlier message is cleared.
    setMessage(message, false);
  }

  protected String getTitle() {
    return _title;
  }

  protected String getHelpTopicID() {
    return "f1_xml_renamecomponents_html";
  }

  protected int getDefaultPreferences() {
    return 0;
  }

  /**
   * Writes the preview state into the same bit the constructor reads.
   */
  protected void updateSettings(CopyableInteger settings) {
    settings.setBit(_PROPERTY_PREVIEW, _preview.isSelected());
  }

  protected JComponent getDefaultFocusedComponent() {
    return _textField;
  }
  /////////////////////////////////////////////////////////////////////////////
  // end protected method(s).
  /////////////////////////////////////////////////////////////////////////////


  /////////////////////////////////////////////////////////////////////////////
  // begin private method(s).
  /////////////////////////////////////////////////////////////////////////////
  private String _getNewName() {
    // The text is returned untrimmed.
    return _textField.getText();
  }
  /////////////////////////////////////////////////////////////////////////////
  // end private method(s).
  /////////////////////////////////////////////////////////////////////////////

  /////////////////////////////////////////////////////////////////////////////
  // begin static fields and constants
  /////////////////////////////////////////////////////////////////////////////

  /**
   * This is the property key that is used for storing the preview checkbox
   * as a bit in a Copyable Integer.
   */
  private static final int _PROPERTY_PREVIEW = 0;

  private static final String _PREF_KEY =
    "oracle.bali.xml.RenameXmlDecl";
  /////////////////////////////////////////////////////////////////////////////
  // end static fields and constants
  /////////////////////////////////////////////////////////////////////////////

  /////////////////////////////////////////////////////////////////////////////
  // begin private field(s).
  /////////////////////////////////////////////////////////////////////////////
  private final XmlModel _model;
  private final String _oldName;
  private final String _title;
  private final JTextField _textField;
  private final JCheckBox _preview;
  /////////////////////////////////////////////////////////////////////////////
  // end private field(s).
  /////////////////////////////////////////////////////////////////////////////
}
