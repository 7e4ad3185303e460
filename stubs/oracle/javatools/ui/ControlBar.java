// Stand-in for JDeveloper's oracle.javatools.ui.ControlBar, written from how
// the library calls it.
package oracle.javatools.ui;

import java.awt.FlowLayout;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * A row of controls, such as the buttons of a title bar.
 */
public class ControlBar extends JPanel
{
  /**
   * Creates an empty bar, its controls at the leading edge.
   */
  public ControlBar()
  {
    super(new FlowLayout(FlowLayout.LEADING, 0, 0));
    setBorder(BorderFactory.createEtchedBorder());
  }

  /**
   * Sets where the controls stand, as a FlowLayout alignment.
   */
  public void setAlignment(int alignment)
  {
    ((FlowLayout)getLayout()).setAlignment(alignment);
    revalidate();
  }

  /**
   * Sets whether the bar's border is painted.
   */
  public void setBorderPainted(boolean borderPainted)
  {
    mBorderPainted = borderPainted;
    repaint();
  }

  protected void paintBorder(Graphics graphics)
  {
    if (mBorderPainted)
    {
      super.paintBorder(graphics);
    }
  }

  private boolean mBorderPainted = true;
}
