package oracle.jdeveloper.xml.flat;

import java.beans.PropertyEditor;

import oracle.bali.xml.gui.base.inspector.BaseInspectorGui;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlUsage;
import oracle.jdeveloper.xml.el.ELPropertyEditor;

import org.w3c.dom.Node;

/**
 * Utility class for dealing with property editors.
 *
 */
final class XmlPropertyEditorUtils
{
  /**
   * Private constructor
   */
  private XmlPropertyEditorUtils()
  {
    // cannot be instantiated
  }

  /**
   * Utility method to resolve the appropriate PropertyEditor from the
   * property inspector, using an EL property editor when the key supports
   * databinding.
   *
   * @param xmlContext context
   * @param xmlKey XML element/attribute key
   * @param node node being edited
   * @return property editor
   */
  static PropertyEditor resolvePropertyEditor(JDevXmlContext xmlContext,
                                              XmlKey xmlKey,
                                              Node node)
  {
    BaseInspectorGui xmlPropertyInspectorGui = (BaseInspectorGui)
      xmlContext.getGui(XmlUsage.PROPERTY_INSPECTOR);
    Object propertyEditor =
      xmlPropertyInspectorGui.getPropertyEditor(node, xmlKey, null);
    if (xmlContext.getModel().getXmlMetadataResolver().getSupportsDatabinding(xmlKey))
    {
      propertyEditor = new ELPropertyEditor();
    }
    return (PropertyEditor)propertyEditor;
  }

  /**
   * Utility method to resolve the name of the appropriate
   * PropertyEditor from the metadata resolver.
   *
   * @param xmlContext context
   * @param xmlKey XML element/attribute key
   * @return property editor name
   */
  static String resolvePropertyEditorName(XmlContext xmlContext, XmlKey xmlKey)
  {
    return xmlContext.getModel().getXmlMetadataResolver().getPropertyEditor(xmlKey);
  }
}
