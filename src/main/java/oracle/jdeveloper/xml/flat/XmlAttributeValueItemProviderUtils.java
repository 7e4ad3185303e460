package oracle.jdeveloper.xml.flat;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.util.ContextualAttributeValueItemProvider;

final class XmlAttributeValueItemProviderUtils
{
  private XmlAttributeValueItemProviderUtils()
  {
  }

  /**
   * Resolve the ContextualAttributeValueItemProvider for an XmlKey (Attribute)
   * from the model's metadata resolver.
   * @param xmlContext
   * @param xmlKey
   * @return the provider, or null if there is none
   */
  static ContextualAttributeValueItemProvider
    resolveAttributeValueItemProvider(JDevXmlContext xmlContext, XmlKey xmlKey)
  {
    return xmlContext.getModel().getXmlMetadataResolver().getContextualAttributeValueItemProvider(xmlKey);
  }
}
