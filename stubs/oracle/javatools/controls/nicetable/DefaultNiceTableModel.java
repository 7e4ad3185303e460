// Stand-in for JDeveloper's
// oracle.javatools.controls.nicetable.DefaultNiceTableModel, written from how
// the library calls it.
package oracle.javatools.controls.nicetable;

import javax.swing.table.DefaultTableModel;

/**
 * The default model of a NiceTable.
 */
public class DefaultNiceTableModel extends DefaultTableModel
{
}
