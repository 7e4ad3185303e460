// Stand-in for JDeveloper's
// oracle.bali.xml.gui.base.inspector.PropertyModelUtils, written from how the
// library calls it.
package oracle.bali.xml.gui.base.inspector;

import oracle.bali.inspector.PropertyModel;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlUsage;

import org.w3c.dom.Node;

/**
 * Reads the XML side of the property inspector's rows.
 */
public final class PropertyModelUtils
{
  private PropertyModelUtils()
  {
  }

  /**
   * Returns the first row of the key, or -1 when there is none.
   */
  public static int findRowForXmlKey(PropertyModel propertyModel, XmlKey xmlKey)
  {
    for (int row = 0; row < propertyModel.getRowCount(); row++)
    {
      if (xmlKey.equals(propertyModel.getXmlKey(row)))
      {
        return row;
      }
    }
    return -1;
  }

  /**
   * Returns the context of the row.
   */
  public static XmlContext getXmlContext(PropertyModel propertyModel, int row)
  {
    return propertyModel.getXmlContext(row);
  }

  /**
   * Returns the property inspector of the row's context.
   */
  public static BaseInspectorGui getInspectorGui(PropertyModel propertyModel, int row)
  {
    return (BaseInspectorGui)((JDevXmlContext)propertyModel.getXmlContext(row))
      .getGui(XmlUsage.PROPERTY_INSPECTOR);
  }

  /**
   * Returns the node that the row inspects.
   */
  public static Node getAncestorNode(PropertyModel propertyModel, int row)
  {
    return propertyModel.getAncestorNode(row);
  }
}
