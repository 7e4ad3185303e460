/*
 * Holds the XML inspector's user-facing strings as an array-indexed resource bundle. The integer
 * constants are positions in the contents array. Every static accessor and format helper reads
 * through one shared bundle, which BundleLoader loads using this class's name and class loader.
 */
package oracle.jdeveloper.xml.inspector;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

public final class XmlInspectorArb extends ArrayResourceBundle
{
  /**
   * Loaded once when the class initializes. getInstance, getString, getChar, getInteger and each
   * format overload all use this object.
   */
  private static final ArrayResourceBundle resources =
    (ArrayResourceBundle) BundleLoader.getBundle(XmlInspectorArb.class.getName(), XmlInspectorArb.class.getClassLoader());

  public static final ArrayResourceBundle getInstance()
  {
    return resources;
  }

  protected Object[] getContents()
  {
    return contents;
  }

  public static String getString(int key)
  {
    return resources.getStringImpl(key);
  }

  public static char getChar(int key)
  {
    return resources.getCharImpl(key);
  }

  public static Integer getInteger(int key)
  {
    return resources.getIntegerImpl(key);
  }

  /**
   * Each key is the zero-based index of its text in contents. A new string is appended there and
   * takes the next number here.
   */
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
   * The order must match the key constants above. Entry 4 carries a {0} placeholder, so it is
   * meant to be read through format.
   */
  private static final Object[] contents = {
    "Add",
    "Remove",
    "Apply Property Changes",
    "<default>",
    "<default> ({0})",
  };

  /**
   * These overloads pass the key and up to three parameters, or an array, to formatImpl on the
   * shared bundle.
   */
  public static String format(int index, Object[] params)
  {
    return resources.formatImpl(index, params);
  }

  public static String format(int index, Object firstParam)
  {
    return resources.formatImpl(index, firstParam);
  }

  public static String format(int index, Object firstParam, Object secondParam)
  {
    return resources.formatImpl(index, firstParam, secondParam);
  }

  public static String format(int index, Object firstParam, Object secondParam, Object thirdParam)
  {
    return resources.formatImpl(index, firstParam, secondParam, thirdParam);
  }

}
