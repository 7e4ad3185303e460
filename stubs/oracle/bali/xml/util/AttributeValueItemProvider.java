// Stand-in for JDeveloper's oracle.bali.xml.util.AttributeValueItemProvider,
// written from how the library calls it.
package oracle.bali.xml.util;

import java.util.List;

import javax.swing.ListCellRenderer;

/**
 * Gives the values that an attribute may take.
 */
public interface AttributeValueItemProvider
{
  /**
   * Returns the AttributeValueItems of the attribute.
   */
  List getAttributeValueItems();

  /**
   * Returns whether the items have a renderer of their own.
   */
  boolean hasCustomRenderer();

  /**
   * Returns the items' own renderer.
   */
  ListCellRenderer getCustomListCellRenderer(Object context);
}
