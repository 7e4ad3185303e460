// Stand-in for JDeveloper's oracle.ide.controls.WaitCursor, written from how
// the library calls it.  It needs no display.
package oracle.ide.controls;

import java.awt.Cursor;
import java.awt.Window;

import oracle.ide.Ide;

/**
 * Shows the wait cursor on the IDE's main window while work is done.
 */
public class WaitCursor
{
  /**
   * Shows the wait cursor; calls nest.
   */
  public void show()
  {
    if (mShowCount++ == 0)
    {
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }
  }

  /**
   * Hides the wait cursor once every show() has its hide().
   */
  public void hide()
  {
    if (mShowCount > 0 && --mShowCount == 0)
    {
      setCursor(null);
    }
  }

  private void setCursor(Cursor cursor)
  {
    Window mainWindow = Ide.getMainWindow();
    if (mainWindow != null)
    {
      mainWindow.setCursor(cursor);
    }
  }

  private int mShowCount = 0;
}
