// Stand-in for JDeveloper's oracle.javatools.ui.Borders, written from how the
// library calls it.
package oracle.javatools.ui;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * Marks components in error with a border.
 */
public final class Borders
{
  private Borders()
  {
  }

  /**
   * Puts a red error border on the component, keeping the border it had.
   */
  public static void attachErrorBorder(JComponent component)
  {
    if (component.getClientProperty(SAVED_BORDER) == null)
    {
      Border border = component.getBorder();
      component.putClientProperty(SAVED_BORDER, border == null ? NO_BORDER : border);
    }
    component.setBorder(ERROR_BORDER);
  }

  /**
   * Gives the component back the border it had before its error border.
   */
  public static void restoreBorder(JComponent component)
  {
    Object saved = component.getClientProperty(SAVED_BORDER);
    if (saved != null)
    {
      component.setBorder(saved == NO_BORDER ? null : (Border)saved);
      component.putClientProperty(SAVED_BORDER, null);
    }
  }

  private static final String SAVED_BORDER = "Borders.savedBorder";
  private static final Object NO_BORDER = new Object();
  private static final Border ERROR_BORDER = BorderFactory.createLineBorder(Color.RED);
}
