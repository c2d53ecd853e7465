// Stand-in for the host IDE's View: a window of the IDE that shows a document.
package oracle.ide.view;

public class View
{
}
