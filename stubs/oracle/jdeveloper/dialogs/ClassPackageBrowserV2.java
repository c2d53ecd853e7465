// Stand-in for the host IDE's ClassPackageBrowserV2: a panel listing the project's classes to choose one.
package oracle.jdeveloper.dialogs;

import javax.swing.JPanel;

import oracle.jdeveloper.java.JavaManager;

public class ClassPackageBrowserV2 extends JPanel
{
  public void setMode(int mode)
  {
  }

  public void setJavaManager(JavaManager manager)
  {
  }

  public void setFilter(ClassPackageBrowserFilterV2 filter)
  {
  }

  public void initializeDialog(String value)
  {
  }

  public String getSelection()
  {
    return null;
  }
}
