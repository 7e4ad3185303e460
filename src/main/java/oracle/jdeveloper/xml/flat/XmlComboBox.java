/*
 * Shows a single combo box inside a panel and uses it to edit one XML value as text. Its list
 * comes from a contextual attribute value item provider when there is one, and otherwise from the
 * legacy property editor when that editor implements AttributeValueItemProvider. Construction lays
 * out the combo box and chooses its renderer and editability, but adds no items, so initialize()
 * must run before the list has anything in it. getText and setText convert between the selection
 * and the attribute string, using each item's selectValue() as its text. Item and focus listeners
 * are passed through to the inner combo box.
 */
package oracle.jdeveloper.xml.flat;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.beans.PropertyEditor;
import java.beans.PropertyVetoException;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;

import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.util.AttributeValueItem;
import oracle.bali.xml.util.AttributeValueItemProvider;
import oracle.bali.xml.util.AttributeValueItemProvider2;
import oracle.bali.xml.util.ContextualAttributeValueItemProvider;

import org.w3c.dom.Node;

public class XmlComboBox
   extends XmlTextComponentWithActions
{
  public XmlComboBox(
    XmlContext  xmlContext, XmlKey xmlKey, Node node, Node ownerNode, 
    PropertyEditor propertyEditor)
  {
    super(xmlContext, xmlKey, node, ownerNode, propertyEditor);
    _initialize();
  }
  
  public XmlComboBox(
    XmlContext  xmlContext, XmlKey xmlKey, NodeResolver nodeResolver, 
    NodeResolver ownerNodeResolver, PropertyEditor propertyEditor)
  {
    super(xmlContext, xmlKey, nodeResolver, ownerNodeResolver, propertyEditor);
    _initialize();
  }

  public XmlComboBox(
    XmlContext  xmlContext, XmlKey xmlKey, Node node, Node ownerNode, 
    ContextualAttributeValueItemProvider attributeValueItemProvider)
  {
    super(xmlContext, xmlKey, node, ownerNode, attributeValueItemProvider);
    _initialize();
  }
  
  public XmlComboBox(
    XmlContext  xmlContext, XmlKey xmlKey, NodeResolver nodeResolver, 
    NodeResolver ownerNodeResolver, 
    ContextualAttributeValueItemProvider attributeValueItemProvider)
  {
    super(xmlContext, xmlKey, nodeResolver, ownerNodeResolver, 
      attributeValueItemProvider);
    _initialize();
  }
  
  /**
   * Called once at the end of each of the four constructors. It sets up the layout and the combo
   * box, then configures the renderer and editability from whichever item source is present.
   */
  private void _initialize()
  {
    setLayout(new GridBagLayout());
    setOpaque(false);
    mComboBox = new JComboBox<Object>();
    // The combo box starts editable and only becomes non-editable when the source reports it is
    // constrained to an enumeration. A legacy editor that is not an AttributeValueItemProvider2
    // therefore always leaves free text entry on.
    mComboBox.setEditable(true);
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridy = 0;
    constraints.gridx = 0;
    constraints.gridwidth = 1;
    constraints.gridheight = 1;
    // A single grid cell with weightx 1.0 and fill BOTH stretches the combo box across the panel's
    // width, while weighty 0.0 leaves extra height unassigned.
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets.set(0, 0, 0, 0);
    constraints.anchor = GridBagConstraints.LINE_START;
    add(mComboBox, constraints);
    
    try
    {
      ContextualAttributeValueItemProvider attributeValueItemProvider = 
        getAttributeValueItemProvider();
      if (attributeValueItemProvider != null)
      {
        // The custom renderer is requested with a null argument. Without a custom renderer,
        // MyListCellRenderer shows each item's display text and icon instead of its toString().
        if (attributeValueItemProvider.hasCustomRenderer())
        {
          mComboBox.setRenderer(
            attributeValueItemProvider.getCustomListCellRenderer(null));
        }
        else
        {
          mComboBox.setRenderer(new MyListCellRenderer());
        }
        mComboBox.setEditable(
          !attributeValueItemProvider.isConstrainedToEnumeration());
      }
      else
      {
        // get legacy property editor
        setPropertyEditorContext();
        PropertyEditor propertyEditor = getPropertyEditor();
        if (propertyEditor instanceof AttributeValueItemProvider)
        {
          AttributeValueItemProvider editorItemProvider = 
            (AttributeValueItemProvider)propertyEditor;
          if (editorItemProvider.hasCustomRenderer())
          {
            mComboBox.setRenderer(
              editorItemProvider.getCustomListCellRenderer(null));
          }
          else
          {
            mComboBox.setRenderer(new MyListCellRenderer());
          }
          // Only the AttributeValueItemProvider2 subtype can report the enumeration constraint, so
          // a plain AttributeValueItemProvider keeps the combo box editable.
          if (propertyEditor instanceof AttributeValueItemProvider2)
          {
            AttributeValueItemProvider2 constrainedEditorItemProvider = 
              (AttributeValueItemProvider2)propertyEditor;
            mComboBox.setEditable(
              !constrainedEditorItemProvider.isConstrainedToEnumeration());
          }
        }
      }
    }
    finally
    {
      clearPropertyEditorContext();
    }
  }
  
  /**
   * Clears the list before refilling it, so calling this again replaces the items rather than
   * duplicating them. When neither item source exists, the list stays empty.
   */
  public void initialize()
  {
    mComboBox.removeAllItems();

    setPropertyEditorContext();
    try
    {
      ContextualAttributeValueItemProvider attributeValueItemProvider = 
        getAttributeValueItemProvider();
      if (attributeValueItemProvider != null)
      {
        List<AttributeValueItem> attributeValueItems =
          attributeValueItemProvider.getAttributeValueItems();

        for (AttributeValueItem attributeValueItem : attributeValueItems)
        {
          mComboBox.addItem(attributeValueItem);
        }
      }
      else
      {
        // get legacy property editor
        PropertyEditor propertyEditor = getPropertyEditor();
        if (propertyEditor instanceof AttributeValueItemProvider)
        {
          AttributeValueItemProvider editorItemProvider = 
            (AttributeValueItemProvider)propertyEditor;
          List attributeValueItems = 
            editorItemProvider.getAttributeValueItems();

          for (Object attributeValueItem : attributeValueItems)
          {
            mComboBox.addItem(attributeValueItem);
          }
        }
      }
    }
    finally { clearPropertyEditorContext(); }
  }
  
  /**
   * Typed text takes precedence: if the combo box is editable and its editor holds an item, that
   * item's string is returned even when a list item is selected. Otherwise a selected
   * AttributeValueItem yields selectValue(), and a veto yields null.
   */
  public String getText()
  {
    Object value = mComboBox.getSelectedItem();
    Object editorItem = mComboBox.getEditor().getItem();
    if (mComboBox.isEditable() && editorItem != null)
    {
      return editorItem.toString();
    }
    else if (value instanceof AttributeValueItem)
    {
      AttributeValueItem attributeValueItem = (AttributeValueItem)value;
      try
      {
        return attributeValueItem.selectValue();
      }
      catch (PropertyVetoException e)
      {
        return null;
      }
    }
    else if (value != null)
    {
      return value.toString();
    }

    return null;
  }
  
  /**
   * Clears the selection first, so a failed match never leaves the previous item selected. The
   * first item whose selectValue(), or toString() for other objects, equals the string is
   * selected. Items that veto are skipped. For example, on a non-editable box holding "a" and "b",
   * setText("c") selects nothing and getText() then returns null.
   */
  public void setText(String string)
  {
    mComboBox.setSelectedItem(null);

    boolean set = false;

    // attempt to match the text on an existing item
    int itemCount = mComboBox.getItemCount();

    for (int i = 0; i < itemCount; i++)
    {
      Object item = mComboBox.getItemAt(i);
      if (item instanceof AttributeValueItem)
      {
        AttributeValueItem attributeValueItem = (AttributeValueItem)item;
        try
        {
          if (string.equals(attributeValueItem.selectValue()))
          {
            mComboBox.setSelectedItem(item);
            set = true;
            break;
          }
        }
        catch (PropertyVetoException e)
        {
          // move to next item
        }
      }
      else if (item != null && string.equals(item.toString()))
      {
        mComboBox.setSelectedItem(item);
        set = true;
        break;
      }
    }

    // Only an editable combo box accepts a value that is not in the list; a non-editable one keeps
    // the null selection.
    if (!set && mComboBox.isEditable())
    {
      mComboBox.setSelectedItem(string);
    }
  }

  /**
   * The listener is registered on the inner combo box, so the ItemEvent source is that JComboBox
   * rather than this panel.
   */
  public void addItemListener(ItemListener itemListener)
  {
    mComboBox.addItemListener(itemListener);
  }
  
  public void removeItemListener(ItemListener itemListener)
  {
    mComboBox.removeItemListener(itemListener);
  }

  /**
   * Adds the focus listener to this component and to the underlying
   * combo box.
   *
   * @param focusListener focus listener to add
   */
  public void addFocusListener(FocusListener focusListener)
  {
    // Registered on both the panel and the combo box, because focus normally lands on the inner
    // combo box.
    super.addFocusListener(focusListener);
    mComboBox.addFocusListener(focusListener);
  }
  
  /**
   * Removes the focus listener from this component and from the underlying
   * combo box.
   *
   * @param focusListener focus listener to remove
   */
  public void removeFocusListener(FocusListener focusListener)
  {
    super.removeFocusListener(focusListener);
    mComboBox.removeFocusListener(focusListener);
  }
  
  public void addNotify()
  {
    super.addNotify();
    
    // if requested, focus on combo box when added to container
    if (mRequestFocusOnAdd)
    {
      mComboBox.requestFocus();
    }
  }

  /**
   * Takes effect at the next addNotify, so it must be called before the component is added to a
   * container to stop that focus request.
   */
  public void setRequestFocusOnAdd(boolean enable)
  {
    mRequestFocusOnAdd = enable;
  }
  
  private boolean mRequestFocusOnAdd = true;

  /**
   * Renderer for combo box items.
   */
  private static class MyListCellRenderer
    extends DefaultListCellRenderer
  {
    /**
     * The superclass applies the selection colours and the toString() text. Only
     * AttributeValueItem values rendered by a JLabel then get their display text and icon swapped
     * in; all other values keep the default rendering.
     */
    public Component getListCellRendererComponent(
      JList list, Object value, int index, boolean isSelected, 
      boolean cellHasFocus)
    {
      Component component = 
        super.getListCellRendererComponent(list, value, index, isSelected, 
                                           cellHasFocus);
      if (value instanceof AttributeValueItem)
      {
        AttributeValueItem attributeValueItem = (AttributeValueItem)value;
        if (component instanceof JLabel)
        {
          JLabel label = (JLabel)component;
          label.setText(attributeValueItem.getDisplayText());
          label.setIcon(attributeValueItem.getIcon());
        }
      }
      return component;
    }
  }

  /**
   * Created in _initialize, and the target of all item access, text conversion and forwarded
   * listeners.
   */
  private JComboBox mComboBox;
}
