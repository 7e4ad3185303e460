package oracle.jdeveloper.xml.flat;

import java.awt.Dimension;

import javax.swing.CellEditor;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import oracle.javatools.controls.nicetable.NiceTable;

public class FlatTable extends NiceTable
{
  public FlatTable(TableModel model)
  {
    super(model);
    model.addTableModelListener(new TableModelListener()
      {
        public void tableChanged(TableModelEvent e)
        {
          if (getRowCount() != mVisibleRowCount)
          {
            resizeViewport();
          }

          if (e.getType() == TableModelEvent.INSERT)
          {
            // start editing the first column the user can edit
            int row = e.getFirstRow();
            int numCols = getColumnCount();
            for (int col = 0; col < numCols; ++col)
            {
              if (isCellEditable(row, col))
              {
                editCellAt(row, col);
                break;
              }
            }
          }
        }
      });

    // set the row height based on the text field preferred size
    JTextField textField = new JTextField();
    setRowHeight(textField.getPreferredSize().height);
  }

  /**
   * Minimum number of visible rows.
   */
  public int getMinVisibleRowCount()
  {
    return mMinVisibleRowCount;
  }

  public void setMinVisibleRowCount(int minVisibleRowCount)
  {
    mMinVisibleRowCount = minVisibleRowCount;
  }

  /**
   * Maximum number of visible rows.
   */
  public int getMaxVisibleRowCount()
  {
    return mMaxVisibleRowCount;
  }

  public void setMaxVisibleRowCount(int maxVisibleRowCount)
  {
    mMaxVisibleRowCount = maxVisibleRowCount;
  }

  public boolean isFocusable()
  {
    // no point allowing this table to be focused if there are no rows in it
    return getRowCount() > 0;
  }

  public void addNotify()
  {
    super.addNotify();
    resizeViewport();
  }

  public void resizeViewport()
  {
    // sets the viewport height to the row count, limited to at most
    // mMaxVisibleRowCount rows and at least mMinVisibleRowCount rows
    int rowCount = getRowCount();
    mVisibleRowCount = Math.min(rowCount, mMaxVisibleRowCount);
    mVisibleRowCount = Math.max(mVisibleRowCount, mMinVisibleRowCount);

    Dimension vpSize = getPreferredScrollableViewportSize();
    vpSize.height = getRowHeight() * mVisibleRowCount;
    setPreferredScrollableViewportSize(vpSize);
  }

  public void stopCellEditing()
  {
    CellEditor editor = getCellEditor();
    if (editor != null)
    {
      editor.stopCellEditing();
    }
  }

  /**
   * Get the next row to be selected after a deletion
   */
  public int nextSelectedRowAfterDelete(int[] deletedRows)
  {
    int rowToSelect =
      Math.min(getRowCount() - 1, // must be in range
               // the row (inclusive) after the last one deleted
               deletedRows[deletedRows.length - 1] +
               1 -
               deletedRows.length);
    return rowToSelect;
  }


  private int mMinVisibleRowCount = 1;
  private int mMaxVisibleRowCount = 6;
  // not computed yet
  private int mVisibleRowCount = -1;
}
