// Stand-in for the host IDE's ProgressIndicator: progress of a search.
package oracle.jdeveloper.refactoring.model;

public class ProgressIndicator
{
}
