/*
 * Supplies an English table with the same five keys and texts as the base bundle. Only getContents
 * is overridden, so lookups read this array.
 */
package oracle.jdeveloper.xml.inspector;

import oracle.ide.util.ArrayResourceBundle;

public final class XmlInspectorArb_en extends ArrayResourceBundle
{
  protected Object[] getContents()
  {
    return contents;
  }

  public static final int ADD_ACTION_NAME =
    0;
  public static final int REMOVE_ACTION_NAME =
    1;
  public static final int TRANSACTION_NAME_APPLY_PROPERTY_CHANGES =
    2;
  public static final int PROPERTY_FORM_COMPONENT_DEFAULT_ITEM_WITHOUT_VALUE =
    3;
  public static final int PROPERTY_FORM_COMPONENT_DEFAULT_ITEM_WITH_VALUE =
    4;
  /**
   * Positions must stay aligned with the base class constants.
   */
  private static final Object[] contents = {
    "Add",
    "Remove",
    "Apply Property Changes",
    "<default>",
    "<default> ({0})",
  };

}
