// Stand-in for the host IDE's GalleryArb: the gallery's strings by id.
package oracle.ide.resource;

public final class GalleryArb
{
  public static String getString(int id)
  {
    return java.util.ResourceBundle.getBundle("standin.HostBundle").getString("GalleryArb." + id);
  }
}
