// Stand-in for the host IDE's Declaration: what a reference of the XML dependency framework resolves to.
package oracle.bali.xml.model.dependency;

public interface Declaration
{
}
