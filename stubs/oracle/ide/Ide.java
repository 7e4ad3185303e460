// Stand-in for JDeveloper's oracle.ide.Ide, written from how the library
// calls it.  Outside the IDE there is no main window of its own: the first
// showing frame of the program takes its place.
package oracle.ide;

import java.awt.Frame;
import java.awt.Window;

import oracle.ide.controls.WaitCursor;

/**
 * The IDE's main window and wait cursor.
 */
public final class Ide
{
  private Ide()
  {
  }

  /**
   * Returns the first showing frame, or null when none shows.
   */
  public static Window getMainWindow()
  {
    for (Frame frame : Frame.getFrames())
    {
      if (frame.isShowing())
      {
        return frame;
      }
    }
    return null;
  }

  /**
   * Returns the IDE's wait cursor.
   */
  public static WaitCursor getWaitCursor()
  {
    return WAIT_CURSOR;
  }

  private static final WaitCursor WAIT_CURSOR = new WaitCursor();
}
