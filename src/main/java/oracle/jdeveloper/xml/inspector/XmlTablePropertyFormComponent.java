/*
 * Presents one XML property as an editable table with one column per XML key, inside a titled
 * panel with Add and Remove buttons. Subclasses supply the rows through getInitialValues and
 * createDefaultValues and write edits back through applyAddedRow, applyRemovedRows and
 * applyChangedValue. A cell edit reaches the XML model through TABLE_MODEL_LISTENER, which handles
 * only UPDATE events and wraps them in a model transaction. Add and Remove change the XML first in
 * their own transaction and then mirror the change in the table model. The listener is detached
 * whenever the table model is filled or changed in code, so that only user edits are written back.
 */
package oracle.jdeveloper.xml.inspector;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.ide.view.GUIPanel;
import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import oracle.bali.inspector.PropertyModel;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlMetadataResolver;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Ide;
import oracle.ide.controls.ToolButton;
import oracle.ide.controls.WaitCursor;
import oracle.javatools.controls.nicetable.DefaultNiceTableModel;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.ComponentWithTitlebar;
import oracle.javatools.ui.ControlBar;
import oracle.jdeveloper.xml.flat.FlatTable;
import oracle.jdeveloper.xml.flat.XmlCellEditor;
import oracle.jdeveloper.xml.util.XmlPropertyUtils;

import org.w3c.dom.Element;

/**
 * Subclasses may override getColumnClass, isCellEditable, isRowAddable and isRowRemovable, which
 * the inner table model and the buttons consult.
 */
public abstract class XmlTablePropertyFormComponent
    extends XmlPropertyFormComponent
{
    /**
     * Represents a property shown in a tabular form, one column per XML key.
     * Changes in the table cells are applied to the model. The user can add
     * and remove rows from this table.
     */
    public XmlTablePropertyFormComponent(XmlKey locatorXmlKey,
                                         XmlKey[] columnXmlKeys,
                                         boolean[] columnRequireds)
    {
        // A null title leaves the title label without text.
        this(null, locatorXmlKey, columnXmlKeys, columnRequireds);
    }

    public XmlTablePropertyFormComponent(String titleText,
                                         XmlKey locatorXmlKey,
                                         XmlKey[] columnXmlKeys,
                                         boolean[] columnRequireds)
    {
        // columnRequireds is later indexed by column number, so it needs at least as many entries
        // as columnXmlKeys.
        super(locatorXmlKey);
        mColumnXmlKeys = columnXmlKeys;
        mColumnCount = columnXmlKeys.length;
        mColumnRequireds = columnRequireds;

        mTableModel = new MyTableModel();
        // The table model gets exactly one column per key, and each TableColumn built below points
        // at the model column with the same index.
        mTableModel.setColumnCount(columnXmlKeys.length);

        DefaultTableColumnModel table_column_model =
            new DefaultTableColumnModel();
        mTableColumns = new TableColumn[mColumnCount];
        for (int column = 0; column < mColumnCount; ++column)
        {
            mTableColumns[column] = new TableColumn(column);
            table_column_model.addColumn(mTableColumns[column]);
        }

        mTable = new FlatTable(mTableModel);
        mTable.setColumnModel(table_column_model);
        // Only whole rows can be selected, which matches Remove deleting whole rows.
        mTable.setColumnSelectionAllowed(false);
        mTable.setRowSelectionAllowed(true);

        ControlBar button_toolbar = new ControlBar();
        button_toolbar.setOpaque(false);
        button_toolbar.setBorderPainted(false);
        button_toolbar.setAlignment(FlowLayout.TRAILING);
        button_toolbar.add(mAddButton);
        button_toolbar.add(mRemoveButton);
        button_toolbar.setOpaque(false);

        mTitleLabel.setText(titleText);
        mAddButton.setFocusable(true);
        mRemoveButton.setFocusable(true);

        // The scroll pane comes from FlatTable rather than being built here, and the titlebar
        // panel wraps it with the label and the button bar.
        JScrollPane tableScrollPanel = mTable.getScrollPaneForTable();
        mPanel = new ComponentWithTitlebar(tableScrollPanel,
                mTitleLabel, button_toolbar);
        mPanel.setOpaque(false);

        // Remove starts disabled because nothing is selected yet; the selection listener below
        // re-evaluates it on every selection change.
        mRemoveButton.setEnabled(false);

        mTable.getSelectionModel().addListSelectionListener(
            new ListSelectionListener()
            {
                public void valueChanged(ListSelectionEvent event)
                {
                    updateRemoveButtonEnabled();
                }
            });

        // minimum width grows with the number of columns
        int width = (columnXmlKeys.length + 1) * 100;
        // The minimum width is 100 pixels per column plus 100 more, for example 400 for three
        // keys, while the height is kept as it was.
        Dimension original_dim = mPanel.getMinimumSize();
        Dimension new_dim = new Dimension();
        new_dim.setSize(width, original_dim.getHeight());
        mPanel.setMinimumSize(new_dim);
    }


    public GUIPanel getGUIPanel()
    {
        // Each call wraps the same panel in a new GUIPanel.
        return new GUIPanel(mPanel);
    }

    public boolean shouldApplyOnLostFocus()
    {
        // Returning false means losing focus does not trigger an apply; cell edits are written
        // through the table model listener and row changes through the Add and Remove actions.
        return false;
    }

    protected JTable getTable()
    {
        return mTable;
    }

    protected TableModel getTableModel()
    {
        return mTableModel;
    }

    /**
     * Method <code>getColumnClass</code> extends the default one from
     * DefaultNiceTableModel.
     */
    protected Class<?> getColumnClass(int columnIndex) 
    {
        // The default Object.class makes onInitialize install an XmlCellEditor for every column; a
        // subclass that returns another class for a column keeps the table's default editor there.
        return Object.class;
    }

    /**
     * Method <code>isCellEditable</code> extends the default one from
     * DefaultNiceTableModel. In case that the target element is "immutable"
     * the cells are non-editable. 
     * @param rowIndex int
     * @param columnIndex int
     */
    protected boolean isCellEditable(int rowIndex, int columnIndex) 
    {
        // The answer applies to every cell, since neither index is used; it only asks whether the
        // target element is immutable, under the model's read lock.
        XmlContext xml_context = getXmlContext();
        AbstractModel model = xml_context.getModel();
        XmlMetadataResolver metadata_resolver =
            model.getXmlMetadataResolver();

        model.acquireReadLock();
        try
        {
            return !metadata_resolver.isImmutable(getTargetElement());
        }
        finally
        {
            model.releaseReadLock();
        }
    }

    /**
     * Add needs both this flag and isRowAddable; Remove additionally needs a removable selection,
     * which updateRemoveButtonEnabled checks.
     */
    protected void setAddRemoveEnabled(boolean value)
    {
        mAddRemoveEnabled = value;
        mAddButton.setEnabled(value && isRowAddable());
        updateRemoveButtonEnabled();
    }

    /**
     * Enables Remove while rows are selected and every selected row is
     * removable.
     */
    private void updateRemoveButtonEnabled()
    {
        // With rows {1, 3} selected and row 3 not removable, the loop stops at 3 and Remove is
        // disabled; with no selection the flag starts false.
        int [] selected_rows = mTable.getSelectedRows();
        boolean remove_button_enabled = selected_rows.length > 0;
        for (int nrow: selected_rows)
        {
            if (!isRowRemovable(nrow))
            {
                remove_button_enabled = false;
                break;
            }
        }
        mRemoveButton.setEnabled(remove_button_enabled &&
            mAddRemoveEnabled);
    }

    /**
     * Forwards the two queries to the outer component, so overrides in subclasses decide column
     * classes and editability.
     */
    private class MyTableModel extends DefaultNiceTableModel
    {
        public Class<?> getColumnClass(int columnIndex)
        {
            return XmlTablePropertyFormComponent.this
                .getColumnClass(columnIndex);
        }

        public boolean isCellEditable(int rowIndex, int columnIndex)
        {
            return XmlTablePropertyFormComponent.this
                .isCellEditable(rowIndex, columnIndex);
        }
    }

    //-------------------------------------------------------------------------
    @Override
    public void onInitialize(PropertyModel propertyModel)
    {
        // The add button is enabled from the target element's metadata, column headers and editors
        // are set up, and the rows are then loaded from the subclass.
        super.onInitialize(propertyModel);

        mAddButton.setEnabled(isRowAddable());

        XmlContext xml_context = getXmlContext();
        Element target_element = getTargetElement();
        boolean need_row_height = false;
        for (int column = 0; column < mColumnCount; ++column)
        {
            XmlModel model = xml_context.getModel();
            // The header text comes from the metadata's short display name for the column key,
            // passed through formRequiredPropertyName together with that column's required flag.
            String  simpleName     = model.getXmlMetadataResolver().getShortDisplayName(mColumnXmlKeys[column]);
            String  propertyName   = 
                XmlPropertyUtils.formRequiredPropertyName(simpleName,
                    mColumnRequireds[column]);
            mTableColumns[column].setHeaderValue(propertyName);

            Class<?> column_class = getColumnClass(column);
            // Only Object and String columns get the XML-aware text editor, which is bound to the
            // current context, the column's key and the target element.
            if (column_class == Object.class || 
                column_class == String.class)
            {
                // the text editor
                XmlCellEditor cell_editor = new XmlCellEditor(xml_context,
                    mColumnXmlKeys[column], null, target_element, null,
                    XmlCellEditor.FocusLostBehavior.STOP_CELL_EDITING);
                mTableColumns[column].setCellEditor(cell_editor);
            }
        }

        // fill the inital values by the sub-class
        populateTableModelWithInitialValues();
    }

    @Override
    public void beforeTargetNodeChange(PropertyModel propertyModel)
    {
        // Stopping a running edit writes its value into the table model, so the listener applies
        // it against the old target before super switches targets.
        TableCellEditor table_cell_editor = mTable.getCellEditor();
        if (table_cell_editor != null)
        {
            table_cell_editor.stopCellEditing();
        }
        super.beforeTargetNodeChange(propertyModel);
    }

    @Override
    public void afterTargetNodeChange(PropertyModel propertyModel)
    {
        // Once the target node has changed, the rows are reloaded from the new target.
        super.afterTargetNodeChange(propertyModel);

        // populate initial values of table
        populateTableModelWithInitialValues();
    }

    @Override
    public void onApply(PropertyModel propertyModel)
    {
        // Stopping the editor here writes the pending value into the table model; the listener
        // then applies it in its own transaction.
        super.onApply(propertyModel);
        // stop any active cell editing so its value gets applied
        TableCellEditor table_cell_editor = mTable.getCellEditor();
        if (table_cell_editor != null)
        {
            table_cell_editor.stopCellEditing();
        }
    }

    //-------------------------------------------------------------------------
    private void populateTableModelWithInitialValues()
    {
        // The listener is detached so that filling the table is not written back to the XML model
        // as user edits.
        mTableModel.removeTableModelListener(TABLE_MODEL_LISTENER);
        Object [][] values_matrix = getInitialValues();
        // Each row of the matrix must hold at least mColumnCount values. An empty matrix clears
        // the table, and setRowCount drops any rows beyond the new count.
        int row_count = values_matrix.length;
        mTableModel.setRowCount(row_count);
        for (int row = 0; row < row_count; ++row)
        {
            for (int column = 0; column < mColumnCount; ++column)
            {
                mTableModel.setValueAt(values_matrix[row][column], row,
                    column);
            }
        }
        // cancel the editing that FlatTable started on the inserted rows
        if (mTable.getCellEditor() != null)
        {
            // Cancelling discards any editor value, so it cannot later be stopped and written back
            // over the freshly loaded values.
            mTable.getCellEditor().cancelCellEditing();
        }
        // Re-attaching the listener here makes later user edits reach the XML model again.
        mTableModel.addTableModelListener(TABLE_MODEL_LISTENER);
    }

    //-------------------------------------------------------------------------
    private class AddAction extends AbstractAction
    {
        AddAction()
        {
            // The label text comes from the localized ADD_ACTION_NAME.
            super(ADD_ACTION_NAME, OracleIcons.getIcon("add.png"));
        }

        public void actionPerformed(ActionEvent actionEvent)
        {
            // The wait cursor is hidden in the finally block even when the add fails.
            WaitCursor wait_cursor = Ide.getWaitCursor();
            wait_cursor.show();
            try
            {
                // stop any active cell editing so its value gets applied
                TableCellEditor table_cell_editor = mTable.getCellEditor();
                if (table_cell_editor != null)
                {
                    // A pending edit is committed first, so its own transaction runs before the
                    // row is added.
                    table_cell_editor.stopCellEditing();
                }

                XmlModel xml_model = getXmlContext().getModel();
                // The XML is changed and committed before the table is touched; if anything here
                // throws, the transaction is rolled back and the exception is swallowed.
                xml_model.startTransaction(TRANSACTION_NAME_APPLY_PROPERTY_CHANGES);
                try
                {
                    Object [] row_values = createDefaultValues();
                    applyAddedRow(row_values);
                    xml_model.commitTransaction(false);

                    // The listener is detached so the inserted row and the selection change are
                    // not written back to the XML model.
                    mTableModel.removeTableModelListener(
                        TABLE_MODEL_LISTENER);
                    try
                    {
                        // add the row to the table model
                        mTableModel.addRow(row_values);

                        // select the new row
                        int new_row_number = mTableModel.getRowCount() - 1;
                        // The new row is the last one: with four rows before the add, getRowCount
                        // returns 5 and index 4 is selected and scrolled into view.
                        mTable.setRowSelectionInterval(new_row_number,
                            new_row_number);
                        mTable.scrollToSelection();
                    }
                    finally
                    {
                        mTableModel.addTableModelListener(
                            TABLE_MODEL_LISTENER);
                    }
                }
                catch (Exception xmlException)
                {
                    xml_model.rollbackTransaction();
                }
            }
            finally
            {
                wait_cursor.hide();
            }
        }
    }

    //-------------------------------------------------------------------------
    private class RemoveAction extends AbstractAction
    {
        RemoveAction()
        {
            // The label text comes from the localized REMOVE_ACTION_NAME.
            super(REMOVE_ACTION_NAME, OracleIcons.getIcon("delete.png"));
        }

        public void actionPerformed(ActionEvent actionEvent)
        {
            WaitCursor wait_cursor = Ide.getWaitCursor();
            wait_cursor.show();
            try
            {
                // Cancel the active editor
                TableCellEditor table_cell_editor = mTable.getCellEditor();
                if (table_cell_editor != null)
                {
                    // Here the edit is cancelled rather than stopped, so a pending value is
                    // discarded instead of being applied to a row about to be removed.
                    table_cell_editor.cancelCellEditing();
                }

                XmlModel xml_model = getXmlContext().getModel();
                xml_model.startTransaction(TRANSACTION_NAME_APPLY_PROPERTY_CHANGES);
                try
                {
                    // These indexes go both to the subclass and to removeRow on the table model,
                    // so they are used as model row numbers.
                    int [] selected_rows =
                        mTable.getSelectedRowsInModel();

                    applyRemovedRows(selected_rows);
                    xml_model.commitTransaction(false);

                    mTableModel.removeTableModelListener(
                        TABLE_MODEL_LISTENER);
                    try
                    {
                        // An empty selection still calls applyRemovedRows with an empty array and
                        // commits, and no table rows are removed.
                        if (selected_rows.length > 0)
                        {
                            // Removing from the last index to the first keeps the remaining
                            // indexes valid when they are ascending. With {1, 3}, row 3 goes
                            // first, then row 1; removing 1 first would shift the old row 3 to
                            // index 2.
                            for(int selectedIx = selected_rows.length - 1; 
                                selectedIx >= 0;
                                selectedIx--)
                                mTableModel.removeRow(
                                    selected_rows[selectedIx]);
                        }
                        // keep selection in focus
                        int selected_row =
                            mTable.nextSelectedRowAfterDelete(selected_rows);
                        // A negative result leaves nothing selected.
                        if (selected_row >= 0)
                        {
                            mTable.getSelectionModel().setSelectionInterval(
                                selected_row, selected_row);
                        }
                    }
                    finally
                    {
                        mTableModel.addTableModelListener(
                            TABLE_MODEL_LISTENER);
                    }
                }
                catch (Exception xmlException)
                {
                    xml_model.rollbackTransaction();
                }
            }
            finally
            {
                wait_cursor.hide();
            }
        }
    }

    //-------------------------------------------------------------------------
    private final TableModelListener TABLE_MODEL_LISTENER =
        new TableModelListener()
        {
            // Only UPDATE events are applied; inserts and deletes come from Add and Remove, which
            // change the XML themselves.
            public void tableChanged(TableModelEvent event)
            {
                if (event.getType() != TableModelEvent.UPDATE)
                {
                    return;
                }
                WaitCursor wait_cursor = Ide.getWaitCursor();
                wait_cursor.show();
                try
                {
                    XmlModel xml_model = getXmlContext().getModel();
                    xml_model.startTransaction(TRANSACTION_NAME_APPLY_PROPERTY_CHANGES);
                    try
                    {
                        int first_row = event.getFirstRow();
                        int last_row = event.getLastRow();
                        int column = event.getColumn();
                        // Every row in the event's range is applied for the event's column inside
                        // one transaction. A single cell edit at row 2, column 1 gives first and
                        // last row 2 and one applyChangedValue call.
                        for (int row = first_row; row <= last_row; ++row)
                        {
                            Object value = mTableModel.getValueAt(row,
                                column);
                            applyChangedValue(row, column, value);
                        }
                        xml_model.commitTransaction(false);
                    }
                    catch (Exception xmlException)
                    {
                        // After a rollback the editor is removed and the table is reloaded from
                        // the model, so the rejected value stops showing.
                        xml_model.rollbackTransaction();
                        // show the model's values again, without the change
                        mTable.removeEditor();
                        populateTableModelWithInitialValues();
                    }
                }
                finally
                {
                    wait_cursor.hide();
                }
            }
        };

    /**
     * Rows are addable when the metadata allows adding a child to the target element, checked
     * under the read lock.
     */
    protected boolean isRowAddable()
    {
        XmlContext xml_context = getXmlContext();
        AbstractModel model = xml_context.getModel();
        XmlMetadataResolver metadata_resolver =
            model.getXmlMetadataResolver();

        model.acquireReadLock();
        try
        {
            return metadata_resolver.canAddChild(getTargetElement());
        }
        finally
        {
            model.releaseReadLock();
        }
    }

    /**
     * Returns the matrix of initial values, indexed by row and column.
     * @return Object[][]
     */
    protected abstract Object [][] getInitialValues();

    /**
     * Default value when row is added.
     * @return Object[] */
    protected abstract Object [] createDefaultValues();

    /**
     * Called when some row is added. The row is appended to the bottom of
     * the table model afterwards.
     * @param rowValues Object[]
     */
    protected abstract void applyAddedRow(Object [] rowValues);

    /**
     * rowIndex is not used, so every row gets the same answer: whether the target element is
     * deletable.
     */
    protected boolean isRowRemovable(int rowIndex)
    {
        // rows are removable when the target element is deletable
        XmlContext xml_context = getXmlContext();
        AbstractModel model = xml_context.getModel();
        XmlMetadataResolver metadata_resolver =
            model.getXmlMetadataResolver();

        model.acquireReadLock();
        try
        {
            return metadata_resolver.isDeletable(getTargetElement());
        }
        finally
        {
            model.releaseReadLock();
        }
    }

    /**
     * Called when some rows are removed. The rows are removed from the table
     * model afterwards.
     * @param rowNumbers int[]
     */
    protected abstract void applyRemovedRows(int [] rowNumbers);

    /**
     * Called when some cell is changed in the model. The table model is 
     * already updated. 
     * @param rowNumber int
     * @param columnNumber int
     * @param value Object
     */
    protected abstract void applyChangedValue(int rowNumber, int columnNumber,
        Object value);
    
    /**
     * The localized strings are looked up once, when the class is loaded.
     */
    private static final String ADD_ACTION_NAME =
        XmlInspectorArb.getString(XmlInspectorArb.ADD_ACTION_NAME);
    private static final String REMOVE_ACTION_NAME =
        XmlInspectorArb.getString(XmlInspectorArb.REMOVE_ACTION_NAME);
    private static final String TRANSACTION_NAME_APPLY_PROPERTY_CHANGES =
        XmlInspectorArb.getString(
            XmlInspectorArb.TRANSACTION_NAME_APPLY_PROPERTY_CHANGES);

    /**
     * Its text is set from the constructor's title argument.
     */
    private JLabel mTitleLabel = new JLabel();
    private JButton mAddButton = new ToolButton(new AddAction());
    private JButton mRemoveButton = new ToolButton(new RemoveAction());
    /**
     * Set through setAddRemoveEnabled; while false, neither button can be enabled, whatever the
     * metadata allows.
     */
    private boolean mAddRemoveEnabled = true;
    /**
     * Index i is the key of table column i; the array is used for headers and cell editors.
     */
    private XmlKey [] mColumnXmlKeys;
    /**
     * Holds the required flag for each column, combined with the display name to form the header
     * text.
     */
    private boolean [] mColumnRequireds;
    private int mColumnCount;
    /**
     * Each entry is the view column for the model column with the same index; headers and editors
     * are set on it.
     */
    private TableColumn [] mTableColumns;
    /**
     * The table model is shared with subclasses; code that changes it directly while the listener
     * is attached has UPDATE events applied to the XML model.
     */
    protected DefaultTableModel mTableModel;
    protected FlatTable mTable;
    private JPanel mPanel;

}
