package oracle.jdeveloper.xml.flat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyEditor;
import java.util.LinkedList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.util.ContextualAttributeValueItemProvider;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.plaf.IconicButtonUI;

import org.w3c.dom.Node;

/**  
 * This is a flat XML properties JTextComponent for which the
 * user can customized the set of actions presented in the
 * drop-down button.
 *
 */
public abstract class XmlTextComponentWithActions
  extends XmlTextComponentWithPropertyEditor
{
  /**
   * Creates a new XmlTextComponentWithActions object; "actions" are added
   * for editing and resetting the value of the component.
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
  public XmlTextComponentWithActions(
    XmlContext  context,
    XmlKey      xmlKey,
    Node        node,
    Node        ownerNode,
    PropertyEditor  propertyEditor
    ) {
    // Instance field initializers such as mActions and mDropDownButtonListener run as soon as
    // super returns, so they exist when _initialize uses them. mDropDownButton stays null until
    // _initialize runs.
    super(context, xmlKey, node, ownerNode, propertyEditor);
    _initialize();
  }


  /**
   * Creates a new XmlTextComponentWithActions object; "actions" are added
   * for editing and resetting the value of the component.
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
  public XmlTextComponentWithActions(
    XmlContext  context,
    XmlKey      xmlKey,
    NodeResolver  nodeResolver,
    NodeResolver  ownerNodeResolver,
    PropertyEditor  propertyEditor
    ) {
    super(context, xmlKey, nodeResolver, ownerNodeResolver, propertyEditor);
    _initialize();
  }



  /**
   * Creates a new XmlTextComponentWithActions object; "actions" are added
   * for editing and resetting the value of the component.
   *
   * @param context contextual object on which to base validation and
   *          code completion rules, as well as any other metadata
   *          used to specialize the display
   * @param xmlKey key of this attribute into metadata
   * @param node attribute node for which we are building a component
   * @param ownerNode owner node of this attribute node
   * @param attributeValueItemProvider attributeValueItemProvider whose items
   *          are suggested in this components drop-down editor; specify null
   *          here to have it looked up from metadata key
   */
  public XmlTextComponentWithActions(
    XmlContext                        context,
    XmlKey                            xmlKey,
    Node                              node,
    Node                              ownerNode,
    ContextualAttributeValueItemProvider  attributeValueItemProvider
    ) {
    // Same order as the property editor constructors: the superclass is built first, then the
    // button and the actions.
    super(context, xmlKey, node, ownerNode, attributeValueItemProvider);
    _initialize();
  }


  /**
   * Creates a new XmlTextComponentWithActions object; "actions" are added
   * for editing and resetting the value of the component.
   *
   * @param context contextual object on which to base validation and
   *          code completion rules, as well as any other metadata
   *          used to specialize the display
   * @param xmlKey key of this attribute into metadata
   * @param nodeResolver resolver which returns this attribute node,
   *           given an XmlContext
   * @param ownerNodeResolver resolver which returns the owner node of
   *          this attribute node, given an XmlContext
   * @param attributeValueItemProvider attribute value item provider whose items
   *          are suggested in this components drop-down editor; specify null
   *          here to have it looked up from metadata key
   */
  public XmlTextComponentWithActions(
    XmlContext                        context,
    XmlKey                            xmlKey,
    NodeResolver                        nodeResolver,
    NodeResolver                        ownerNodeResolver,
    ContextualAttributeValueItemProvider  attributeValueItemProvider
    ) {
    super(context, xmlKey, nodeResolver, ownerNodeResolver, attributeValueItemProvider);
    _initialize();
  }



  /**
   * Initializes this component.
   */
  private void _initialize() {
    // Create the drop-down button
    mDropDownButton = new JButton();
    mDropDownButton.setContentAreaFilled(false);
    mDropDownButton.setFocusable(true);
    mDropDownButton.setOpaque(true);
    Icon extrasDropdownIcon = OracleIcons.getIcon("pi_action_enabled.png");
    // Centres the icon in a 16x16 button. A 12x12 icon gets 2 pixels on each side. Integer
    // division drops the remainder, so an 11-pixel icon gets 2 per side and spans 15 pixels.
    int extrasDropdownVpad = (16 - extrasDropdownIcon.getIconHeight()) / 2;
    int extrasDropdownHpad = (16 - extrasDropdownIcon.getIconWidth()) / 2;
    mDropDownButton.setBorder(new EmptyBorder(extrasDropdownVpad, extrasDropdownHpad, extrasDropdownVpad, extrasDropdownHpad));
    mDropDownButton.setIcon(extrasDropdownIcon);
    IconicButtonUI.install(mDropDownButton);
    mDropDownButton.addActionListener(mDropDownButtonListener);

    // Add any additional actions.
    Action editAction = XmlPropertyEditorAction.createXmlPropertyEditorAction(this);
    // The edit action is added only when the factory returns one. When it is present it comes
    // first in the menu, ahead of reset.
    if (editAction != null) {
      mActions.add(editAction);
    }
    // Reset is always offered, and it is always the last entry.
    mActions.add(new ResetToDefaultAction());
  }


  /**
   * Gets the drop down button associated with this component.
   *
   * @return the drop down button associated with this component
   */
  public JButton getDropDownButton() {
    return(mDropDownButton);
  }


  // This is a listener for the properties button
  private ActionListener  mDropDownButtonListener = new ActionListener() {
      public void  actionPerformed(ActionEvent actionEvent) {

        // The menu is rebuilt on every click, so it lists whatever mActions holds at that moment.
        JPopupMenu menu = new JPopupMenu();
        for (Action action : mActions) {
          menu.add(action);
        }
        // Opens just below the button, aligned with its left edge.
        menu.show(mDropDownButton, 0, mDropDownButton.getHeight());
      }
    };


  /**
   * Menu entry labelled with the localized reset name.
   */
  private class ResetToDefaultAction extends AbstractAction {
    ResetToDefaultAction() {
      super(RESET_TO_DEFAULT_ACTION_NAME);
    }


    public void actionPerformed(ActionEvent actionEvent) {
      // A reset is expressed as empty text, and then listeners are told that the value changed.
      setText(EMPTY_STRING);
      fireActionPerformed();
    }
  }


  /**
   * When the user presses the tab key and the drop-down button does not
   * have the focus yet, the focus is moved to the drop-down button.
   */
  protected boolean  processKeyBinding(
    KeyStroke       keyStroke,
    KeyEvent        keyEvent,
    int             condition,
    boolean         pressed
  ) {

    // Only the key code is checked, so Shift+Tab and key releases are redirected as well.
    // XmlTextField sends WHEN_FOCUSED bindings past this method.
    if (keyStroke.getKeyCode() == KeyEvent.VK_TAB) {
      JButton dropDownButton = getDropDownButton();
      // The first Tab moves focus to the button. Once the button has focus, Tab falls through to
      // normal handling so focus can leave the component.
      if (!dropDownButton.hasFocus()) {
        getDropDownButton().requestFocus();
        // Returning true marks the key stroke as consumed, so no other binding sees it.
        return(true);
      }
    }
    return(super.processKeyBinding(keyStroke, keyEvent, condition, pressed));
  }


  private static final String   RESET_TO_DEFAULT_ACTION_NAME = XmlFlatArb.getString(XmlFlatArb.RESET_TO_DEFAULT_ACTION_NAME);

  private static final String   EMPTY_STRING = "";

  /**
   * This is a list of the available actions we support for this component.
   */
  private List<Action>  mActions = new LinkedList<Action>();


  // the drop down button associated with this component
  private JButton              mDropDownButton;

}
