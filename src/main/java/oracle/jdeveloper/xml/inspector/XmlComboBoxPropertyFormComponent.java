package oracle.jdeveloper.xml.inspector;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.ide.view.GUIPanel;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import oracle.bali.inspector.PropertyModel;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlMetadataResolver;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.share.FastMessageFormat;
import oracle.bali.xml.validator.ValidationException;
import oracle.ide.Ide;
import oracle.ide.controls.WaitCursor;
import oracle.javatools.ui.Borders;

/**
 * This class represents a combo-box that is used as a property form component
 * for the {@code XmlInspector}.
 */
public abstract class XmlComboBoxPropertyFormComponent extends XmlPropertyFormComponent
{

  /**
   * Constructs an XmlComboBoxPropertyFormComponent.
   * @param locatorXmlKey
   *     An xmlKey that identifies the row that contains this property
   *     form component.
   * @param comboBoxXmlKey
   *     An xmlKey that identifies the xmlKey of the combo-box.
   */
  public XmlComboBoxPropertyFormComponent(
    XmlKey locatorXmlKey, XmlKey comboBoxXmlKey)
  {
    super(locatorXmlKey);

    mLabel = null;
    mComboBoxXmlKey = comboBoxXmlKey;
    mComboBox = new JComboBox();
  }

  /**
   * Constructs an XmlComboBoxPropertyFormComponent whose label text is
   * specified directly (i.e. not retrieved at runtime from metadata).
   * @param locatorXmlKey
   *     An xmlKey that identifies the row that contains this property
   *     form component.
   * @param comboBoxLabel
   *     The label for the combo-box.
   */
  public XmlComboBoxPropertyFormComponent(
    XmlKey locatorXmlKey, String comboBoxLabel)
  {
    super(locatorXmlKey);

    // For example, a label of "Type" becomes "Type: ".
    mLabel = new JLabel(FastMessageFormat.formatMessage(
                          LABEL_FORMAT, comboBoxLabel));
    mComboBoxXmlKey = null;
    mComboBox = new JComboBox();
  }

  /**
   * Gets the label that is used by this component.
   * @return A JLabel.
   */
  public JLabel getLabel()
  {
    return mLabel;
  }

  /**
   * Gets a panel that wraps the combo-box of this component.
   * @return A GUIPanel.
   */
  public GUIPanel getGUIPanel()
  {
    // Each call makes a new panel around the same shared combo-box.
    return new GUIPanel(mComboBox);
  }

  /**
   * This method is called when the property model is first initialized or
   * when a new property model is installed for the inspector.
   * @param propertyModel
   *     The property model to set the context from.
   */
  @Override
  public void onInitialize(PropertyModel propertyModel)
  {
    super.onInitialize(propertyModel);

    // The metadata label can only be resolved once super.onInitialize has set the XmlContext.
    // Until then getLabel returns null for a component built from an xmlKey. The label is built
    // once and is not refreshed in onUpdate.
    if (mLabel == null && mComboBoxXmlKey != null)
    {
      // Obtain the name of the combo-box for its label.
      XmlMetadataResolver resolver =
        getXmlContext().getModel().getXmlMetadataResolver();
      String comboBoxLabel = resolver.getShortDisplayName(mComboBoxXmlKey);
      mLabel = new JLabel(FastMessageFormat.formatMessage(
                            LABEL_FORMAT, comboBoxLabel));
    }

    // Editability is evaluated only on initialize, not on later updates.
    mComboBox.setEnabled(isSelectionEditable());

    populateComboBoxWithInitialItems();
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

    populateComboBoxWithInitialItems();
  }

  /**
   * Forms the indication that the default value will be used as the selected
   * item in the comboBox. This is intended to be called from
   * {@link #getInitialSelectedItem}, if the default value should be selected.
   * @return A string that describes that the default value will be used.
   */
  public static String formDefaultItem()
  {
    return DEFAULT_ITEM_WITHOUT_VALUE;
  }

  /**
   * Forms the indication that the default value will be used as the selected
   * item in the comboBox, with an indication of the value of the default. This
   * is intended to be called from {@link #getInitialSelectedItem}, if the
   * default value should be selected.
   * @param defaultValue
   *     This is the value that is displayed to indicate the default.
   *     Note that an indication of the default value should not be used as a
   *     selected item, if the default value must be treated differently in
   *     the model. (For example, if the default attribute value must be
   *     removed from the model instead of setting the attribute to a specific
   *     value.)
   * @return A string that describes that the default value will be used.
   */
  public static String formDefaultItem(String defaultValue)
  {
    // The result is what getInitialSelectedItem selects and what applySelectedItem receives back,
    // so subclasses can recognise the default by comparing against this same formatted string.
    return FastMessageFormat.formatMessage(DEFAULT_ITEM_WITH_VALUE,
                                           defaultValue);
  }

  /**
   * Populates the combo-box with its initial items and sets which item should
   * be initially selected. This will first disable the item listener, clear
   * the combo-box, add the items, then select the appropriate item (all of
   * these actions are done with no listener notification). Finally, the
   * listener is added and the correct state is achieved without notifying the
   * listener.
   */
  private void populateComboBoxWithInitialItems()
  {
    // Turn off the item listener so that we don't get notified while we're
    // making changes.
    mComboBox.removeItemListener(ITEM_LISTENER);

    // Now clear the combo-box.
    mComboBox.removeAllItems();

    // Find out which items we should add to it and add them.
    Object[] items = getInitialItems();
    // getInitialItems must not return null, or this loop throws a NullPointerException.
    for (Object item : items)
    {
      mComboBox.addItem(item);
    }

    // Find out which item should be initially selected and select it.
    Object selectedItem = getInitialSelectedItem();
    // On an uneditable JComboBox, an item not among those just added leaves the selection
    // unchanged, which is the first item added (or none if the list is empty).
    // getInitialSelectedItem should therefore return one of the initial items, such as the exact
    // string from formDefaultItem.
    mComboBox.setSelectedItem(selectedItem);

    // Since we've updated the selected item without any notifications, we
    // need to make sure that it is valid.
    performValidation();

    // We're done making changes, readd the listener.
    mComboBox.addItemListener(ITEM_LISTENER);
  }

  /**
   * Swing fires DESELECTED for the old item and SELECTED for the new one on each change, so only
   * SELECTED applies to the model; otherwise one user choice would be applied twice.
   */
  private final ItemListener ITEM_LISTENER = new ItemListener()
  {
    @Override
    public void itemStateChanged(ItemEvent itemEvent)
    {
      if (itemEvent.getStateChange() == ItemEvent.SELECTED)
        applyChanges();
    }
  };

  /**
   * Applies the selected combo-box item to the xml model within a
   * transaction. This method calls out to an abstract method to apply the
   * selected item to the model.
   */
  private void applyChanges()
  {
    WaitCursor waitCursor = Ide.getWaitCursor();
    // The cursor is hidden in the finally block, so it is restored even when validation or
    // rollback throws.
    waitCursor.show();
    try
    {
      XmlModel xmlModel = getXmlContext().getModel();
      // Any exception from applySelectedItem or from the commit rolls the transaction back. An
      // exception thrown by the rollback itself propagates to the listener.
      xmlModel.startTransaction(TRANSACTION_NAME_APPLY_PROPERTY_CHANGES);
      try
      {
        Object selectedItem = mComboBox.getSelectedItem();
        applySelectedItem(selectedItem);
        xmlModel.commitTransaction(false);
      }
      catch (Exception e)
      {
        // We couldn't apply or commit, roll back and show the model's item.
        xmlModel.rollbackTransaction();
        // Rebuilding from the model makes the combo-box show the model's value again rather than
        // the rejected choice. The listener is removed and re-added here while its own event is
        // still being handled.
        populateComboBoxWithInitialItems();
      }

      // Runs after both a successful commit and a rollback, so the error border always reflects
      // the current state.
      performValidation();
    }
    finally
    {
      waitCursor.hide();
    }
  }

  /**
   * Performs this component's validation and notifies the user about any
   * validation errors that are encountered.
   */
  private void performValidation()
  {
    try
    {
      validate();
      // A passing validation clears any earlier error border and tooltip.
      Borders.restoreBorder(mComboBox);
      mComboBox.setToolTipText(null);
    }
    catch (ValidationException e)
    {
      // The exception message becomes the tooltip shown with the error border.
      Borders.attachErrorBorder(mComboBox);
      mComboBox.setToolTipText(e.getMessage());
    }
  }

  /**
   * This method is intended to return all of the initial items that should be
   * added to the combo-box. It is recommended that
   * {@link #isSelectionEditable} is implemented separately and used to
   * determine whether the <default> should be added to the combo-box.
   * @return An array of items that should be initially added to the
   *     combo-box.
   */
  protected abstract Object[] getInitialItems();

  /**
   * This method is intended to return the item that should be initially
   * selected by the combo-box. It is recommended that the implementation of
   * this method use the formDefaultItem methods declared above to indicate
   * the default item's selection, if applicable.
   * @return The initially selected item.
   */
  protected abstract Object getInitialSelectedItem();

  /**
   * This method is intended to determine whether the selection in this
   * combo-box is editable. It is provided separate from
   * {@code getInitialItems} so that it may be used in other places where the
   * given form component appears. The default implementation just checks if
   * a target element has mutable content model.
   * @return {true} if the selection in this combo-box is editable.
   */
  protected boolean isSelectionEditable()
  {
    XmlContext xmlContext = getXmlContext();
    AbstractModel xmlModel = xmlContext.getModel();
    XmlMetadataResolver xmlMetadataResolver = xmlModel.getXmlMetadataResolver();

    // The read lock is held only for the immutability query and is always released, even if the
    // resolver throws.
    xmlModel.acquireReadLock();
    try
    {
      return !xmlMetadataResolver.isImmutable(getTargetElement());
    }
    finally
    {
      xmlModel.releaseReadLock();
    }
  }

  /**
   * This method is intended to take an item selected by the combo-box and
   * apply it to the model. It is recommended that the implementation of this
   * method use the formDefaultItem methods declared above to determine such
   * attributes represented by <default>, if applicable.
   * @param item
   *     The item selected by the combo-box.
   */
  protected abstract void applySelectedItem(Object item);

  /**
   * Performs validation for this component.
   * @throws ValidationException
   *     If there is an error in validating this component. The caller can
   *     then query this exception object for the error message to be
   *     displayed to the user.
   */
  protected abstract void validate() throws ValidationException;

  private static final String TRANSACTION_NAME_APPLY_PROPERTY_CHANGES =
    XmlInspectorArb.getString(
      XmlInspectorArb.TRANSACTION_NAME_APPLY_PROPERTY_CHANGES);

  private static final String DEFAULT_ITEM_WITHOUT_VALUE =
    XmlInspectorArb.getString(
      XmlInspectorArb.PROPERTY_FORM_COMPONENT_DEFAULT_ITEM_WITHOUT_VALUE);

  private static final String DEFAULT_ITEM_WITH_VALUE =
    XmlInspectorArb.getString(
      XmlInspectorArb.PROPERTY_FORM_COMPONENT_DEFAULT_ITEM_WITH_VALUE);

  private static final String LABEL_FORMAT =
    "{0}: ";

  private JLabel mLabel;
  private XmlKey mComboBoxXmlKey;
  private JComboBox mComboBox;
}
