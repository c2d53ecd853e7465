// Stand-in for the host IDE's Declaration: something of the IDE that references can point to.
package oracle.ide.dependency;

public interface Declaration
{
}
