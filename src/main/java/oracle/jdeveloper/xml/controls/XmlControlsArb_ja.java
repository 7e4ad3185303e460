/*
 * Supplies the Japanese resource strings for the XML controls, using the same integer indices and
 * entry order as the English bundle.
 */
package oracle.jdeveloper.xml.controls;

import oracle.ide.util.ArrayResourceBundle;

public final class XmlControlsArb_ja extends ArrayResourceBundle
{
  public XmlControlsArb_ja()
  {
    super();
  }

  protected Object[] getContents()
  {
    return contents;
  }


  public static final int BROWSE_BUTTON_LABEL = 0;
  public static final int HELP_BUTTON_LABEL = 1;


  /**
   * Entries must stay in index order to match the constants above.
   */
  private static final Object[] contents =
  {
    // BROWSE_BUTTON_LABEL
    "\u53C2\u7167...",
    // HELP_BUTTON_LABEL
    "\u30D8\u30EB\u30D7",
  };

}
