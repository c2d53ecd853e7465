// Stand-in for the host IDE's AbstractModel: the base of the XML framework's models.
package oracle.bali.xml.model;

public abstract class AbstractModel
{
}
