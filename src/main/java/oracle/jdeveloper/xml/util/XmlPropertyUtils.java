/*
 * Appends a required marker to a property name through the "{0} *" pattern when the flag is set.
 */
package oracle.jdeveloper.xml.util;

import oracle.bali.xml.share.FastMessageFormat;

public final class XmlPropertyUtils
{
  private static final String REQUIRED_PROPERTY_NAME_PATTERN = "{0} *";


  private XmlPropertyUtils()
  {
  }

  public static String formRequiredPropertyName(String name, boolean value)
  {
    // A false flag returns the name unchanged, null included.
    return value ?
           FastMessageFormat.formatMessage(REQUIRED_PROPERTY_NAME_PATTERN, name) : name;
  }
}
