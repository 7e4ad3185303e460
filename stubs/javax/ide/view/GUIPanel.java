// Stand-in for JDeveloper's javax.ide.view.GUIPanel, written from how the
// library calls it.
package javax.ide.view;

import java.awt.Component;

/**
 * Wraps the component that an extension hands to the IDE's views.
 */
public class GUIPanel
{
  /**
   * Wraps the component.
   */
  public GUIPanel(Component component)
  {
    mComponent = component;
  }

  /**
   * Returns the wrapped component.
   */
  public Component getComponent()
  {
    return mComponent;
  }

  private Component mComponent;
}
