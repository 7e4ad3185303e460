// Stand-in for JDeveloper's oracle.javatools.controls.nicetable.NiceTable,
// written from how the library calls it.
package oracle.javatools.controls.nicetable;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * A JTable that comes with its scroll pane.
 */
public class NiceTable extends JTable
{
  /**
   * Creates a table over the model.
   */
  public NiceTable(TableModel model)
  {
    super(model);
  }

  /**
   * Returns the scroll pane that shows this table, made once.
   */
  public JScrollPane getScrollPaneForTable()
  {
    if (mScrollPane == null)
    {
      mScrollPane = new JScrollPane(this);
    }
    return mScrollPane;
  }

  /**
   * Returns the selected rows as indexes of the model.
   */
  public int[] getSelectedRowsInModel()
  {
    int[] rows = getSelectedRows();
    for (int index = 0; index < rows.length; index++)
    {
      rows[index] = convertRowIndexToModel(rows[index]);
    }
    return rows;
  }

  /**
   * Scrolls the first selected row into view.
   */
  public void scrollToSelection()
  {
    int row = getSelectedRow();
    if (row >= 0)
    {
      scrollRectToVisible(getCellRect(row, 0, true));
    }
  }

  private JScrollPane mScrollPane;
}
