/*
 * Edits an XML value in a JTable cell, using either a combo box or a text field as the editor
 * component. The constructor fixes the XML context, key, node resolvers, property editor and
 * focus-lost behavior. Each call to getTableCellEditorComponent builds a fresh XmlTextComponent,
 * records the initial text and attaches commit and focus listeners. stopCellEditing compares the
 * edited text with the initial text: a change finishes the edit, and an unchanged value cancels
 * it. Two inner focus listeners relay focus changes to the table and apply the configured
 * focus-lost behavior.
 */
package oracle.jdeveloper.xml.flat;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyEditor;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.util.AttributeValueItemProvider;
import oracle.bali.xml.util.ContextualAttributeValueItemProvider;

import org.w3c.dom.Node;

public class XmlCellEditor extends AbstractCellEditor
 implements TableCellEditor
{
  /**
   * Chooses what happens to the table's current edit when the editor component loses focus to
   * something outside the table.
   */
  public enum FocusLostBehavior
  {
    DO_NOTHING,
    STOP_CELL_EDITING,
    CANCEL_CELL_EDITING
  }


  /**
   * Defaults the focus-lost behavior to DO_NOTHING; the nodes are then wrapped in
   * SimpleNodeResolvers.
   */
  public XmlCellEditor(XmlContext xmlContext, XmlKey xmlKey,
                       Node targetNode, Node ownerNode, PropertyEditor propertyEditor)
  {
    this(xmlContext, xmlKey, targetNode, ownerNode, propertyEditor, FocusLostBehavior.DO_NOTHING);
  }

  /**
   * Defaults the focus-lost behavior to DO_NOTHING.
   */
  public XmlCellEditor(XmlContext xmlContext, XmlKey xmlKey,
                       NodeResolver targetNodeResolver,
                       NodeResolver ownerNodeResolver, PropertyEditor propertyEditor)
  {
    this(xmlContext, xmlKey, targetNodeResolver, ownerNodeResolver, propertyEditor, FocusLostBehavior.DO_NOTHING);
  }

  /**
   * Wraps each node in a SimpleNodeResolver, even a null node, so the main constructor receives
   * non-null resolvers.
   */
  public XmlCellEditor(XmlContext xmlContext, XmlKey xmlKey,
                       Node targetNode,
                       Node ownerNode, PropertyEditor propertyEditor,
                       FocusLostBehavior focusLostBehavior)
  {
    this(xmlContext, xmlKey, new SimpleNodeResolver(targetNode), new SimpleNodeResolver(ownerNode), propertyEditor,
         focusLostBehavior);
  }

  /**
   * xmlContext must be non-null because its model is queried for the value item provider, and it
   * must be a JDevXmlContext when propertyEditor is null because of the cast below.
   */
  public XmlCellEditor(XmlContext xmlContext, XmlKey xmlKey,
                       NodeResolver targetNodeResolver,
                       NodeResolver ownerNodeResolver, PropertyEditor propertyEditor,
                       FocusLostBehavior focusLostBehavior)
  {
    mXmlContext = xmlContext;
    mXmlKey = xmlKey;
    mNodeResolver = targetNodeResolver;
    mOwnerNodeResolver = ownerNodeResolver;
    if (propertyEditor != null)
    {
      mPropertyEditor = propertyEditor;
    }
    else
    {
      // The target node is resolved only once here, so the looked-up property editor reflects the
      // node at construction time; a null resolver passes a null node.
      Node targetNode =
        targetNodeResolver == null ? null : targetNodeResolver.resolveNode();
      mPropertyEditor =
          XmlPropertyEditorUtils.resolvePropertyEditor((JDevXmlContext)xmlContext, xmlKey,
                                                       targetNode);
    }
    // A non-null provider makes every edit use a combo box, ahead of any property editor.
    mAttributeValueItemProvider =
      xmlContext.getModel().getXmlMetadataResolver().getContextualAttributeValueItemProvider(xmlKey);
    mFocusLostBehavior = focusLostBehavior;
  }

  public XmlContext getXmlContext()
  {
    return mXmlContext;
  }

  public XmlKey getXmlKey()
  {
    return mXmlKey;
  }

  public NodeResolver getNodeResolver()
  {
    return mNodeResolver;
  }

  public NodeResolver getOwnerNodeResolver()
  {
    return mOwnerNodeResolver;
  }

  public FocusLostBehavior getFocusLostBehavior()
  {
    return mFocusLostBehavior;
  }

  /**
   * Returns the edited value
   */
  public Object getCellEditorValue()
  {
    // Set by stopCellEditing even when the text is unchanged and the edit is cancelled; it is null
    // until the first stop.
    return mCurrentValue;
  }

  /**
   * Builds a new editor component on each call, replacing the one from any previous edit.
   */
  public Component getTableCellEditorComponent(JTable jTable,
                                               Object value,
                                               boolean isSelected,
                                               int row,
                                               int column)
  {
    // Example: a Node whose text is "abc" gives an initial text of "abc", and a null value gives
    // the empty string rather than null.
    if (value instanceof Node)
    {
      mInitialValue = ((Node)value).getTextContent();
    }
    else if (value != null)
    {
      mInitialValue = value.toString();
    }
    else
    {
      mInitialValue = EMPTY_STRING;
    }

    // A ContextualAttributeValueItemProvider from the metadata takes precedence.
    // Otherwise, if the property editor implements AttributeValueItemProvider,
    // create an XmlComboBox with that value item provider.
    if (mAttributeValueItemProvider != null)
    {
      XmlComboBox comboBox =
        new XmlComboBox(mXmlContext, mXmlKey, mNodeResolver, mOwnerNodeResolver,
                        mAttributeValueItemProvider);
      mTextComponent = comboBox;
      // XmlTextComponent#initialize() needs to be called after instantiation.
      mTextComponent.initialize();
      mTextComponent.setText(mInitialValue);
      // Selecting a different item while editing commits the edit at once.
      comboBox.addItemListener(new ItemListener()
          {
            public void itemStateChanged(ItemEvent e)
            {
              if (mEditing)
                stopCellEditing();
            }
          });
    }
    else if (mPropertyEditor instanceof AttributeValueItemProvider)
    {
      // Follows the same combo box path, but the property editor itself supplies the values.
      XmlComboBox comboBox =
        new XmlComboBox(mXmlContext, mXmlKey, mNodeResolver, mOwnerNodeResolver,
                        mPropertyEditor);
      mTextComponent = comboBox;
      // XmlTextComponent#initialize() needs to be called after instantiation.
      mTextComponent.initialize();
      mTextComponent.setText(mInitialValue);
      comboBox.addItemListener(new ItemListener()
          {
            public void itemStateChanged(ItemEvent e)
            {
              if (mEditing)
                stopCellEditing();
            }
          });
    }
    else
    {
      // With no value provider a plain text field is used, and its action event commits the edit.
      XmlTextField textField =
        new XmlTextField(mXmlContext, mXmlKey, mNodeResolver, mOwnerNodeResolver,
                         mPropertyEditor);
      mTextComponent = textField;
      // XmlTextComponent#initialize() needs to be called after instantiation.
      mTextComponent.initialize();
      mTextComponent.setText(mInitialValue);
      textField.addActionListener(new ActionListener()
          {
            public void actionPerformed(ActionEvent e)
            {
              if (mEditing)
                stopCellEditing();
            }
          });
    }

    // Forward focus events of the editor component to the JTable's focus
    // listeners, but only when focus moves from or to outside the editor.
    mFocusDispatcher = new MyFocusDispatcher(jTable);
    mTextComponent.addFocusListener(mFocusDispatcher);

    // Apply the focus lost behavior when focus leaves the table
    mFocusLostListener = new MyFocusLostListener(jTable);
    mTextComponent.addFocusListener(mFocusLostListener);

    // Set only after setText and listener setup, so item or action events fired during setup do
    // not commit the edit.
    mEditing = true;
    return mTextComponent;
  }

  /**
   * Commits only when the text differs from the initial text, and otherwise cancels while still
   * returning true. Example: initial "a" edited to "b" tells listeners the edit stopped, but "a"
   * left as "a" tells them it was cancelled.
   */
  public boolean stopCellEditing()
  {
    // With no active component there is no text to read, so the base class just notifies
    // listeners.
    if (mTextComponent == null)
      return super.stopCellEditing();

    mCurrentValue = mTextComponent.getText();
    if (!mInitialValue.equals(mCurrentValue))
    {
      // The listeners are removed before the reference is cleared because both dereference
      // mTextComponent when focus events arrive.
      mTextComponent.removeFocusListener(mFocusDispatcher);
      mTextComponent.removeFocusListener(mFocusLostListener);
      mTextComponent = null;
      mEditing = false;
      return super.stopCellEditing();
    }
    else
    {
      cancelCellEditing();
      return true;
    }
  }

  /**
   * Must be called while an edit is active, since mTextComponent is used directly; listeners are
   * detached before the base class notifies its listeners.
   */
  public void cancelCellEditing()
  {
    mTextComponent.removeFocusListener(mFocusDispatcher);
    mTextComponent.removeFocusListener(mFocusLostListener);
    mTextComponent = null;
    mEditing = false;
    super.cancelCellEditing();
  }


  /**
   * Relays the editor component's focus events to the table's own focus listeners, so they react
   * as if the table itself gained or lost focus.
   */
  private class MyFocusDispatcher implements FocusListener
  {
    MyFocusDispatcher(JTable table)
    {
      super();
      mTable = table;
    }

    public void focusGained(FocusEvent e)
    {
      Component otherComponent = e.getOppositeComponent();
      // Moves whose opposite component lies inside the editor component are internal and are not
      // relayed; isAncestorOf returns false for null, so focus to or from no component is relayed.
      if (!mTextComponent.isAncestorOf(otherComponent))
      {
        FocusListener[] listeners = mTable.getFocusListeners();
        for (FocusListener listener: listeners)
        {
          listener.focusGained(e);
        }
      }
    }

    public void focusLost(FocusEvent e)
    {
      Component otherComponent = e.getOppositeComponent();
      if (!mTextComponent.isAncestorOf(otherComponent))
      {
        FocusListener[] listeners = mTable.getFocusListeners();
        for (FocusListener listener: listeners)
        {
          listener.focusLost(e);
        }
      }
    }

    private JTable mTable;
  }

  /**
   * Applies mFocusLostBehavior when focus leaves the editor component for a component outside the
   * table.
   */
  private class MyFocusLostListener implements FocusListener
  {
    MyFocusLostListener(JTable table)
    {
      super();
      mTable = table;
    }

    public void focusGained(FocusEvent e)
    {
      // only when focus is lost
    }

    public void focusLost(FocusEvent e)
    {
      // A null behavior is treated the same as DO_NOTHING.
      if (mFocusLostBehavior == null ||
          mFocusLostBehavior == FocusLostBehavior.DO_NOTHING)
        return; // nothing to do

      Component otherComponent = e.getOppositeComponent();
      // Only when the other Component is outside the JTable
      if (mTable.isAncestorOf(otherComponent))
        return;

      // Acts on whatever editor the table currently holds; when no edit is active, nothing
      // happens.
      TableCellEditor editor = mTable.getCellEditor();
      if (editor != null)
      {
        switch (mFocusLostBehavior)
        {
          case STOP_CELL_EDITING:
            editor.stopCellEditing();
            break;
          case CANCEL_CELL_EDITING:
            editor.cancelCellEditing();
            break;
        }
      }
    }

    private JTable mTable;
  }


  private XmlContext mXmlContext;
  private XmlKey mXmlKey;
  private NodeResolver mNodeResolver;
  private NodeResolver mOwnerNodeResolver;
  private PropertyEditor mPropertyEditor;
  private ContextualAttributeValueItemProvider mAttributeValueItemProvider;
  private FocusLostBehavior mFocusLostBehavior;

  private static final String EMPTY_STRING = "";

  /**
   * Component of the current edit, null between edits.
   */
  private XmlTextComponent mTextComponent = null;
  private MyFocusDispatcher mFocusDispatcher;
  private MyFocusLostListener mFocusLostListener;
  /**
   * True from the end of getTableCellEditorComponent until the edit is stopped with a change or
   * cancelled.
   */
  private boolean mEditing = false;
  /**
   * Text at the start of the edit, which stopCellEditing compares against to choose between commit
   * and cancel.
   */
  private String mInitialValue = null;
  private String mCurrentValue = null;
}
