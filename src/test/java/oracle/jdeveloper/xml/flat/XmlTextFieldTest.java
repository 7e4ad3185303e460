/*
 * Checks the flat XML text field against a one-element parsed document and metadata built inline
 * for each test. The first test makes the value attribute databindable. It then follows a text
 * change and an Enter key press to the field's action, document and focus listeners, which must
 * reach the inner JTextField. The second test shows that a class-name editor named by the metadata
 * gets a class picker only when the context has a project.
 */
package oracle.jdeveloper.xml.flat;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlMetadataResolver;
import oracle.jdeveloper.controls.classpick.ClassPickerFactory;
import oracle.jdeveloper.xml.XmlTestSupport;
import oracle.jdeveloper.xml.el.ELPropertyEditor;

import org.junit.Test;

import org.w3c.dom.Element;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The flat text field.
 */
public class XmlTextFieldTest
{
  /**
   * Key of the value attribute; the first test's metadata reports databinding support for this key
   * alone, and that is what makes the field use an ELPropertyEditor.
   */
  static final XmlKey VALUE_KEY = new XmlKey("value");

  @Test
  public void editsTheAttributeAndReachesItsInnerField() throws Exception
  {
    Element item = XmlTestSupport.parse("<item value='a'/>").getDocumentElement();
    XmlMetadataResolver metadata = new XmlMetadataResolver()
    {
      public boolean getSupportsDatabinding(XmlKey xmlKey)
      {
        return VALUE_KEY.equals(xmlKey);
      }
    };
    JDevXmlContext context = XmlTestSupport.createContext(item.getOwnerDocument(), metadata, null);
    XmlTextField textField = new XmlTextField(context, VALUE_KEY, item.getAttributeNode("value"), item, null);
    assertTrue(textField.getPropertyEditor() instanceof ELPropertyEditor);

    AtomicInteger actions = new AtomicInteger();
    AtomicInteger documentChanges = new AtomicInteger();
    FocusListener focusListener = new FocusAdapter() { };
    textField.addActionListener(event -> actions.incrementAndGet());
    // Only insertions are counted, so replacing the field's text, which may first remove what was
    // there, still adds exactly one.
    textField.addDocumentListener(new DocumentListener()
    {
      public void insertUpdate(DocumentEvent event)
      {
        documentChanges.incrementAndGet();
      }

      public void removeUpdate(DocumentEvent event)
      {
      }

      public void changedUpdate(DocumentEvent event)
      {
      }
    });
    textField.addFocusListener(focusListener);

    // One setText fires one action event as well as one insertion, as the asserts below show.
    textField.setText("#{bean.value}");
    assertEquals("#{bean.value}", textField.getText());
    assertEquals(1, actions.get());
    assertEquals(1, documentChanges.get());

    // The focus listener was added to the wrapper, yet it must be found on the inner text field
    // itself.
    JTextField inner = XmlTestSupport.find(textField, JTextField.class);
    assertTrue(Arrays.asList(inner.getFocusListeners()).contains(focusListener));
    JFrame frame = XmlTestSupport.show(textField);
    // Pressing Enter in the shown field fires a second action, taking the count from 1 to 2.
    XmlTestSupport.type(inner, KeyEvent.VK_ENTER);
    frame.dispose();
    assertEquals(2, actions.get());
  }

  @Test
  public void attachesClassPickerForJavaClassNamesOnlyWithAProject() throws Exception
  {
    Element bean = XmlTestSupport.parse("<bean class='a.B'/>").getDocumentElement();
    XmlMetadataResolver metadata = new XmlMetadataResolver()
    {
      // Names the same editor for every key, so only the context decides whether a picker is
      // attached.
      public String getPropertyEditor(XmlKey xmlKey)
      {
        return "JAVACLASSNAME";
      }
    };
    XmlKey classKey = new XmlKey("class");
    // The third argument gives this context a project; the next context gets null and so has none.
    JDevXmlContext withProject = XmlTestSupport.createContext(bean.getOwnerDocument(), metadata, "project");
    JDevXmlContext withoutProject = XmlTestSupport.createContext(bean.getOwnerDocument(), metadata, null);

    XmlTextField picked = new XmlTextField(withProject, classKey, bean.getAttributeNode("class"), bean, null);
    XmlTextField unpicked = new XmlTextField(withoutProject, classKey, bean.getAttributeNode("class"), bean, null);
    // The picker shows up on the inner field as a client property keyed by the ClassPickerFactory
    // class.
    assertNotNull(XmlTestSupport.find(picked, JTextField.class).getClientProperty(ClassPickerFactory.class));
    assertNull(XmlTestSupport.find(unpicked, JTextField.class).getClientProperty(ClassPickerFactory.class));
  }
}
