/*
 * Checks that FlatTable sizes its viewport by row count, starts editing newly inserted rows at
 * their first editable cell, and chooses a row to select after rows are deleted.
 */
package oracle.jdeveloper.xml.flat;

import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import oracle.jdeveloper.xml.XmlTestSupport;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The flat table.
 */
public class FlatTableTest
{
  /**
   * A model of two columns whose first column is read-only.
   */
  private static DefaultTableModel createModel(int rows)
  {
    return new DefaultTableModel(rows, 2)
    {
      public boolean isCellEditable(int row, int column)
      {
        // Column 0 is read-only, so editing can only start in column 1.
        return column > 0;
      }
    };
  }

  @Test
  public void viewportHoldsTheRowsBetweenMinimumAndMaximum() throws Exception
  {
    DefaultTableModel model = createModel(0);
    FlatTable table = new FlatTable(model);
    table.resizeViewport();
    // An empty table still reserves one row of height. Three rows give three row heights, and ten
    // rows are capped at six.
    assertEquals(table.getRowHeight(), table.getPreferredScrollableViewportSize().height);
    // The model is changed on the event thread, and the viewport follows it without another
    // resizeViewport call.
    XmlTestSupport.onEdt(() -> model.setRowCount(3));
    assertEquals(3 * table.getRowHeight(), table.getPreferredScrollableViewportSize().height);
    XmlTestSupport.onEdt(() -> model.setRowCount(10));
    assertEquals(6 * table.getRowHeight(), table.getPreferredScrollableViewportSize().height);
  }

  @Test
  public void insertedRowStartsEditingItsFirstEditableCellAndStopsOnRequest() throws Exception
  {
    DefaultTableModel model = createModel(1);
    FlatTable table = new FlatTable(model);
    XmlTestSupport.onEdt(() -> model.addRow(new Object[] { "key", "old" }));
    // The added row is row 1, after the single starting row. Column 0 is read-only, so editing
    // starts at column 1.
    assertEquals(1, table.getEditingRow());
    assertEquals(1, table.getEditingColumn());

    XmlTestSupport.onEdt(() ->
      {
        ((JTextField)table.getEditorComponent()).setText("new");
        table.stopCellEditing();
      });
    // stopCellEditing writes the typed text into the model.
    assertEquals("new", model.getValueAt(1, 1));
  }

  @Test
  public void nextSelectedRowAfterDeleteStaysInRange()
  {
    // five rows had rows 1 and 2 deleted: the row after them is now row 1
    assertEquals(1, new FlatTable(createModel(3)).nextSelectedRowAfterDelete(new int[] { 1, 2 }));
    // the last of five rows deleted: the new last row
    assertEquals(3, new FlatTable(createModel(4)).nextSelectedRowAfterDelete(new int[] { 4 }));
    // With no rows left, there is nothing to select, so the result is -1.
    assertEquals(-1, new FlatTable(createModel(0)).nextSelectedRowAfterDelete(new int[] { 0 }));
  }
}
