/*
 * Supplies the Japanese entries for the package bundle at the same five indices as the base class.
 */
package oracle.jdeveloper.xml.flat;

import oracle.ide.util.ArrayResourceBundle;

public final class XmlFlatArb_ja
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

  /**
   * Entries 1 and 3 keep the {0} placeholder, so formatting with the key's local name works the
   * same as in the other locales. Unicode escapes keep the source ASCII.
   */
  private static final Object[] contents =
  { "\u7de8\u96c6...", // 0
    "\u30d7\u30ed\u30d1\u30c6\u30a3\u306e\u7de8\u96c6 - {0}", // 1
    "\u5f0f\u30d3\u30eb\u30c0\u30fc...", // 2
    "\u5f0f\u30d3\u30eb\u30c0\u30fc - {0}", // 3
    "\u30c7\u30d5\u30a9\u30eb\u30c8\u306b\u30ea\u30bb\u30c3\u30c8" // 4
  };

}
