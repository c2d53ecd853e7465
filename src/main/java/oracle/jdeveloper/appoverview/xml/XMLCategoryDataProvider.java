/*
 * Shows XML files in an IDE category. getQueryCriteria asks the index for files whose extension is
 * ".xml", and accept applies the same test to each URL, so the two filters agree.
 */
package oracle.jdeveloper.appoverview.xml;

import java.net.URL;

import oracle.ide.category.URLDataProvider;
import oracle.ide.index.QueryCriteria;
import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;

public class XMLCategoryDataProvider extends URLDataProvider
{
  //////////////////////////////////////////////////////////////////////////////
  //
  // CONSTANTS
  //
  //////////////////////////////////////////////////////////////////////////////

  // the extension for XML files
  private static final String XML_EXT = ".xml";

  //////////////////////////////////////////////////////////////////////////////
  //
  // Methods in URLDataProvider
  //
  //////////////////////////////////////////////////////////////////////////////

  /**
   * Returns a QueryCriteria of .xml files.
   */
  @Override
  public QueryCriteria getQueryCriteria()
  {
    QueryCriteria qc = new QueryCriteria();
    // The "file.extension" key restricts the index query to files with the XML extension.
    qc.put("file.extension", XML_EXT);
    return qc;
  }  

  @Override
  public boolean accept(Project p, URL url)
  {
    // The URL's suffix must equal ".xml" exactly: "notes.xml" passes, while "notes.xsd" and a file
    // with no suffix fail.
    if (URLFileSystem.getSuffix(url).equals(XML_EXT))
    {
      return true;
    }
    return false;
  }
}
