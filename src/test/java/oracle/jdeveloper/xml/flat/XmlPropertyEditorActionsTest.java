/*
 * Opens the drop-down menu of an XmlTextField bound to an item's value attribute and checks which
 * entries it lists for each databinding setting and property editor. It also drives the Expression
 * Builder dialog and a custom editor's Edit dialog. Dialog steps are queued with driveDialog
 * before the menu choice, because the dialog is modal and choose blocks on the event thread until
 * it closes, while the timer keeps ticking inside the modal loop. The open menu is found through
 * MenuSelectionManager, and mActions counts the text field's action events.
 */
package oracle.jdeveloper.xml.flat;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyEditorSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlMetadataResolver;
import oracle.jdeveloper.xml.XmlTestSupport;

import org.junit.After;
import org.junit.Test;

import org.w3c.dom.Element;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The drop-down actions of a text component and the dialog of
 * its property editor.
 */
public class XmlPropertyEditorActionsTest
{
  /**
   * A property editor whose custom editor vetoes the closing of its dialog
   * as often as asked.
   */
  public static class PanelEditor extends PropertyEditorSupport
  {
    public boolean supportsCustomEditor()
    {
      return true;
    }

    public Component getCustomEditor()
    {
      // The same VetoPanel is returned on every call, so the test can set its veto count and help
      // id.
      return mPanel;
    }

    final VetoPanel mPanel = new VetoPanel();
  }

  static class VetoPanel extends JPanel implements VetoableChangeListener
  {
    public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException
    {
      // While vetoes remain, each call uses one up and refuses. With mVetoes = 1, the first OK is
      // refused and the second goes through.
      if (mVetoes > 0)
      {
        mVetoes--;
        throw new PropertyVetoException("not yet", event);
      }
    }

    int mVetoes;
  }

  /**
   * The metadata reports the databinding flag for every key; editor may be null.
   */
  private XmlTextField createTextField(boolean databinding, PropertyEditorSupport editor) throws Exception
  {
    Element item = XmlTestSupport.parse("<item value='#{a}'/>").getDocumentElement();
    XmlMetadataResolver metadata = new XmlMetadataResolver()
    {
      public boolean getSupportsDatabinding(XmlKey xmlKey)
      {
        return databinding;
      }
    };
    JDevXmlContext context = XmlTestSupport.createContext(item.getOwnerDocument(), metadata, null);
    XmlTextField textField = new XmlTextField(context, new XmlKey("value"), item.getAttributeNode("value"),
                                              item, editor);
    // The field starts with the expression "#{a}", the same as the attribute.
    textField.setText("#{a}");
    textField.addActionListener(event -> mActions.incrementAndGet());
    mFrame = XmlTestSupport.show(textField);
    return textField;
  }

  private List<String> openMenu(XmlTextField textField) throws Exception
  {
    XmlTestSupport.onEdt(() -> textField.getDropDownButton().doClick());
    // After the click, the open popup is the first element of the selected path; it is read on the
    // test thread once invokeAndWait returns.
    MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
    mMenu = (JPopupMenu)path[0];
    List<String> labels = new ArrayList<String>();
    for (MenuElement item : mMenu.getSubElements())
    {
      // Every menu entry is taken to be a button and listed by its text.
      labels.add(((AbstractButton)item).getText());
    }
    return labels;
  }

  private void choose(String label) throws Exception
  {
    XmlTestSupport.onEdt(() -> XmlTestSupport.findButton(mMenu, label).doClick());
  }

  private static void press(JDialog dialog, String label)
  {
    XmlTestSupport.findButton(dialog, label).doClick();
  }

  @After
  public void closeFrame()
  {
    // Clearing the menu path keeps an open popup from reaching the next test.
    MenuSelectionManager.defaultManager().clearSelectedPath();
    mFrame.dispose();
  }

  @Test
  public void dropDownOffersExpressionBuilderAndResetToDefault() throws Exception
  {
    XmlTextField textField = createTextField(true, null);
    // With databinding and no editor, the menu has exactly these two entries, in this order. Reset
    // to Default empties the text and fires an action.
    assertEquals(List.of("Expression Builder...", "Reset to Default"), openMenu(textField));
    choose("Reset to Default");
    assertEquals("", textField.getText());
    assertTrue(mActions.get() > 0);
  }

  @Test
  public void dropDownOffersNoEditWithoutCustomEditorAndTabReachesIt() throws Exception
  {
    XmlTextField textField = createTextField(false, new PropertyEditorSupport());
    // Without databinding there is no Expression Builder entry, and a PropertyEditorSupport with
    // no custom editor adds no Edit entry.
    assertEquals(List.of("Reset to Default"), openMenu(textField));
    // The menu is closed first so the Tab reaches the text field.
    XmlTestSupport.onEdt(() -> MenuSelectionManager.defaultManager().clearSelectedPath());
    XmlTestSupport.type(XmlTestSupport.find(textField, JTextField.class), KeyEvent.VK_TAB);
    // Tab moves the focus from the inner field to the drop-down button, so the button is in the
    // focus order.
    assertTrue(textField.getDropDownButton().isFocusOwner());
  }

  @Test
  public void expressionBuilderDialogWritesTheNewExpression() throws Exception
  {
    XmlTextField textField = createTextField(true, null);
    openMenu(textField);
    List<String> seen = new ArrayList<String>();
    XmlTestSupport.driveDialog(dialog ->
      {
        seen.add(dialog.getTitle());
        JTextArea expression = XmlTestSupport.find(dialog, JTextArea.class);
        seen.add(expression.getText());
        expression.setText("#{b}");
        press(dialog, "OK");
      });
    // The counter is reset so the check at the end counts only actions that follow the dialog.
    mActions.set(0);
    choose("Expression Builder...");
    // The title ends with the attribute name, and the text area starts with the current
    // expression.
    assertEquals(List.of("Expression Builder - value", "#{a}"), seen);
    assertEquals("#{b}", textField.getText());
    assertTrue(mActions.get() > 0);
  }

  @Test
  public void editDialogCancelsKeepsOpenOnVetoAndShowsHelpOnlyForOwnHelpId() throws Exception
  {
    PanelEditor editor = new PanelEditor();
    XmlTextField textField = createTextField(false, editor);
    List<Object> seen = new ArrayList<Object>();

    openMenu(textField);
    XmlTestSupport.driveDialog(dialog ->
      {
        seen.add(dialog.getTitle());
        // findButton gives null when the dialog has no Help button, which is the case while the
        // custom editor has no HelpID.
        seen.add(XmlTestSupport.findButton(dialog, "Help"));
        editor.setValue("changed");
        // The value changes and then Cancel is pressed, so the field keeps "#{a}".
        press(dialog, "Cancel");
      });
    choose("Edit...");
    assertEquals("Edit Property - value", seen.get(0));
    assertNull(seen.get(1));
    assertEquals("#{a}", textField.getText());

    seen.clear();
    // With its own HelpID on the custom editor, the dialog shows a Help button.
    editor.mPanel.putClientProperty("HelpID", "own_help");
    editor.mPanel.mVetoes = 1;
    openMenu(textField);
    XmlTestSupport.driveDialog(dialog ->
      {
        seen.add(XmlTestSupport.findButton(dialog, "Help"));
        editor.setValue("changed");
        press(dialog, "OK");
      },
      dialog ->
      {
        // The first OK was vetoed, so on the next tick the dialog is still showing and the second
        // step presses OK again.
        seen.add(dialog.isShowing());
        press(dialog, "OK");
      });
    choose("Edit...");
    assertNotNull(seen.get(0));
    assertEquals(Boolean.TRUE, seen.get(1));
    // The second OK goes through and the editor's value reaches the field.
    assertEquals("changed", textField.getText());
  }

  private final AtomicInteger mActions = new AtomicInteger();
  private JFrame mFrame;
  /**
   * The popup found by the last openMenu call; choose looks for its buttons there.
   */
  private JPopupMenu mMenu;
}
