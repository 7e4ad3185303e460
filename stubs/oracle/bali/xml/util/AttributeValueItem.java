// Stand-in for JDeveloper's oracle.bali.xml.util.AttributeValueItem, written
// from how the library calls it.
package oracle.bali.xml.util;

import java.beans.PropertyVetoException;

import javax.swing.Icon;

/**
 * A value that an attribute may take, with the text and icon that show it.
 */
public class AttributeValueItem
{
  /**
   * Creates the item of the value, shown with the text and icon.
   */
  public AttributeValueItem(String value, String displayText, Icon icon)
  {
    mValue = value;
    mDisplayText = displayText;
    mIcon = icon;
  }

  /**
   * Returns the value that choosing this item gives the attribute.
   */
  public String selectValue() throws PropertyVetoException
  {
    return mValue;
  }

  /**
   * Returns the text that shows the item.
   */
  public String getDisplayText()
  {
    return mDisplayText;
  }

  /**
   * Returns the icon that shows the item, or null.
   */
  public Icon getIcon()
  {
    return mIcon;
  }

  /**
   * Returns the value, which an editable combo box's editor shows.
   */
  public String toString()
  {
    return mValue;
  }

  private final String mValue;
  private final String mDisplayText;
  private final Icon mIcon;
}
