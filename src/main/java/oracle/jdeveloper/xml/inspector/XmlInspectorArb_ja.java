/*
 * Supplies a Japanese table for the same five keys, written as Unicode escapes. Only getContents
 * is overridden, and the entry order must match the shared index constants.
 */
package oracle.jdeveloper.xml.inspector;

import oracle.ide.util.ArrayResourceBundle;

public final class XmlInspectorArb_ja extends ArrayResourceBundle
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
   * Indices 3 and 4 keep the angle brackets, and index 4 keeps the {0} slot, so format callers
   * work unchanged.
   */
  private static final Object[] contents = {
    "\u8ffd\u52a0",
    "\u524a\u9664",
    "\u30d7\u30ed\u30d1\u30c6\u30a3\u306e\u5909\u66f4\u306e\u9069\u7528",
    "<\u30c7\u30d5\u30a9\u30eb\u30c8>",
    "<\u30c7\u30d5\u30a9\u30eb\u30c8> ({0})",
  };

}
