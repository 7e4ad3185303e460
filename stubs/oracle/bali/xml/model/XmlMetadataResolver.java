// Stand-in for JDeveloper's oracle.bali.xml.model.XmlMetadataResolver,
// written from how the library calls it.  It stands for the schema's
// metadata: a caller overrides the answers its schema gives.
package oracle.bali.xml.model;

import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.util.ContextualAttributeValueItemProvider;

import org.w3c.dom.Element;

/**
 * Answers what the schema's metadata says of elements and attributes.
 */
public class XmlMetadataResolver
{
  /**
   * Returns the provider of the key's values; by default none.
   */
  public ContextualAttributeValueItemProvider getContextualAttributeValueItemProvider(XmlKey xmlKey)
  {
    return null;
  }

  /**
   * Returns whether the key's value may be an EL binding; by default not.
   */
  public boolean getSupportsDatabinding(XmlKey xmlKey)
  {
    return false;
  }

  /**
   * Returns the name of the key's property editor; by default none.
   */
  public String getPropertyEditor(XmlKey xmlKey)
  {
    return null;
  }

  /**
   * Returns the key's short display name; by default its local name.
   */
  public String getShortDisplayName(XmlKey xmlKey)
  {
    return xmlKey.getLocalName();
  }

  /**
   * Returns whether the element can't be changed; by default not.
   */
  public boolean isImmutable(Element element)
  {
    return false;
  }

  /**
   * Returns whether a child can be added to the element; by default yes.
   */
  public boolean canAddChild(Element element)
  {
    return true;
  }

  /**
   * Returns whether the element can be deleted; by default yes.
   */
  public boolean isDeletable(Element element)
  {
    return true;
  }
}
