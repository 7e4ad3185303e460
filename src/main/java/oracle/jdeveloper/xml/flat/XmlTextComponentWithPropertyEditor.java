package oracle.jdeveloper.xml.flat;

import java.beans.PropertyEditor;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.metadata.PropertyEditorContext;
import oracle.bali.xml.util.ContextualAttributeValueItemProvider;

import org.w3c.dom.Node;

/**  
 * This is a base flat XML properties JTextComponent which allows
 * the user to optionally customize the property editor or attribute
 * value items will be used. 
 *
 */
public abstract class XmlTextComponentWithPropertyEditor
  extends XmlTextComponent
{
  /**
   * Creates a new XmlTextComponentWithPropertyEditor object
   *
   * @param context contextual object on which to base validation and
   *          code completion rules, as well as any other metadata
   *          used to specialize the display
   * @param xmlKey key of this attribute into metadata
   * @param node attribute node for which we are building a component
   * @param ownerNode owner node of this attribute node
   * @param propertyEditor editor for this attribute; specify null
   *          here to have it looked up from metadata key
   */
  public XmlTextComponentWithPropertyEditor(
    XmlContext    context,
    XmlKey        xmlKey,
    Node          node,
    Node          ownerNode,
    PropertyEditor  propertyEditor
    ) {
    // The superclass is built first so that getXmlContext, getXmlKey and getNode are usable when
    // _initialize resolves the editor.
    super(context, xmlKey, node, ownerNode);
    _initialize(propertyEditor);
  }


  /**
   * Creates a new XmlTextComponentWithPropertyEditor object
   *
   * @param context contextual object on which to base validation and
   *          code completion rules, as well as any other metadata
   *          used to specialize the display
   * @param xmlKey key of this attribute into metadata
   * @param nodeResolver resolver which returns this attribute node,
   *           given an XmlContext
   * @param ownerNodeResolver resolver which returns the owner node of
   *          this attribute node, given an XmlContext
   * @param propertyEditor editor for this attribute; specify null
   *          here to have it looked up from metadata key
   */
  public XmlTextComponentWithPropertyEditor(
    XmlContext    context,
    XmlKey        xmlKey,
    NodeResolver  nodeResolver,
    NodeResolver  ownerNodeResolver,
    PropertyEditor  propertyEditor
    ) {
    super(context, xmlKey, nodeResolver, ownerNodeResolver);
    _initialize(propertyEditor);
  }


  /**
   * Used by the PropertyEditor constructors. The item provider is forced to null, so construction
   * sets either an editor or a provider, never both.
   */
  private void _initialize(PropertyEditor  propertyEditor) {
    mPropertyEditor = propertyEditor;
    mAttributeValueItemProvider = null;
    if (mPropertyEditor == null) {
      // The context must be a JDevXmlContext, or the cast throws ClassCastException. The lookup
      // uses the key and the node. Every other method tolerates a null editor.
      mPropertyEditor = XmlPropertyEditorUtils.resolvePropertyEditor((JDevXmlContext) getXmlContext(), getXmlKey(), getNode()); 
    }
  }


  /**
   * Creates a new XmlTextComponentWithPropertyEditor object
   *
   * @param context contextual object on which to base validation and
   *          code completion rules, as well as any other metadata
   *          used to specialize the display
   * @param xmlKey key of this attribute into metadata
   * @param node attribute node for which we are building a component
   * @param ownerNode owner node of this attribute node
   * @param attributeValueItemProvider items suggested in this components 
   *          drop-down editor; specify null here to have it looked up 
   *          from metadata key
   */
  public XmlTextComponentWithPropertyEditor(
    XmlContext                        context,
    XmlKey                            xmlKey,
    Node                              node,
    Node                              ownerNode,
    ContextualAttributeValueItemProvider  attributeValueItemProvider
    ) {
    super(context, xmlKey, node, ownerNode);
    _initialize(attributeValueItemProvider);
  }


  /**
   * Creates a new XmlTextComponentWithPropertyEditor object
   *
   * @param context contextual object on which to base validation and
   *          code completion rules, as well as any other metadata
   *          used to specialize the display
   * @param xmlKey key of this attribute into metadata
   * @param nodeResolver resolver which returns this attribute node,
   *           given an XmlContext
   * @param ownerNodeResolver resolver which returns the owner node of
   *          this attribute node, given an XmlContext
   * @param attributeValueItemProvider items suggested in this components 
   *          drop-down editor; specify null here to have it looked up 
   *          from metadata key
   */
  public XmlTextComponentWithPropertyEditor(
    XmlContext                        context,
    XmlKey                            xmlKey,
    NodeResolver                      nodeResolver,
    NodeResolver                      ownerNodeResolver,
    ContextualAttributeValueItemProvider  attributeValueItemProvider
    ) {
    super(context, xmlKey, nodeResolver, ownerNodeResolver);
    _initialize(attributeValueItemProvider);
  }


  /**
   * Mirror of the editor variant: the editor is forced to null. Unlike the editor lookup, the
   * provider lookup uses only the context and the key, not the node.
   */
  private void _initialize(ContextualAttributeValueItemProvider  attributeValueItemProvider) {
    mPropertyEditor = null;
    mAttributeValueItemProvider = attributeValueItemProvider;
    if (mAttributeValueItemProvider == null) {
      mAttributeValueItemProvider = XmlAttributeValueItemProviderUtils.resolveAttributeValueItemProvider((JDevXmlContext) getXmlContext(), getXmlKey());
    }
  }


  public PropertyEditor getPropertyEditor() {
    return(mPropertyEditor);
  }


  public ContextualAttributeValueItemProvider getAttributeValueItemProvider() {
    return(mAttributeValueItemProvider);
  }


  /**
   * Returns true if the editor has a custom component, false otherwise.
   *
   * @return true if the editor has a custom component, false otherwise.
   */
  public boolean  supportsCustomEditor() {
    // With no property editor there is no custom editor, so a provider on its own always yields
    // false.
    if (mPropertyEditor != null) {
      // Make sure we set the contect for this property editor
      setPropertyEditorContext();
      // The context is set just before the query. The finally block clears it even if
      // supportsCustomEditor throws, so the editor never keeps it after this call.
      try {
        return(mPropertyEditor.supportsCustomEditor());
      }
      finally {
        clearPropertyEditorContext();
      }
    }
    return(false);
  }



  /**
   * Sets the context on the PropertyEditor so that it has enough state to
   * know what it needs to know when the various methods are invoked on it.
   */
  public void setPropertyEditorContext() {

    // The context is built even when neither the editor nor the provider is set. It is then
    // applied to whichever of the two is non-null. Each call should be paired with
    // clearPropertyEditorContext.
    PropertyEditorContext propEdCtx = PropertyEditorContext.create(getXmlContext(),
                                                                   getXmlKey(),
                                                                   getNode(),
                                                                   getOwnerNode(),
                                                                   getXmlKey(),
                                                                   getOwnerNode(),
                                                                   getOwnerNode());

    // Set the context on the PropertyEditor
    if (mPropertyEditor != null) {
      PropertyEditorContext.setContext(mPropertyEditor, propEdCtx);
    }

    // Set the context on the ValueProvider
    if (mAttributeValueItemProvider != null) {
      PropertyEditorContext.setContextOnContextualAttributeValueItemProvider(mAttributeValueItemProvider, propEdCtx);
    }

  }


  /**
   * Clears the context from the PropertyEditor.  You should usually call this
   * method after the property editor is no longer needed in order to free 
   * references to various objects.
   */
  public void clearPropertyEditorContext() {
    // Clears only what is set, so calling it with neither the editor nor the provider set does
    // nothing.
    if (mPropertyEditor != null) {
      PropertyEditorContext.clearContext(mPropertyEditor);
    }
    if (mAttributeValueItemProvider != null) {
      PropertyEditorContext.clearContextOnContextualAttributeValueItemProvider(mAttributeValueItemProvider);
    }
  }



  /**
   * This property editor or attributeValueItemProvider is used to populate the drop-down
   * editors if we don't supply  custom editor component.
   */
  private PropertyEditor                  mPropertyEditor;
  private ContextualAttributeValueItemProvider  mAttributeValueItemProvider;

}
