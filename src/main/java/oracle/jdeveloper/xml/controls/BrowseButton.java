package oracle.jdeveloper.xml.controls;

import javax.swing.Action;
import javax.swing.JButton;

import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.plaf.IconicButtonUI;

/**
 * This class implements a "Browse" button with an LOV icon and a tooltip,
 * but it may also be used for other purposes.
 */
public class BrowseButton extends JButton
{
  public BrowseButton()
  {
    initialize();
  }


  public BrowseButton(Action action)
  {
    super(action);
    initialize();
  }

  private void initialize()
  {
    setToolTipText(XmlControlsArb.getString(XmlControlsArb.BROWSE_BUTTON_LABEL));
    setIcon(OracleIcons.getIcon("lov.png"));
    IconicButtonUI.install(this);
  }
}
