// Stand-in for JDeveloper's oracle.bali.ewt.help.HelpUtils, written from how
// the library calls it.
package oracle.bali.ewt.help;

import java.awt.Component;

import javax.swing.JComponent;

/**
 * Finds the help topic of a component.  A component's own help id is its
 * client property "HelpID".
 */
public final class HelpUtils
{
  private HelpUtils()
  {
  }

  /**
   * Returns the component's own help id, or the default one when it has none.
   */
  public static String getHelpID(Component component)
  {
    Object helpId = (component instanceof JComponent) ?
                    ((JComponent)component).getClientProperty(HELP_ID_PROPERTY) : null;
    return (helpId != null) ? helpId.toString() : getDefaultHelpID();
  }

  /**
   * Returns the help id of the IDE's default help topic.
   */
  public static String getDefaultHelpID()
  {
    return DEFAULT_HELP_ID;
  }

  private static final String HELP_ID_PROPERTY = "HelpID";
  private static final String DEFAULT_HELP_ID = "f1_default_html";
}
