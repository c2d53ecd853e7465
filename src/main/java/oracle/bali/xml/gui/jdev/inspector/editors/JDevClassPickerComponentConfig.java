package oracle.bali.xml.gui.jdev.inspector.editors;

import oracle.bali.xml.gui.jdev.JDevXmlContext;

/**
 * Component configuration of the class picker field editor: the XML context it picks classes for.
 */
public class JDevClassPickerComponentConfig
{
  public static JDevClassPickerComponentConfig createJDevClassPickerComponentConfig(JDevXmlContext context)
  {
    return new JDevClassPickerComponentConfig(context);
  }

  public JDevXmlContext getJDevXmlContext()
  {
    return _context;
  }

  private JDevClassPickerComponentConfig(JDevXmlContext context)
  {
    _context = context;
  }

  private final JDevXmlContext _context;
}
