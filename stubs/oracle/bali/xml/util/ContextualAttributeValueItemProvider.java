// Stand-in for JDeveloper's
// oracle.bali.xml.util.ContextualAttributeValueItemProvider, written from how
// the library calls it.
package oracle.bali.xml.util;

import java.util.List;

import javax.swing.ListCellRenderer;

import oracle.bali.xml.model.metadata.PropertyEditorContext;

/**
 * Gives the values that an attribute may take in the context it is told.
 */
public interface ContextualAttributeValueItemProvider
{
  /**
   * Returns the items of the attribute in the current context.
   */
  List<AttributeValueItem> getAttributeValueItems();

  /**
   * Returns whether the items have a renderer of their own.
   */
  boolean hasCustomRenderer();

  /**
   * Returns the items' own renderer.
   */
  ListCellRenderer getCustomListCellRenderer(Object context);

  /**
   * Returns whether the attribute may only take one of the items.
   */
  boolean isConstrainedToEnumeration();

  /**
   * Binds the provider to the context.
   */
  void setContext(PropertyEditorContext propertyEditorContext);

  /**
   * Unbinds the provider from its context.
   */
  void clearContext();
}
