// Stand-in for JDeveloper's
// oracle.bali.xml.model.metadata.PropertyEditorContext, written from how the
// library calls it.
package oracle.bali.xml.model.metadata;

import java.beans.PropertyEditor;

import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.util.ContextualAttributeValueItemProvider;

import org.w3c.dom.Node;

/**
 * The context of a property being edited: its XmlContext and target node.
 */
public class PropertyEditorContext
{
  private PropertyEditorContext(XmlContext xmlContext, Node targetNode)
  {
    mXmlContext = xmlContext;
    mTargetNode = targetNode;
  }

  /**
   * Creates the context of the key's property of the target node.
   */
  public static PropertyEditorContext create(XmlContext xmlContext, XmlKey xmlKey,
                                             Node targetNode, Node ownerNode,
                                             XmlKey parentXmlKey, Node parentNode,
                                             Node ancestorNode)
  {
    return new PropertyEditorContext(xmlContext, targetNode);
  }

  /**
   * Returns the XmlContext of the property.
   */
  public XmlContext getXmlContext()
  {
    return mXmlContext;
  }

  /**
   * Returns the node whose property is edited.
   */
  public Node getTargetNode()
  {
    return mTargetNode;
  }

  /**
   * Hands the context to the editor when it is a ContextualPropertyEditor.
   */
  public static void setContext(PropertyEditor propertyEditor, PropertyEditorContext context)
  {
    if (propertyEditor instanceof ContextualPropertyEditor)
    {
      ((ContextualPropertyEditor)propertyEditor).setContext(context);
    }
  }

  /**
   * Takes the context back from the editor when it is a ContextualPropertyEditor.
   */
  public static void clearContext(PropertyEditor propertyEditor)
  {
    if (propertyEditor instanceof ContextualPropertyEditor)
    {
      ((ContextualPropertyEditor)propertyEditor).clearContext();
    }
  }

  /**
   * Hands the context to the value provider.
   */
  public static void setContextOnContextualAttributeValueItemProvider(
    ContextualAttributeValueItemProvider provider, PropertyEditorContext context)
  {
    provider.setContext(context);
  }

  /**
   * Takes the context back from the value provider.
   */
  public static void clearContextOnContextualAttributeValueItemProvider(
    ContextualAttributeValueItemProvider provider)
  {
    provider.clearContext();
  }

  private final XmlContext mXmlContext;
  private final Node mTargetNode;
}
