/*
 * Puts one XmlCellEditor on a single-cell JTable whose value is the align attribute node, shows it
 * in a frame with an extra button below, and starts editing. The checks cover Enter in the text
 * field and choosing an item in the combo box, both of which stop editing and store the new
 * string. Stopping with the value unchanged leaves the original Attr in the model. Moving the
 * focus away stops or cancels editing as the FocusLostBehavior says. Each test builds its frame
 * through showTable, and closeFrame disposes it afterwards.
 */
package oracle.jdeveloper.xml.flat;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlMetadataResolver;
import oracle.bali.xml.util.ContextualAttributeValueItemProvider;
import oracle.jdeveloper.xml.XmlTestSupport;

import org.junit.After;
import org.junit.Test;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The table cell editor.
 */
public class XmlCellEditorTest
{
  /**
   * A null provider gives a text field editor and a provider gives a combo box, as the casts in
   * the tests show. The metadata returns the same provider for every key.
   */
  private void showTable(ContextualAttributeValueItemProvider provider,
                         XmlCellEditor.FocusLostBehavior focusLostBehavior) throws Exception
  {
    Element cell = XmlTestSupport.parse("<cell align='left'/>").getDocumentElement();
    mAttribute = cell.getAttributeNode("align");
    XmlMetadataResolver metadata = new XmlMetadataResolver()
    {
      public ContextualAttributeValueItemProvider getContextualAttributeValueItemProvider(XmlKey xmlKey)
      {
        return provider;
      }
    };
    JDevXmlContext context = XmlTestSupport.createContext(cell.getOwnerDocument(), metadata, null);
    // The cell holds the Attr itself, so a committed edit shows up as a String in its place and a
    // cancel leaves the same Attr.
    mModel = new DefaultTableModel(new Object[][] { { mAttribute } }, new Object[] { "align" });
    mTable = new JTable(mModel);
    mTable.getColumnModel().getColumn(0).setCellEditor(
      new XmlCellEditor(context, new XmlKey("align"), cell, cell, null, focusLostBehavior));
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(mTable, BorderLayout.CENTER);
    // The outside button gives the focus somewhere to go that is off the table.
    panel.add(mOutside, BorderLayout.SOUTH);
    mFrame = XmlTestSupport.show(panel);
    // Editing starts on the event thread and finishes before showTable returns, so
    // getEditorComponent is ready.
    XmlTestSupport.onEdt(() -> mTable.editCellAt(0, 0));
  }

  @After
  public void closeFrame()
  {
    // The focus test disposes its first frame itself; this method disposes whichever frame was
    // shown last.
    mFrame.dispose();
  }

  @Test
  public void enterInTheTextFieldWritesTheNewValue() throws Exception
  {
    showTable(null, XmlCellEditor.FocusLostBehavior.DO_NOTHING);
    XmlTextField editor = (XmlTextField)mTable.getEditorComponent();
    assertEquals("left", editor.getText());
    // XmlTextField wraps an inner JTextField, and find returns the first one in the tree.
    JTextField field = XmlTestSupport.find(editor, JTextField.class);
    XmlTestSupport.onEdt(() -> field.setText("right"));
    // type presses a real key through Robot after moving the focus into the field.
    XmlTestSupport.type(field, KeyEvent.VK_ENTER);
    assertFalse(mTable.isEditing());
    assertEquals("right", mModel.getValueAt(0, 0));
  }

  @Test
  public void chosenItemOfTheMetadataProviderWritesItsValue() throws Exception
  {
    showTable(new ValueItemProvider(true, "left", "center"), XmlCellEditor.FocusLostBehavior.DO_NOTHING);
    XmlComboBox editor = (XmlComboBox)mTable.getEditorComponent();
    assertEquals("left", editor.getText());
    // Selecting item 1, "center", stops editing by itself, without Enter.
    XmlTestSupport.onEdt(() -> XmlTestSupport.find(editor, JComboBox.class).setSelectedIndex(1));
    assertFalse(mTable.isEditing());
    assertEquals("center", mModel.getValueAt(0, 0));
  }

  @Test
  public void unchangedValueCancels() throws Exception
  {
    showTable(null, XmlCellEditor.FocusLostBehavior.DO_NOTHING);
    // stopCellEditing still reports success, but the model keeps the same Attr, so an unchanged
    // value acts as a cancel.
    XmlTestSupport.onEdt(() -> assertTrue(mTable.getCellEditor().stopCellEditing()));
    assertFalse(mTable.isEditing());
    assertSame(mAttribute, mModel.getValueAt(0, 0));
  }

  @Test
  public void focusLeavingTheTableStopsOrCancelsAsAsked() throws Exception
  {
    showTable(null, XmlCellEditor.FocusLostBehavior.STOP_CELL_EDITING);
    editAndLeave();
    assertEquals("right", mModel.getValueAt(0, 0));
    mFrame.dispose();

    showTable(null, XmlCellEditor.FocusLostBehavior.CANCEL_CELL_EDITING);
    editAndLeave();
    assertSame(mAttribute, mModel.getValueAt(0, 0));
  }

  private void editAndLeave() throws Exception
  {
    JTextField field = XmlTestSupport.find(mTable.getEditorComponent(), JTextField.class);
    // Typing R puts the focus in the field first, then setText makes the value "right" whatever
    // the key added.
    XmlTestSupport.type(field, KeyEvent.VK_R);
    XmlTestSupport.onEdt(() -> field.setText("right"));
    // type moves the focus to the outside button, which takes it off the editor; Shift itself
    // types nothing.
    XmlTestSupport.type(mOutside, KeyEvent.VK_SHIFT);
    assertFalse(mTable.isEditing());
  }

  /**
   * JUnit makes a new instance for each test, so each test gets its own button and fields.
   */
  private final JButton mOutside = new JButton("outside");
  private Attr mAttribute;
  private DefaultTableModel mModel;
  private JTable mTable;
  private JFrame mFrame;
}
