package oracle.jdeveloper.xml.flat;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyEditor;

import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicTextUI;
import javax.swing.text.Document;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;
import oracle.ide.Context;
import oracle.jdeveloper.controls.classpick.ClassPickerFactory;

import org.w3c.dom.Node;

/**  
 * This is a flat XML properties JTextField
 *
 */
public class XmlTextField
  extends XmlTextComponentWithActions
{


  /**
   * Creates a new XmlTextField object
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
  public XmlTextField(
    XmlContext  context,
    XmlKey      xmlKey,
    Node        node,
    Node        ownerNode,
    PropertyEditor  propertyEditor
    ) {
    // Both nodes are wrapped in SimpleNodeResolver, so all setup runs through the resolver
    // constructor.
    this(context, xmlKey, new SimpleNodeResolver(node), new SimpleNodeResolver(ownerNode), propertyEditor);
  }


  /**
   * Creates a new XmlTextField object
   *
   * @param context contextual object on which to base validation and
   *          code completion rules, as well as any other metadata
   *          used to specialize the display
   * @param xmlKey key of this attribute into metadata
   * @param nodeResolver resolver which returns the attribute node for which 
   *          we are building a component, given an XmlContext
   * @param ownerNodeResolver resolver which returns owner node of the
   *          attribute node for which we are building a component,
   *          given an XmlContext
   * @param propertyEditor editor for this attribute; specify null
   *          here to have it looked up from metadata key
   */
  public XmlTextField(
    XmlContext    context,
    XmlKey        xmlKey,
    NodeResolver  nodeResolver,
    NodeResolver  ownerNodeResolver,
    PropertyEditor  propertyEditor
    ) {
    super(context, xmlKey, nodeResolver, ownerNodeResolver, propertyEditor);
    setLayout(new GridBagLayout());
    setOpaque(false);

    // The editor name comes from metadata. equals is called on the constant, so a null name simply
    // takes the else branch.
    String  propertyEditorName = XmlPropertyEditorUtils.resolvePropertyEditorName(context, xmlKey);
    if (JAVA_CLASS_NAME_PROPERTY_EDITOR_NAME.equals(propertyEditorName)) {
      // Both branches create the same field type. The class-name case also sets the context locale
      // and, when it can, attaches a class picker.
      mTextField = new MyTextField();
      mTextField.setLocale(context.getLocale());
      // Attach a class picker only when there is a project to pick from
      Context ideContext = ((JDevXmlContext) context).createContext();
      if (ideContext.getProject() != null) {
        ClassPickerFactory.attach(mTextField, ideContext, JAVA_CLASS_PICKER_FLAGS);
      }
    }
    else {
      mTextField = new MyTextField();
    }
    // The text field sits in column 0. With weightx 1 and fill BOTH it takes all extra width and
    // fills its cell. The same constraints object is reused below, so every field is reset
    // explicitly.
    GridBagConstraints  gbc = new GridBagConstraints();
    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets.set(0, 0, 0, 0);
    gbc.anchor = GridBagConstraints.LINE_START;
    add(mTextField, gbc);

    // Add the drop-down button
    gbc.gridx = 1;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    // The button has weight 0 and no fill, so it keeps its preferred size at the trailing edge.
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets.set(0, 0, 0, 0);
    gbc.anchor = GridBagConstraints.LINE_END;
    add(getDropDownButton(), gbc);
  }



  /**
   * Add an action listener to this component. The action events thrown
   * by this component are the same as thrown by the text field or by
   * the properties editor associated with this component.
   *
   * @param actionListener an action listener to be notified when this
   *          component's user interface is changed
   */
  public void addActionListener(ActionListener actionListener) {
    // The listener is registered on both this component and the inner field, so it hears events
    // from either source. removeActionListener must remove it from both places.
    super.addActionListener(actionListener);
    mTextField.addActionListener(actionListener);
  }



  /**
   * Removes an action listener from this component. The action events thrown
   * by this component are the same as thrown by the text field or by
   * the properties editor associated with this component.
   *
   * @param actionListener the action listener to remove
   */
  public void removeActionListener(ActionListener actionListener) {
    // Mirrors addActionListener by removing the listener from both this component and the inner
    // field.
    super.removeActionListener(actionListener);
    mTextField.removeActionListener(actionListener);
  }


  public void addDocumentListener(DocumentListener documentListener) {
    // The listener attaches to the field's current document, not to this component.
    mTextField.getDocument().addDocumentListener(documentListener);
  }


  public void removeDocumentListener(DocumentListener documentListener) {
    mTextField.getDocument().removeDocumentListener(documentListener);
  }



  /**
   * Adds a focus listener to this component and to its text field.
   *
   * @param focusListener a focus listener to be notified of focus changes
   */
  public void addFocusListener(FocusListener focusListener) {
    // The listener is added to the inner field too, so focus changes that land on the field are
    // reported.
    super.addFocusListener(focusListener);
    mTextField.addFocusListener(focusListener);
  }



  /**
   * Removes a focus listener from this component and from its text field.
   *
   * @param focusListener the focus listener to remove
   */
  public void removeFocusListener(FocusListener focusListener) {
    super.removeFocusListener(focusListener);
    mTextField.removeFocusListener(focusListener);
  }


  /**
   * Sets the attribute into a default state.
   */
  public void initialize() {
    // Sets the text on the inner field directly, so unlike setText no action event fires.
    mTextField.setText(EMPTY_STRING); 
  }

 
  /**
   * Gets the <code>Document</code> associated with this JTextField.
   * 
   * @return the document
   */
  public Document getDocument() {
    return(mTextField.getDocument());
  }


  /**
   * Gets the text contained by this component. 
   *
   * @return the text
   */
  public String  getText() {
    return(mTextField.getText());
  }


  /**
   * Sets this flat XML text component to display the value specified
   * and notifies the action listeners.
   *
   * @param text the new text for this component
   */
  public void  setText(String text) {
    mTextField.setText(text);
    // Fires on every call, including programmatic ones and ones where the text is unchanged.
    fireActionPerformed();
  }


  /**
   * Layers in TabHandling so that Tab would go to the DropDown button first.
   */
  protected boolean  processKeyBinding(
    KeyStroke       keyStroke,
    KeyEvent        keyEvent,
    int             condition,
    boolean         pressed
  ) {

    // by calling processKeyBinding on the data entry componnent directly
    // we cann avoid intercepting Tab as the textField is the only member
    // in the focus cycle so Tab is always consumed.
    if (condition == WHEN_FOCUSED) {
      // WHEN_FOCUSED bindings go straight to the inner field's own bindings and skip the Tab
      // redirect in XmlTextComponentWithActions. All other conditions still pass through that
      // redirect.
      return(mTextField.processKeyBinding2(keyStroke, keyEvent, condition, pressed));
    }

    return(super.processKeyBinding(keyStroke, keyEvent, condition, pressed));
  }


  /**
   * By default, when a component is added to a container the component
   * requests the focus.  This is to make sure that when the PropertySheet
   * is displayed the first cell is given focus and highlighted.  We override
   * this method so that we can request focus on the active sub-component rather
   * than on the PropertySheetCellPanel itself.
   */
  public void  addNotify() {
    super.addNotify();
    // Runs after super.addNotify, because the field can only take focus once it is displayable.
    // Selecting all lets typing replace the current value.
    if (mRequestFocusOnAdd) {
      mTextField.requestFocus();
      mTextField.selectAll();
    }
  }


  /**
   * By default, when a component is added to a container the component
   * requests the focus.  If this is not the desired behavior set this
   * flag to false.
   */
  public void  setRequestFocusOnAdd(boolean  requestFocusOnAdd) {
    // The flag is only read in addNotify, so it must be set before the component is added.
    mRequestFocusOnAdd = requestFocusOnAdd;
  }


  /**
   * This is a slight extension of JTextField which exposes processKeyBinding
   * so that we can control processing in the parent.
   */
  private static class MyTextField
    extends JTextField
  {
    boolean  processKeyBinding2(KeyStroke keyStroke, KeyEvent keyEvent, int condition, boolean pressed) {
      // A distinct name keeps this from overriding processKeyBinding. It runs the field's own
      // bindings without re-entering any override.
      return(super.processKeyBinding(keyStroke, keyEvent, condition, pressed));
    }


    // Make sure a basic caret is installed
    public void  updateUI() {
      super.updateUI();
      // super.updateUI installs the look and feel's caret on every UI change. Replacing it
      // afterwards keeps a BasicCaret across look-and-feel switches.
      if (!(getCaret() instanceof BasicTextUI.BasicCaret)) {
        setCaret(new BasicTextUI.BasicCaret());
      }
    }
  }


  // If this is true then we will request focus when we are added to
  // the parent.
  private boolean        mRequestFocusOnAdd = true;


  /**
   * This is the text field used to support user input.
   */
  private MyTextField     mTextField;

  private static final String  EMPTY_STRING = "";

  private static final String  JAVA_CLASS_NAME_PROPERTY_EDITOR_NAME = "JAVACLASSNAME";

  /**
   * These are the flags passed in to the class picker in order
   * to specify the types of classes and interfaces included in the
   * completion list.
   */
  private static final int        JAVA_CLASS_PICKER_FLAGS = 27;

}
