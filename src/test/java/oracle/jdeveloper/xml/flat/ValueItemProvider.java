/*
 * Gives the tests a value provider that builds items only while a PropertyEditorContext is set and
 * throws otherwise. This lets a test fail when a control asks for items outside a context. Its
 * constrained flag and values are fixed at construction.
 */
package oracle.jdeveloper.xml.flat;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ListCellRenderer;

import oracle.bali.xml.model.metadata.PropertyEditorContext;
import oracle.bali.xml.util.AttributeValueItem;
import oracle.bali.xml.util.ContextualAttributeValueItemProvider;
import oracle.javatools.icons.OracleIcons;

/**
 * A value provider of the tests, as an extension's metadata hands one in: an
 * item per value, shown in upper case; its items are asked for in a context.
 */
public class ValueItemProvider implements ContextualAttributeValueItemProvider
{
  public ValueItemProvider(boolean constrained, String... values)
  {
    mConstrained = constrained;
    // The varargs array is kept as passed, not copied.
    mValues = values;
  }

  public List<AttributeValueItem> getAttributeValueItems()
  {
    if (mContext == null)
    {
      throw new IllegalStateException("items asked for outside a context");
    }
    List<AttributeValueItem> items = new ArrayList<AttributeValueItem>();
    for (String value : mValues)
    {
      // For example, "center" becomes an item with value "center", the display text "CENTER" and
      // the icon looked up as "center.png"; XmlComboBoxTest checks both.
      items.add(new AttributeValueItem(value, value.toUpperCase(), OracleIcons.getIcon(value + ".png")));
    }
    return items;
  }

  public boolean hasCustomRenderer()
  {
    return false;
  }

  public ListCellRenderer getCustomListCellRenderer(Object context)
  {
    return null;
  }

  public boolean isConstrainedToEnumeration()
  {
    return mConstrained;
  }

  public void setContext(PropertyEditorContext propertyEditorContext)
  {
    mContext = propertyEditorContext;
  }

  public void clearContext()
  {
    mContext = null;
  }

  private final boolean mConstrained;
  private final String[] mValues;
  /**
   * Null until setContext and again after clearContext; getAttributeValueItems checks it.
   */
  private PropertyEditorContext mContext;
}
