// Stand-in for JDeveloper's oracle.javatools.ui.ComponentWithTitlebar,
// written from how the library calls it.
package oracle.javatools.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * A panel that shows a component under a title bar holding a title and a
 * toolbar.
 */
public class ComponentWithTitlebar extends JPanel
{
  /**
   * Lays out the content under the title (left) and the toolbar (right).
   */
  public ComponentWithTitlebar(Component content, Component title, Component toolbar)
  {
    super(new BorderLayout());
    JPanel titlebar = new JPanel(new BorderLayout());
    titlebar.setOpaque(false);
    titlebar.add(title, BorderLayout.CENTER);
    titlebar.add(toolbar, BorderLayout.EAST);
    add(titlebar, BorderLayout.NORTH);
    add(content, BorderLayout.CENTER);
  }
}
