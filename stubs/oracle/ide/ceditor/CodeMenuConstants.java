// Stand-in for the host IDE's CodeMenuConstants: section weights of the editor's context menu.
package oracle.ide.ceditor;

public final class CodeMenuConstants
{
  public static final float SECTION_SOURCE_CTXT_MENU = 3.0f;
}
