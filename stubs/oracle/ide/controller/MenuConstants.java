// Stand-in for the host IDE's MenuConstants: section weights of context menus.
package oracle.ide.controller;

public final class MenuConstants
{
  public static final float SECTION_SEARCH_CTXT_MENU = 2.0f;
}
