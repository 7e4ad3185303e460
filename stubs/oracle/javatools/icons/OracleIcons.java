// Stand-in for JDeveloper's oracle.javatools.icons.OracleIcons, written from
// how the library calls it.  The IDE's art is missing: every icon is a blank
// placeholder.
package oracle.javatools.icons;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Gives the IDE's icons by name.
 */
public final class OracleIcons
{
  private OracleIcons()
  {
  }

  /**
   * Returns a blank 16x16 icon whose description is the icon's name.
   */
  public static Icon getIcon(String name)
  {
    return new ImageIcon(new BufferedImage(ICON_SIZE, ICON_SIZE, BufferedImage.TYPE_INT_ARGB), name);
  }

  private static final int ICON_SIZE = 16;
}
