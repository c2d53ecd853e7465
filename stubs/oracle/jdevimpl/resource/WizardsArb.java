// Stand-in for the host IDE's WizardsArb: the wizards' strings by id.
package oracle.jdevimpl.resource;

public final class WizardsArb
{
  public static String getString(int id)
  {
    return java.util.ResourceBundle.getBundle("standin.HostBundle").getString("WizardsArb." + id);
  }
}
