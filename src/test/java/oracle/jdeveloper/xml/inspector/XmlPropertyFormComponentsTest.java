/*
 * Drives combo-box and table subclasses of the inspector's form components through a property
 * model whose single row inspects the root form element of a freshly parsed document. Each
 * subclass writes straight to the DOM and throws on chosen values. This lets the tests show that
 * every user change runs in one transaction named "Apply Property Changes" and that a change which
 * throws leaves the document as it was. Metadata answers come from the test's own fields, so a
 * test can make elements immutable, or forbid adding and deleting children, before it inspects.
 */
package oracle.jdeveloper.xml.inspector;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

import oracle.bali.inspector.PropertyModel;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlMetadataResolver;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.validator.ValidationException;
import oracle.ide.Context;
import oracle.jdeveloper.xml.XmlTestSupport;
import oracle.jdeveloper.xml.flat.XmlCellEditor;

import org.junit.Test;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The inspector's combo-box and table form components, as an
 * extension subclasses them: the combo box edits the form's layout attribute,
 * the table edits the form's param children, one column per attribute.
 */
public class XmlPropertyFormComponentsTest
{
  static final XmlKey FORM_KEY = new XmlKey("form");
  static final XmlKey LAYOUT_KEY = new XmlKey("layout");

  /**
   * Edits the form's layout; "flow" can't be applied, and "grid" is invalid.
   */
  static class LayoutComboBox extends XmlComboBoxPropertyFormComponent
  {
    LayoutComboBox()
    {
      // The form key names the edited element and the layout key names its attribute; the label
      // "Layout: " is built from this key's short display name.
      super(FORM_KEY, LAYOUT_KEY);
    }

    protected Object[] getInitialItems()
    {
      // Four items with the form's default item first; "flow" fails in apply and "grid" fails in
      // validate.
      return new Object[] { formDefaultItem(), "grid", "flow", "stack" };
    }

    protected Object getInitialSelectedItem()
    {
      // DOM getAttribute returns an empty string for a missing attribute, so a form without layout
      // starts on the default item.
      String layout = getTargetElement().getAttribute("layout");
      return layout.isEmpty() ? formDefaultItem() : layout;
    }

    protected void applySelectedItem(Object item)
    {
      // The attribute is written before the checks, so choosing "flow" has already changed the
      // document when it throws; the test relies on the component undoing that write.
      getTargetElement().setAttribute("layout", item.toString());
      // Choosing the default removes the attribute instead of storing the default item's text.
      if (formDefaultItem().equals(item))
      {
        getTargetElement().removeAttribute("layout");
      }
      if ("flow".equals(item))
      {
        throw new IllegalStateException("flow can't be applied");
      }
    }

    protected void validate() throws ValidationException
    {
      // Checks what was applied: a stored "grid" raises "grid needs columns", which the component
      // shows as a line border and a tooltip.
      if ("grid".equals(getTargetElement().getAttribute("layout")))
      {
        throw new ValidationException("grid needs columns");
      }
    }
  }

  /**
   * Edits the form's params, one column per attribute; adding fails while
   * mFailAdd is set, and a value "bad" can't be applied.
   */
  static class ParamTable extends XmlTablePropertyFormComponent
  {
    ParamTable()
    {
      // The boolean array marks which columns are required: name is, which gives the header "Name
      // *"; value is not, which gives "Value".
      super(FORM_KEY, new XmlKey[] { new XmlKey("name"), new XmlKey("value") }, new boolean[] { true, false });
    }

    private NodeList params()
    {
      // Queried again on each call, so row indexes match the param elements in the document's
      // current order.
      return getTargetElement().getElementsByTagName("param");
    }

    protected Object[][] getInitialValues()
    {
      // One row per param element, with name and value in the column order given to the
      // constructor.
      Object[][] values = new Object[params().getLength()][];
      for (int row = 0; row < values.length; row++)
      {
        Element param = (Element)params().item(row);
        values[row] = new Object[] { param.getAttribute("name"), param.getAttribute("value") };
      }
      return values;
    }

    protected Object[] createDefaultValues()
    {
      // A new row gets the name "new" and an empty value; only the name is written, and a missing
      // value attribute reads back as "", so names() shows "new=".
      return new Object[] { "new", "" };
    }

    protected void applyAddedRow(Object[] rowValues)
    {
      Element param = getTargetElement().getOwnerDocument().createElement("param");
      param.setAttribute("name", rowValues[0].toString());
      // The element is appended before the mFailAdd check, so a failing add has already changed
      // the document when it throws.
      getTargetElement().appendChild(param);
      if (mFailAdd)
      {
        throw new IllegalStateException("can't add");
      }
    }

    protected void applyRemovedRows(int[] rowNumbers)
    {
      // Removes from the last listed row back to the first. When the numbers are ascending,
      // earlier indexes still point at the same params after each removal: for rows 0 and 2, row 2
      // goes first, then row 0.
      for (int index = rowNumbers.length - 1; index >= 0; index--)
      {
        getTargetElement().removeChild(params().item(rowNumbers[index]));
      }
    }

    /**
     * Column 0 writes the name attribute and any other column writes the value; the write happens
     * before "bad" throws, so the test's rollback check has something to undo.
     */
    protected void applyChangedValue(int rowNumber, int columnNumber, Object value)
    {
      ((Element)params().item(rowNumber)).setAttribute(columnNumber == 0 ? "name" : "value", value.toString());
      if ("bad".equals(value))
      {
        throw new IllegalStateException("can't change");
      }
    }

    /**
     * Package-private so a test can make the next add fail after the component is set up.
     */
    boolean mFailAdd;
  }

  /**
   * The document parsed by the latest inspect call; names() reads the params from it.
   */
  private Document mDocument;
  /**
   * Names passed to startTransaction, in call order, so a test can check for one transaction per
   * user action.
   */
  private final List<String> mTransactions = new ArrayList<String>();
  /**
   * The metadata reads these flags on each call; JUnit 4 makes a new instance per test, so setting
   * them affects only the rest of that test.
   */
  private boolean mImmutable;
  private boolean mRestricted;

  private PropertyModel inspect(String xml) throws Exception
  {
    mDocument = XmlTestSupport.parse(xml);
    XmlMetadataResolver metadata = new XmlMetadataResolver()
    {
      public String getShortDisplayName(XmlKey xmlKey)
      {
        // Upper-cases the first letter of the local name, so "layout" becomes "Layout" and "name"
        // becomes "Name".
        return xmlKey.getLocalName().substring(0, 1).toUpperCase() + xmlKey.getLocalName().substring(1);
      }

      public boolean isImmutable(Element element)
      {
        return mImmutable;
      }

      public boolean canAddChild(Element element)
      {
        return !mRestricted;
      }

      public boolean isDeletable(Element element)
      {
        return !mRestricted;
      }
    };
    // Records each transaction name, then delegates to the model's own startTransaction.
    XmlModel model = new XmlModel(mDocument, metadata)
    {
      public void startTransaction(String name)
      {
        mTransactions.add(name);
        super.startTransaction(name);
      }
    };
    PropertyModel propertyModel = new PropertyModel();
    // A single row for the form key; its context wraps the model with an IDE context built over
    // null, and the inspected node is the document's root element.
    propertyModel.addRow(FORM_KEY, new JDevXmlContext(model, new Context(null)), mDocument.getDocumentElement());
    return propertyModel;
  }

  @Test
  public void comboBoxAppliesTheChosenItemInOneTransaction() throws Exception
  {
    LayoutComboBox component = new LayoutComboBox();
    component.onInitialize(inspect("<form layout='stack'/>"));
    JComboBox<?> comboBox = (JComboBox<?>)component.getGUIPanel().getComponent();
    assertEquals("Layout: ", component.getLabel().getText());
    assertTrue(comboBox.isEnabled());
    assertEquals(4, comboBox.getItemCount());
    assertEquals("stack", comboBox.getSelectedItem());

    // Selecting the default item removes the attribute rather than writing it, all in a single
    // transaction.
    comboBox.setSelectedItem(LayoutComboBox.formDefaultItem());
    assertFalse(mDocument.getDocumentElement().hasAttribute("layout"));
    assertEquals(List.of("Apply Property Changes"), mTransactions);
  }

  @Test
  public void comboBoxRollsBackAFailedApplyAndShowsValidationErrors() throws Exception
  {
    LayoutComboBox component = new LayoutComboBox();
    component.onInitialize(inspect("<form layout='stack'/>"));
    JComboBox<?> comboBox = (JComboBox<?>)component.getGUIPanel().getComponent();

    // Apply throws for "flow", so the attribute stays "stack".
    comboBox.setSelectedItem("flow");
    assertEquals("stack", mDocument.getDocumentElement().getAttribute("layout"));

    // "grid" is applied but fails validation, which marks the combo box; picking a valid item
    // clears both marks.
    comboBox.setSelectedItem("grid");
    assertTrue(comboBox.getBorder() instanceof LineBorder);
    assertEquals("grid needs columns", comboBox.getToolTipText());
    comboBox.setSelectedItem("stack");
    assertFalse(comboBox.getBorder() instanceof LineBorder);
    assertNull(comboBox.getToolTipText());

    // Given a value, the default item reads "<default> (stack)"; without one it is "<default>".
    assertEquals("<default> (stack)", LayoutComboBox.formDefaultItem("stack"));
    // An immutable element disables the combo box, and with no layout attribute it still selects
    // the default.
    mImmutable = true;
    LayoutComboBox immutable = new LayoutComboBox();
    immutable.onInitialize(inspect("<form/>"));
    assertFalse(immutable.getGUIPanel().getComponent().isEnabled());
    assertEquals("<default>", ((JComboBox<?>)immutable.getGUIPanel().getComponent()).getSelectedItem());
  }

  private static AbstractButton button(XmlTablePropertyFormComponent component, String label)
  {
    return XmlTestSupport.findButton(component.getGUIPanel().getComponent(), label);
  }

  /**
   * Lists each param as name=value in document order; a missing attribute leaves its side empty,
   * as in "new=".
   */
  private List<String> names()
  {
    List<String> names = new ArrayList<String>();
    NodeList params = mDocument.getElementsByTagName("param");
    for (int index = 0; index < params.getLength(); index++)
    {
      names.add(((Element)params.item(index)).getAttribute("name") + "=" +
                ((Element)params.item(index)).getAttribute("value"));
    }
    return names;
  }

  @Test
  public void tableAddsEditsAndRemovesRowsInTransactions() throws Exception
  {
    ParamTable component = new ParamTable();
    component.onInitialize(inspect("<form><param name='a' value='1'/><param name='b' value='2'/></form>"));
    JTable table = component.getTable();
    assertEquals("Name *", table.getColumnModel().getColumn(0).getHeaderValue());
    assertEquals("Value", table.getColumnModel().getColumn(1).getHeaderValue());
    assertEquals("b", table.getValueAt(1, 0));
    assertTrue(table.getColumnModel().getColumn(1).getCellEditor() instanceof XmlCellEditor);

    // Button clicks and cell editing run on the event dispatch thread through onEdt.
    XmlTestSupport.onEdt(() -> button(component, "Add").doClick());
    assertEquals(List.of("a=1", "b=2", "new="), names());
    assertEquals(3, table.getRowCount());
    // Add selects the row it created, index 2 of 3.
    assertEquals(2, table.getSelectedRow());

    XmlTestSupport.onEdt(() ->
      {
        // Add leaves a cell editor open, so it is cancelled before row 1's value is edited; the
        // cancel adds no transaction, as the final count of three shows.
        table.getCellEditor().cancelCellEditing();
        table.editCellAt(1, 1);
        XmlTestSupport.find(table.getEditorComponent(), JTextField.class).setText("5");
        table.getCellEditor().stopCellEditing();
      });
    assertEquals(List.of("a=1", "b=5", "new="), names());

    XmlTestSupport.onEdt(() ->
      {
        table.setRowSelectionInterval(0, 0);
        // After row 0 is removed, the selection stays at row 0, which now holds the former second
        // row.
        button(component, "Remove").doClick();
      });
    assertEquals(List.of("b=5", "new="), names());
    assertEquals(2, table.getRowCount());
    assertEquals(0, table.getSelectedRow());
    // One transaction each for the add, the value edit and the removal.
    assertEquals(List.of("Apply Property Changes", "Apply Property Changes", "Apply Property Changes"),
                 mTransactions);
  }

  @Test
  public void tableRollsBackFailedChangesAndFollowsTheMetadataAndTheInspectedNode() throws Exception
  {
    ParamTable component = new ParamTable();
    component.onInitialize(inspect("<form><param name='a' value='1'/></form>"));
    component.mFailAdd = true;
    // The add throws after appending, so the document and the table both stay at one row.
    XmlTestSupport.onEdt(() -> button(component, "Add").doClick());
    assertEquals(List.of("a=1"), names());
    assertEquals(1, component.getTable().getRowCount());

    JTable table = component.getTable();
    XmlTestSupport.onEdt(() ->
      {
        table.editCellAt(0, 1);
        XmlTestSupport.find(table.getEditorComponent(), JTextField.class).setText("bad");
        // Stopping the edit applies "bad", which throws; the document keeps "1", the cell reverts
        // to "1" and editing ends.
        table.getCellEditor().stopCellEditing();
      });
    assertEquals(List.of("a=1"), names());
    assertEquals("1", table.getValueAt(0, 1));
    assertFalse(table.isEditing());

    // onUpdate rebuilds the rows from the newly inspected form: two rows, with "y" second.
    component.onUpdate(inspect("<form><param name='x' value='7'/><param name='y' value='8'/></form>"));
    assertEquals(2, component.getTable().getRowCount());
    assertEquals("y", component.getTable().getValueAt(1, 0));

    // Immutable makes cells read-only, and restricted forbids adding and deleting, so both buttons
    // stay disabled even with a row selected.
    mImmutable = true;
    mRestricted = true;
    ParamTable restricted = new ParamTable();
    restricted.onInitialize(inspect("<form><param name='a' value='1'/></form>"));
    assertFalse(button(restricted, "Add").isEnabled());
    assertFalse(restricted.getTable().isCellEditable(0, 0));
    XmlTestSupport.onEdt(() -> restricted.getTable().setRowSelectionInterval(0, 0));
    assertFalse(button(restricted, "Remove").isEnabled());
  }
}
