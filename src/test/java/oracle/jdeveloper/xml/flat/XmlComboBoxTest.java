/*
 * Builds XmlComboBox over the align attribute of a one-element document in three ways: with a
 * provider passed in, with a provider from the metadata, and with a legacy property editor that
 * lists its own items. The checks cover the item count, whether the list is editable, what the
 * renderer shows, and how setText selects a listed item or keeps text that is not listed.
 * createComboBox runs initialize before any check.
 */
package oracle.jdeveloper.xml.flat;

import java.beans.PropertyEditorSupport;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlMetadataResolver;
import oracle.bali.xml.util.AttributeValueItem;
import oracle.bali.xml.util.AttributeValueItemProvider2;
import oracle.bali.xml.util.ContextualAttributeValueItemProvider;
import oracle.jdeveloper.xml.XmlTestSupport;

import org.junit.Test;

import org.w3c.dom.Element;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The flat combo box.
 */
public class XmlComboBoxTest
{
  static final XmlKey ALIGN_KEY = new XmlKey("align");

  /**
   * A legacy property editor that lists the values itself.
   */
  public static class AlignEditor extends PropertyEditorSupport implements AttributeValueItemProvider2
  {
    /**
     * The raw List return follows AttributeValueItemProvider2. Each item's value is lower case and
     * its display name is capitalized.
     */
    public List getAttributeValueItems()
    {
      List<AttributeValueItem> items = new ArrayList<AttributeValueItem>();
      items.add(new AttributeValueItem("left", "Left", null));
      items.add(new AttributeValueItem("right", "Right", null));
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

    /**
     * Constrained, so the list built from this editor is not editable.
     */
    public boolean isConstrainedToEnumeration()
    {
      return true;
    }
  }

  /**
   * Either provider may be null. The metadata hands out metadataProvider for every key, and
   * provider goes to the constructor.
   */
  private XmlComboBox createComboBox(ContextualAttributeValueItemProvider metadataProvider,
                                     ContextualAttributeValueItemProvider provider) throws Exception
  {
    Element cell = XmlTestSupport.parse("<cell align='left'/>").getDocumentElement();
    XmlMetadataResolver metadata = new XmlMetadataResolver()
    {
      public ContextualAttributeValueItemProvider getContextualAttributeValueItemProvider(XmlKey xmlKey)
      {
        return metadataProvider;
      }
    };
    JDevXmlContext context = XmlTestSupport.createContext(cell.getOwnerDocument(), metadata, null);
    XmlComboBox comboBox = new XmlComboBox(context, ALIGN_KEY, cell.getAttributeNode("align"), cell, provider);
    comboBox.initialize();
    return comboBox;
  }

  @Test
  public void listsTheProvidersItemsAndSelectsByValue() throws Exception
  {
    XmlComboBox comboBox = createComboBox(null, new ValueItemProvider(false, "left", "center"));
    JComboBox<?> inner = XmlTestSupport.find(comboBox, JComboBox.class);
    assertEquals(2, inner.getItemCount());
    // An unconstrained provider gives an editable list.
    assertTrue(inner.isEditable());

    // The renderer is asked directly for row 1 with a throwaway JList. Its text and icon come from
    // ValueItemProvider's upper-casing and its value + ".png" lookup.
    JLabel shown = (JLabel)((ListCellRenderer)inner.getRenderer()).getListCellRendererComponent(
      new JList<Object>(), inner.getItemAt(1), 1, false, false);
    assertEquals("CENTER", shown.getText());
    assertEquals("center.png", ((ImageIcon)shown.getIcon()).getDescription());

    comboBox.setText("center");
    // A value that matches an item selects that very item object.
    assertSame(inner.getItemAt(1), inner.getSelectedItem());
    assertEquals("center", comboBox.getText());
    comboBox.setText("justify");
    // The editable box reads back text that matches no item.
    assertEquals("justify", comboBox.getText());
  }

  @Test
  public void constrainedProviderFromTheMetadataIsNotEditable() throws Exception
  {
    XmlComboBox comboBox = createComboBox(new ValueItemProvider(true, "left", "center"), null);
    JComboBox<?> inner = XmlTestSupport.find(comboBox, JComboBox.class);
    // The same provider, constrained, makes the list not editable even when it comes from the
    // metadata.
    assertFalse(inner.isEditable());
    comboBox.setText("center");
    assertEquals("center", comboBox.getText());
    comboBox.setText("justify");
    // In the constrained box, a value that matches no item leaves nothing selected.
    assertEquals(null, inner.getSelectedItem());
  }

  @Test
  public void propertyEditorThatProvidesItemsFillsTheList() throws Exception
  {
    Element cell = XmlTestSupport.parse("<cell align='left'/>").getDocumentElement();
    JDevXmlContext context = XmlTestSupport.createContext(cell.getOwnerDocument(), new XmlMetadataResolver(), null);
    // The legacy editor goes in the provider position, and the metadata gives no provider.
    XmlComboBox comboBox = new XmlComboBox(context, ALIGN_KEY, cell.getAttributeNode("align"), cell,
                                           new AlignEditor());
    comboBox.initialize();
    JComboBox<?> inner = XmlTestSupport.find(comboBox, JComboBox.class);
    assertEquals(2, inner.getItemCount());
    assertFalse(inner.isEditable());
    comboBox.setText("right");
    assertEquals("right", comboBox.getText());
  }
}
