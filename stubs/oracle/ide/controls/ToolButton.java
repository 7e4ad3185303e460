// Stand-in for JDeveloper's oracle.ide.controls.ToolButton, written from how
// the library calls it.
package oracle.ide.controls;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * A toolbar button made from an Action.
 */
public class ToolButton extends JButton
{
  /**
   * Creates a button that shows and runs the action.
   */
  public ToolButton(Action action)
  {
    super(action);
  }
}
