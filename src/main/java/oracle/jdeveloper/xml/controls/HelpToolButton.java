/*
 * Builds a tool button that runs the given action and shows a localized help tooltip, a help icon
 * and the iconic button look; the tooltip text is the HELP_BUTTON_LABEL entry of XmlControlsArb.
 */
package oracle.jdeveloper.xml.controls;

import javax.swing.Action;

import oracle.ide.controls.ToolButton;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.plaf.IconicButtonUI;

/**
 * A tool button for invoking help.
 */
public class HelpToolButton extends ToolButton
{
  public HelpToolButton(Action action)
  {
    super(action);
    initialize();
  }

  private void initialize()
  {
    setToolTipText(XmlControlsArb.getString(XmlControlsArb.HELP_BUTTON_LABEL));
    setIcon(OracleIcons.getIcon("help.png"));
    IconicButtonUI.install(this);
  }
}
