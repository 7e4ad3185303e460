/*
 * Supplies the English resource strings for the XML controls, looked up by integer index into an
 * ordered array.
 */
package oracle.jdeveloper.xml.controls;

import oracle.ide.util.ArrayResourceBundle;

public final class XmlControlsArb_en extends ArrayResourceBundle
{
  public XmlControlsArb_en()
  {
    super();
  }

  protected Object[] getContents()
  {
    return contents;
  }


  /**
   * Each index constant must equal the position of its string in contents.
   */
  public static final int BROWSE_BUTTON_LABEL = 0;
  public static final int HELP_BUTTON_LABEL = 1;


  private static final Object[] contents =
  {
    // BROWSE_BUTTON_LABEL
    "Browse...",
    // HELP_BUTTON_LABEL
    "Help"
  };

}
