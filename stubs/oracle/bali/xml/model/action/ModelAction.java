// Stand-in for the host IDE's ModelAction: a Swing action bound to an XML model.
package oracle.bali.xml.model.action;

import javax.swing.AbstractAction;

import oracle.bali.xml.model.XmlModel;

public abstract class ModelAction extends AbstractAction
{
  private XmlModel _model;

  /** The name may mark its mnemonic with '&amp;': "&amp;Delete" is "Delete" with mnemonic D. */
  protected ModelAction(String mnemonicAndDisplayName)
  {
    int amp = mnemonicAndDisplayName.indexOf('&');
    putValue(NAME, mnemonicAndDisplayName.replaceFirst("&", ""));
    if (amp >= 0 && amp + 1 < mnemonicAndDisplayName.length())
      putValue(MNEMONIC_KEY, (int)Character.toUpperCase(mnemonicAndDisplayName.charAt(amp + 1)));
  }

  public XmlModel getModel()
  {
    return _model;
  }

  /** Binds the action to a model; enabled while the model has a selection. */
  public void setModel(XmlModel model)
  {
    _model = model;
    setEnabled(model != null && model.getSelection().getSelectedNodesCount() > 0);
  }
}
