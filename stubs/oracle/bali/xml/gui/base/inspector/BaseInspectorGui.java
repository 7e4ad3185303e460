// Stand-in for JDeveloper's
// oracle.bali.xml.gui.base.inspector.BaseInspectorGui, written from how the
// library calls it.
package oracle.bali.xml.gui.base.inspector;

import java.beans.PropertyEditor;

import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlContext;

import org.w3c.dom.Node;

/**
 * The property inspector of an XML context.
 */
public class BaseInspectorGui
{
  /**
   * Creates the inspector of the context.
   */
  public BaseInspectorGui(XmlContext xmlContext)
  {
    mXmlContext = xmlContext;
  }

  /**
   * Returns a new instance of the PropertyEditor class that the metadata
   * names for the key, or null when it names none.  A name that is no class
   * here (an editor that only the IDE registers) gives null too.
   */
  public Object getPropertyEditor(Node node, XmlKey xmlKey, Object defaultEditor)
  {
    String editorName = mXmlContext.getModel().getXmlMetadataResolver().getPropertyEditor(xmlKey);
    if (editorName == null)
    {
      return null;
    }
    try
    {
      Class<?> editorClass = Class.forName(editorName, true, BaseInspectorGui.class.getClassLoader());
      return editorClass.asSubclass(PropertyEditor.class).getDeclaredConstructor().newInstance();
    }
    catch (ClassNotFoundException e)
    {
      return null;
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalStateException("Cannot create the property editor " + editorName, e);
    }
  }

  /**
   * Returns the inspected model.
   */
  public AbstractModel getView()
  {
    return mXmlContext.getModel();
  }

  private final XmlContext mXmlContext;
}
