// Stand-in for JDeveloper's oracle.bali.xml.gui.jdev.JDevXmlContext, written
// from how the library calls it.
package oracle.bali.xml.gui.jdev;

import oracle.bali.xml.gui.base.inspector.BaseInspectorGui;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.XmlUsage;
import oracle.ide.Context;

/**
 * The context of an XML model edited in the IDE.
 */
public class JDevXmlContext extends XmlContext
{
  /**
   * Creates the context of the model, edited in the IDE context.
   */
  public JDevXmlContext(XmlModel model, Context ideContext)
  {
    super(model);
    mIdeContext = ideContext;
    mInspectorGui = new BaseInspectorGui(this);
  }

  /**
   * Returns the IDE context of the editing.
   */
  public Context createContext()
  {
    return mIdeContext;
  }

  /**
   * Returns the gui of that usage: the property inspector's, or null.
   */
  public Object getGui(XmlUsage usage)
  {
    return (usage == XmlUsage.PROPERTY_INSPECTOR) ? mInspectorGui : null;
  }

  private final Context mIdeContext;
  private final BaseInspectorGui mInspectorGui;
}
