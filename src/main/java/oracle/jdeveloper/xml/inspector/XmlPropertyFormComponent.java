package oracle.jdeveloper.xml.inspector;

import oracle.bali.inspector.PropertyModel;
import oracle.bali.xml.gui.base.inspector.PropertyModelUtils;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlContext;
import oracle.ide.inspector.layout.CustomGUIComponent;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class represents a component that is used as a property form component
 * for the {@code XmlInspector}.
 */
public abstract class XmlPropertyFormComponent extends CustomGUIComponent
{

  /**
   * Constructs an XmlPropertyFormComponent.
   * @param locatorXmlKey
   *     A xmlKey that identifies the row that contains this property form
   *     component.
   */
  public XmlPropertyFormComponent(XmlKey locatorXmlKey)
  {
    mLocatorXmlKey = locatorXmlKey;
  }

  /**
   * This method is called when the property model is first initialized or
   * when a new property model is installed for the inspector.
   * @param propertyModel
   *     The property model to set the context from.
   */
  public void onInitialize(PropertyModel propertyModel)
  {
    setContext(propertyModel);
  }

  /**
   * This method is called when the property model for the Gui has changed.
   * @param propertyModel
   *     The property model to set the context from.
   */
  @Override
  public void onUpdate(PropertyModel propertyModel)
  {
    super.onUpdate(propertyModel);
    setContext(propertyModel);
  }

  /**
   * This method is called before the target node from the property model
   * changes it is important to properly remove any listeners on the old target
   * node and to make sure that we don't try to remove listeners on the new
   * target node. (In case we were not initialized with the previous target
   * node.)
   * @param propertyModel
   *     The property model to set the context from.
   */
  public void beforeTargetNodeChange(PropertyModel propertyModel)
  {
  }

  /**
   * This method is called after the target node from the property model
   * changes we'll use this opportunity to add any listeners to the new target
   * node. We can also use this opportunity to get the initial values for the
   * form component to reflect the new target node's values.
   * @param propertyModel
   *     The property model to set the context from.
   */
  public void afterTargetNodeChange(PropertyModel propertyModel)
  {
  }

  /**
   * This method is called when changes to the property model need to be
   * applied back to the xml model.
   * @param propertyModel
   *     The property model to set the context from.
   */
  public void onApply(PropertyModel propertyModel)
  {
  }

  /**
   * This method gets the current context based on where this property form
   * component is situated in the layout of the inspector.
   * @param propertyModel
   *     The property model to set the context from.
   */
  private void setContext(PropertyModel propertyModel)
  {
    int propertyModelRow = PropertyModelUtils.findRowForXmlKey(
                             propertyModel, mLocatorXmlKey);
    if (propertyModelRow >= 0)
    {
      mXmlContext = PropertyModelUtils.getXmlContext(
                      propertyModel, propertyModelRow);

      mXmlModel = PropertyModelUtils.getInspectorGui(
                    propertyModel, propertyModelRow).getView();

      Node newTargetNode = PropertyModelUtils.getAncestorNode(
                             propertyModel, propertyModelRow);
      if (newTargetNode != mTargetNode)
      {
        beforeTargetNodeChange(propertyModel);
        mTargetNode = newTargetNode;
        afterTargetNodeChange(propertyModel);
      }
    }
  }

  /**
   * Returns xmlContext object.
   * @return xmlContext
   */
  protected XmlContext getXmlContext()
  {
    return mXmlContext;
  }

  /**
   * Returns xmlModel object.
   * @return xmlModel
   */
  protected AbstractModel getXmlModel()
  {
    return mXmlModel;
  }

  /**
   * Returns targetNode object.
   * @return targetNode
   */
  protected Node getTargetNode()
  {
    return mTargetNode;
  }

  /**
   * Returns targetElement object.
   * @return targetElement
   */
  protected Element getTargetElement()
  {
    return (Element)mTargetNode;
  }

  private XmlKey mLocatorXmlKey;
  private XmlContext mXmlContext;
  private AbstractModel mXmlModel;
  private Node mTargetNode;
}
