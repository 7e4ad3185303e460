/*
 * Gives the XML controls their UI strings from one shared array bundle, loaded once when the class
 * initializes. Callers use the static accessors with the int constants, and each constant is a
 * position in the contents array.
 */
package oracle.jdeveloper.xml.controls;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

/**
 * This class provides access to the array resource bundle for the XML controls.
 */
public final class XmlControlsArb extends ArrayResourceBundle
{
  public XmlControlsArb()
  {
    super();
  }

  /**
   * Loaded by this class's own name and class loader, and all three static accessors read from
   * this one instance.
   */
  private static final ArrayResourceBundle resources =
  (ArrayResourceBundle)BundleLoader.getBundle(XmlControlsArb.class.getName(), XmlControlsArb.class.getClassLoader());

  public static final ArrayResourceBundle getInstance()
  {
    return resources;
  }

  protected Object[] getContents()
  {
    return contents;
  }

  // Static accessors for the bundle entries.
  public static String getString(int index)
  {
    return resources.getStringImpl(index);
  }

  public static char getChar(int index)
  {
    return resources.getCharImpl(index);
  }

  public static Integer getInteger(int index)
  {
    return resources.getIntegerImpl(index);
  }


  /**
   * Each value is an index into contents, so adding or reordering an entry means renumbering these
   * to match.
   */
  public static final int BROWSE_BUTTON_LABEL = 0;
  public static final int HELP_BUTTON_LABEL = 1;

  private static final Object[] contents =
  {
    // BROWSE_BUTTON_LABEL
    "Browse...",
    // HELP_BUTTON_LABEL
    "Help"
  };
}
