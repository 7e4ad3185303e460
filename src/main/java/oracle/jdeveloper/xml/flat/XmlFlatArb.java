/*
 * Holds the English strings for this package's action names and dialog titles as an array-indexed
 * resource bundle. The int constants give each string's position in contents. The shared bundle is
 * loaded once through BundleLoader under this class's name. The static helpers read entries from
 * it or format them, and the sibling _en and _ja classes supply the same five indices.
 */
package oracle.jdeveloper.xml.flat;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

public final class XmlFlatArb
  extends ArrayResourceBundle
{

  /**
   * Each constant must equal its string's position in contents. A new string is appended here and
   * in every sibling bundle under the same index.
   */
  public static final int EDIT_ACTION_NAME = 0;
  public static final int EDIT_DIALOG_TITLE = 1;
  public static final int EXPRESSION_BUILDER_ACTION_NAME = 2;
  public static final int EXPRESSION_BUILDER_DIALOG_TITLE = 3;
  public static final int RESET_TO_DEFAULT_ACTION_NAME = 4;

  /**
   * Loaded during class initialization, so static initializers elsewhere, such as
   * XmlPropertyEditorAction's title fields, can call getString right away.
   */
  private static final ArrayResourceBundle resources = (ArrayResourceBundle)BundleLoader.getBundle(XmlFlatArb.class.getName(),
                                                                                                  XmlFlatArb.class.getClassLoader());
  public static final ArrayResourceBundle getInstance()
  {
    return resources;
  }

  protected Object[] getContents()
  {
    return contents;
  }

  public static String getString(int id)
  {
    return resources.getStringImpl(id);
  }

  public static char getChar(int id)
  {
    return resources.getCharImpl(id);
  }

  public static Integer getInteger(int id)
  {
    return resources.getIntegerImpl(id);
  }

  /**
   * Entries 1 and 3 carry a {0} placeholder, which XmlPropertyEditorAction fills with the XML
   * key's local name.
   */
  private static final Object[] contents =
  { "Edit...", // 0
    "Edit Property - {0}", // 1
    "Expression Builder...", // 2
    "Expression Builder - {0}", // 3
    "Reset to Default" // 4
  };

  public static String format(int id, Object[] args) {
    return resources.formatImpl(id, args);
  }

  public static String format(int id, Object arg0) {
    return resources.formatImpl(id, arg0);
  }

  public static String format(int id, Object arg0, Object arg1) {
    return resources.formatImpl(id, arg0, arg1);
  }

  public static String format(int id, Object arg0, Object arg1, Object arg2) {
    return resources.formatImpl(id, arg0, arg1, arg2);
  }

}
