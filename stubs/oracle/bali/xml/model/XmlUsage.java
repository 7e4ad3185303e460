// Stand-in for JDeveloper's oracle.bali.xml.model.XmlUsage, written from how
// the library calls it.
package oracle.bali.xml.model;

/**
 * The uses of an XML model's guis.
 */
public enum XmlUsage
{
  /** The property inspector. */
  PROPERTY_INSPECTOR
}
