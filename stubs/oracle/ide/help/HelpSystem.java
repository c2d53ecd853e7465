// Stand-in for the host IDE's HelpSystem: maps components to help topics.
package oracle.ide.help;

import javax.swing.JComponent;

public final class HelpSystem
{
  private static final HelpSystem _INSTANCE = new HelpSystem();

  public static HelpSystem getHelpSystem()
  {
    return _INSTANCE;
  }

  public void registerTopic(JComponent component, String topicId)
  {
    component.putClientProperty("helpTopic", topicId);
  }
}
