// Stand-in for JDeveloper's oracle.bali.xml.util.AttributeValueItemProvider2,
// written from how the library calls it.
package oracle.bali.xml.util;

/**
 * A provider that may restrict the attribute to its items.
 */
public interface AttributeValueItemProvider2 extends AttributeValueItemProvider
{
  /**
   * Returns whether the attribute may only take one of the items.
   */
  boolean isConstrainedToEnumeration();
}
