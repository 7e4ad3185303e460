// Stand-in for JDeveloper's oracle.javatools.util.BundleLoader, written from
// how the library's base *Arb bundles call it.
package oracle.javatools.util;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Loads resource bundles for the default locale.
 */
public final class BundleLoader
{
  private BundleLoader()
  {
  }

  /**
   * Returns the bundle of that base name for the default locale; under a
   * Japanese default locale this is the _ja bundle.
   */
  public static ResourceBundle getBundle(String baseName, ClassLoader classLoader)
  {
    return ResourceBundle.getBundle(baseName, Locale.getDefault(), classLoader);
  }
}
