// Stand-in for JDeveloper's oracle.javatools.ui.plaf.IconicButtonUI, written
// from how the library calls it.
package oracle.javatools.ui.plaf;

import javax.swing.AbstractButton;

/**
 * Makes a button look like a bare icon.
 */
public final class IconicButtonUI
{
  private IconicButtonUI()
  {
  }

  /**
   * Shows the button as its icon only: no text, no filled area, no border.
   */
  public static void install(AbstractButton button)
  {
    button.setHideActionText(true);
    button.setContentAreaFilled(false);
    button.setBorderPainted(false);
    button.setFocusPainted(false);
  }
}
