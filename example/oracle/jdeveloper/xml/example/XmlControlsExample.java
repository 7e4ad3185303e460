/*
 * Parses a fixed one-element form document and opens a Swing window whose controls edit the form's
 * title, align and layout attributes and its param children. The metadata resolver marks only the
 * title key as databound and hands out a fixed list of values for align. Title and align write
 * back through their own listeners, while the layout combo box and the param table read the form
 * from a PropertyModel row keyed by FORM_KEY. When the window is closing, the title is written
 * once more and the param table's onApply runs; once the frame is disposed, the whole document is
 * printed as indented XML to standard output.
 */
package oracle.jdeveloper.xml.example;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.bali.inspector.PropertyModel;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlMetadataResolver;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.metadata.PropertyEditorContext;
import oracle.bali.xml.util.AttributeValueItem;
import oracle.bali.xml.util.ContextualAttributeValueItemProvider;
import oracle.ide.Context;
import oracle.jdeveloper.xml.controls.BrowseButton;
import oracle.jdeveloper.xml.controls.HelpToolButton;
import oracle.jdeveloper.xml.flat.XmlComboBox;
import oracle.jdeveloper.xml.flat.XmlTextField;
import oracle.jdeveloper.xml.inspector.XmlComboBoxPropertyFormComponent;
import oracle.jdeveloper.xml.inspector.XmlTablePropertyFormComponent;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Shows the library's controls editing a small form document, doing the
 * host's part; the document is printed when the window closes.
 */
public final class XmlControlsExample
{
  /**
   * Every member is static, so no instance is ever made.
   */
  private XmlControlsExample()
  {
  }

  /**
   * Opens the window.
   */
  public static void main(String[] args) throws Exception
  {
    // Parsing runs on the main thread before Swing starts, so a malformed DOCUMENT would throw out
    // of main.
    Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(
      new InputSource(new StringReader(DOCUMENT)));
    // All the components are built on the event thread; the parsed document is captured by the
    // lambda.
    SwingUtilities.invokeLater(() -> show(document));
  }

  private static void show(Document document)
  {
    Element form = document.getDocumentElement();
    // Only these two lookups are overridden; every other question to the resolver gets
    // XmlMetadataResolver's own answer.
    XmlMetadataResolver metadata = new XmlMetadataResolver()
    {
      public boolean getSupportsDatabinding(XmlKey xmlKey)
      {
        return "title".equals(xmlKey.getLocalName());
      }

      public ContextualAttributeValueItemProvider getContextualAttributeValueItemProvider(XmlKey xmlKey)
      {
        // Each call returns a new AlignProvider for align and null for any other key.
        return "align".equals(xmlKey.getLocalName()) ? new AlignProvider() : null;
      }
    };
    JDevXmlContext context = new JDevXmlContext(new XmlModel(document, metadata), new Context(null));
    PropertyModel propertyModel = new PropertyModel();
    // LayoutComboBox and ParamTable are both built with FORM_KEY, so this row is what their
    // onInitialize calls below read the form from; it has to be added before them.
    propertyModel.addRow(FORM_KEY, context, form);

    // The trailing null is the property editor argument, so this field has none.
    XmlTextField title = new XmlTextField(context, new XmlKey("title"), form.getAttributeNode("title"), form, null);
    // getAttribute gives "" when the attribute is absent, so a form without a title starts with an
    // empty field.
    title.setText(form.getAttribute("title"));
    title.addActionListener(event -> form.setAttribute("title", title.getText()));
    // The cast picks the constructor overload that takes a ContextualAttributeValueItemProvider.
    // No provider is passed, so the align values are left to the metadata above.
    XmlComboBox align = new XmlComboBox(context, new XmlKey("align"), form.getAttributeNode("align"), form,
                                        (ContextualAttributeValueItemProvider)null);
    // initialize comes after construction and before setText, the same order the combo box tests
    // use.
    align.initialize();
    align.setText(form.getAttribute("align"));
    align.addItemListener(event -> form.setAttribute("align", align.getText()));
    XmlComboBoxPropertyFormComponent layout = new LayoutComboBox();
    layout.onInitialize(propertyModel);
    XmlTablePropertyFormComponent params = new ParamTable();
    params.onInitialize(propertyModel);

    // The grid has any number of rows and two columns with 4-pixel gaps. The eight components
    // below fill four rows: three label and control pairs, then Browse beside Help.
    JPanel fields = new JPanel(new GridLayout(0, 2, 4, 4));
    fields.add(new JLabel("Title: "));
    fields.add(title);
    fields.add(new JLabel("Align: "));
    fields.add(align);
    fields.add(layout.getLabel());
    fields.add(layout.getGUIPanel().getComponent());
    fields.add(new BrowseButton(new AbstractAction("Browse")
      {
        public void actionPerformed(ActionEvent event)
        {
          // Only the field's text changes here. The attribute follows on the field's next action
          // event or at window closing.
          title.setText("#{bean.title}");
        }
      }));
    fields.add(new HelpToolButton(new AbstractAction("Help")
      {
        public void actionPerformed(ActionEvent event)
        {
          JOptionPane.showMessageDialog(fields, "Edit the form, then close the window to print it.");
        }
      }));

    JFrame frame = new JFrame("XML controls example");
    // Disposing, rather than just hiding, makes windowClosed follow windowClosing, and
    // windowClosed is where the document is printed.
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.add(fields, BorderLayout.NORTH);
    frame.add(params.getGUIPanel().getComponent(), BorderLayout.CENTER);
    frame.addWindowListener(new WindowAdapter()
      {
        public void windowClosing(WindowEvent event)
        {
          // Text that was typed without Enter, or put in by Browse, has not reached the attribute
          // yet, so it is written here.
          form.setAttribute("title", title.getText());
          // This runs while the window still exists, before windowClosed prints the document.
          params.onApply(propertyModel);
        }

        public void windowClosed(WindowEvent event)
        {
          print(document);
        }
      });
    frame.setSize(480, 320);
    frame.setVisible(true);
  }

  private static void print(Document document)
  {
    try
    {
      // No stylesheet is given, so the transformer copies the DOM unchanged to the stream.
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      transformer.setOutputProperty(OutputKeys.INDENT, "yes");
      transformer.transform(new DOMSource(document), new StreamResult(System.out));
      System.out.println();
    }
    catch (Exception e)
    {
      // The caller is a window listener, which cannot throw checked exceptions, so they are
      // wrapped.
      throw new IllegalStateException(e);
    }
  }

  /** The form's layout: a default or one of two values. */
  private static class LayoutComboBox extends XmlComboBoxPropertyFormComponent
  {
    LayoutComboBox()
    {
      super(FORM_KEY, "Layout");
    }

    protected Object[] getInitialItems()
    {
      // A default item standing for grid comes first, then the two explicit values.
      return new Object[] { formDefaultItem("grid"), "grid", "flow" };
    }

    protected Object getInitialSelectedItem()
    {
      String layout = getTargetElement().getAttribute("layout");
      // Both a missing layout attribute and an empty one select the default item.
      return layout.isEmpty() ? formDefaultItem("grid") : layout;
    }

    protected void applySelectedItem(Object item)
    {
      // Choosing the default removes the attribute rather than writing grid. The test needs
      // formDefaultItem to give equal items for the same argument on each call.
      if (item.equals(formDefaultItem("grid")))
        getTargetElement().removeAttribute("layout");
      else
        getTargetElement().setAttribute("layout", item.toString());
    }

    protected void validate()
    {
    }
  }

  /** The form's param children, one column per attribute. */
  private static class ParamTable extends XmlTablePropertyFormComponent
  {
    ParamTable()
    {
      // One column per key, name then value, with one flag for each key in the same order.
      super("Params", FORM_KEY, new XmlKey[] { new XmlKey("name"), new XmlKey("value") },
            new boolean[] { true, false });
    }

    private Element param(int row)
    {
      // getElementsByTagName walks all descendant param elements in document order, so a row
      // number is an index into that list. It gives null past the end.
      return (Element)getTargetElement().getElementsByTagName("param").item(row);
    }

    protected Object[][] getInitialValues()
    {
      // The number of param elements sizes the rows. For the sample document that is one row,
      // {"size", "10"}.
      Object[][] values = new Object[getTargetElement().getElementsByTagName("param").getLength()][];
      for (int row = 0; row < values.length; row++)
        values[row] = new Object[] { param(row).getAttribute("name"), param(row).getAttribute("value") };
      return values;
    }

    protected Object[] createDefaultValues()
    {
      // A new row starts with the name "name" and an empty value.
      return new Object[] { "name", "" };
    }

    protected void applyAddedRow(Object[] rowValues)
    {
      Element param = getTargetElement().getOwnerDocument().createElement("param");
      param.setAttribute("name", rowValues[0].toString());
      // The new param is appended after the existing ones, so it takes the next index in
      // param(row).
      getTargetElement().appendChild(param);
    }

    protected void applyRemovedRows(int[] rowNumbers)
    {
      // Removal runs from the last row number to the first so that earlier removals do not shift
      // the later indexes. For {0, 2}, row 2 goes first, then row 0; in the forward order, the
      // second removal would hit the element that used to be row 3.
      for (int index = rowNumbers.length - 1; index >= 0; index--)
        getTargetElement().removeChild(param(rowNumbers[index]));
    }

    protected void applyChangedValue(int rowNumber, int columnNumber, Object value)
    {
      // Column 0 is name and every other column is value. String.valueOf turns a null into "null".
      param(rowNumber).setAttribute(columnNumber == 0 ? "name" : "value", String.valueOf(value));
    }
  }

  /** Lists the values of the align attribute. */
  private static class AlignProvider implements ContextualAttributeValueItemProvider
  {
    public List<AttributeValueItem> getAttributeValueItems()
    {
      List<AttributeValueItem> items = new ArrayList<AttributeValueItem>();
      for (String value : new String[] { "left", "center", "right" })
        items.add(new AttributeValueItem(value, value.toUpperCase(), null));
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
      // True, so the combo box is limited to the three listed values.
      return true;
    }

    public void setContext(PropertyEditorContext propertyEditorContext)
    {
    }

    public void clearContext()
    {
    }
  }

  /**
   * Shared by the PropertyModel row and both property form components, which ties them to the same
   * form element.
   */
  private static final XmlKey FORM_KEY = new XmlKey("form");
  /**
   * The form starts with an expression title, align left and one param, size=10.
   */
  private static final String DOCUMENT =
    "<form title='#{bean.title}' align='left'><param name='size' value='10'/></form>";
}
