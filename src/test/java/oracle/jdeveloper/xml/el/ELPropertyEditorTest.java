/*
 * Takes ELPropertyEditor through the life of a context. While a PropertyEditorContext is set, it
 * offers an ELExpressionBuilderPanel as its custom editor, round-trips values through text and
 * fires one change event per setter. Once the context is cleared, it offers no custom editor and
 * its value is null.
 */
package oracle.jdeveloper.xml.el;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlMetadataResolver;
import oracle.bali.xml.model.metadata.PropertyEditorContext;
import oracle.jdeveloper.el.expressionbuilder.ELExpressionBuilderPanel;
import oracle.jdeveloper.xml.XmlTestSupport;

import org.junit.Test;

import org.w3c.dom.Element;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The EL property editor.
 */
public class ELPropertyEditorTest
{
  @Test
  public void editsTheExpressionInTheBuilderPanelWhileItHasAContext() throws Exception
  {
    Element page = XmlTestSupport.parse("<page title='#{bean.title}'/>").getDocumentElement();
    // No metadata overrides and no project.
    JDevXmlContext context = XmlTestSupport.createContext(page.getOwnerDocument(), new XmlMetadataResolver(), null);
    XmlKey key = new XmlKey("title");
    ELPropertyEditor editor = new ELPropertyEditor();
    List<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();
    // Records every property change event, in order.
    editor.addPropertyChangeListener(events::add);

    PropertyEditorContext.setContext(editor, PropertyEditorContext.create(
      context, key, page.getAttributeNode("title"), page, key, page, page));
    assertTrue(editor.supportsCustomEditor());
    assertTrue(editor.getCustomEditor() instanceof ELExpressionBuilderPanel);

    editor.setValue("#{bean.title}");
    editor.setAsText("#{bean.name}");
    assertEquals("#{bean.name}", editor.getValue());
    assertEquals("#{bean.name}", editor.getAsText());
    // Two events, one from setValue and one from setAsText; the second carries the old and new
    // expressions.
    assertEquals(2, events.size());
    assertEquals("value", events.get(1).getPropertyName());
    assertEquals("#{bean.title}", events.get(1).getOldValue());
    assertEquals("#{bean.name}", events.get(1).getNewValue());

    editor.setValue(null);
    // A null value shows as empty text.
    assertEquals("", editor.getAsText());

    PropertyEditorContext.clearContext(editor);
    assertFalse(editor.supportsCustomEditor());
    assertNull(editor.getCustomEditor());
    // Clearing the context drops the value as well.
    assertNull(editor.getValue());
  }
}
