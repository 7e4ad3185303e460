// Stand-in for JDeveloper's oracle.ide.inspector.layout.CustomGUIComponent,
// written from how the library calls it.
package oracle.ide.inspector.layout;

import oracle.bali.inspector.PropertyModel;

/**
 * A component of the property inspector's form layout.
 */
public abstract class CustomGUIComponent
{
  /**
   * Called when the inspector's property model has changed.
   */
  public void onUpdate(PropertyModel propertyModel)
  {
  }
}
