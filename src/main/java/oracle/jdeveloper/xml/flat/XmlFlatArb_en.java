/*
 * Supplies the English entries for the package bundle, identical to the base class contents. They
 * sit at the same five indices declared by matching constants.
 */
package oracle.jdeveloper.xml.flat;

import oracle.ide.util.ArrayResourceBundle;

public final class XmlFlatArb_en
  extends ArrayResourceBundle
{

  public static final int EDIT_ACTION_NAME = 0;
  public static final int EDIT_DIALOG_TITLE = 1;
  public static final int EXPRESSION_BUILDER_ACTION_NAME = 2;
  public static final int EXPRESSION_BUILDER_DIALOG_TITLE = 3;
  public static final int RESET_TO_DEFAULT_ACTION_NAME = 4;

  protected Object[] getContents()
  {
    return contents;
  }

  private static final Object[] contents =
  { "Edit...", // 0
    "Edit Property - {0}", // 1
    "Expression Builder...", // 2
    "Expression Builder - {0}", // 3
    "Reset to Default" // 4
  };

}
