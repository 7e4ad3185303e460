/*
 * Builds a Swing action that edits a text component's value through its property editor's custom
 * editor, shown in a dialog. The factory picks expression-builder or plain edit labels depending
 * on whether the editor is an ELPropertyEditor, and returns null when the component does not
 * support a custom editor. When performed, the action seeds the editor with the component's
 * current text and runs the dialog. On acceptance it writes the editor's value back and fires the
 * component's action event, with the property editor context held for the whole run.
 */
package oracle.jdeveloper.xml.flat;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyEditor;
import java.beans.VetoableChangeListener;

import javax.swing.AbstractAction;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.xml.share.FastMessageFormat;
import oracle.ide.Ide;
import oracle.jdeveloper.xml.el.ELPropertyEditor;

/**
 * Class that raises a dialog containing a custom property editor.
 *
 */
class XmlPropertyEditorAction
  extends AbstractAction
{
  /**
   * Method to create a XmlPropertyEditorAction action.
   *
   * @param xmlTextComponent text component which is generating the custom
   *   property editor
   * @return XmlPropertyEditorAction
   */
  static XmlPropertyEditorAction createXmlPropertyEditorAction(
    XmlTextComponentWithPropertyEditor xmlTextComponent)
  {
    // Callers must check for a null result, which is returned whenever custom editing is
    // unsupported.
    boolean supportsCustomEditor = xmlTextComponent.supportsCustomEditor();
    if (supportsCustomEditor)
    {
      PropertyEditor editor = xmlTextComponent.getPropertyEditor();
      // Both branches build the same class; only the label and the dialog title pattern differ.
      if (editor instanceof ELPropertyEditor)
      {
        // create expression builder action
        return new XmlPropertyEditorAction(xmlTextComponent,
                                           EXPRESSION_BUILDER_ACTION_NAME,
                                           EXPRESSION_BUILDER_DIALOG_TITLE);
      }
      else
      {
        // create default property edit action
        return new XmlPropertyEditorAction(xmlTextComponent,
                                           EDIT_ACTION_NAME,
                                           EDIT_DIALOG_TITLE);
      }
    }
    return null;
  }

  /**
   * Constructor
   *
   * @param xmlTextComponent text component which is generating the custom
   *   property editor
   */
  private XmlPropertyEditorAction(XmlTextComponentWithPropertyEditor xmlTextComponent,
                                  String name,
                                  String dialogTitle)
  {
    // The name becomes the action's displayed label. The title is kept as a pattern to be
    // formatted when the action runs.
    super(name);
    mXmlTextComponent = xmlTextComponent;
    mDialogTitle = dialogTitle;
  }

  /**
   * Invoked when an action occurs.
   *
   * @param actionEvent action event
   */
  public void actionPerformed(ActionEvent actionEvent)
  {
    mXmlTextComponent.setPropertyEditorContext();
    try
    {
      PropertyEditor propertyEditor = mXmlTextComponent.getPropertyEditor();
      // The value is set before getCustomEditor() is called, so the editor opens showing the
      // component's current text.
      propertyEditor.setValue(mXmlTextComponent.getText());
      Component customEditor = propertyEditor.getCustomEditor();

      // Fills {0} with the key's local name. For example, with the English strings and local name
      // "id", the title becomes "Edit Property - id".
      String editDialogTitle = 
        FastMessageFormat.formatMessage(mDialogTitle, 
                                        mXmlTextComponent.getXmlKey().getLocalName());
      // The mask 7 is kept only when the custom editor reports a help id other than the default
      // one; otherwise EDIT_DIALOG_BUTTON_MASK (3) is used.
      int buttonMask = 7;

      // drop the help button when the editor has no specific help topic
      String helpId = HelpUtils.getHelpID(customEditor);
      if (helpId == null || helpId.equals(HelpUtils.getDefaultHelpID()))
      {
        buttonMask = EDIT_DIALOG_BUTTON_MASK;
      }

      JEWTDialog editDialog = JEWTDialog.createDialog(
        Ide.getMainWindow(), editDialogTitle, buttonMask);

      editDialog.setContent(customEditor);
      // Registered so a custom editor that is a VetoableChangeListener receives the dialog's
      // vetoable changes and can reject them by throwing PropertyVetoException.
      if (customEditor instanceof VetoableChangeListener)
      {
        editDialog.addVetoableChangeListener((VetoableChangeListener)customEditor);
      }
      boolean result = editDialog.runDialog();
      // A cancelled dialog changes no text and fires no event.
      if (result)
      {
        Object propertyValue = propertyEditor.getValue();
        // A null editor value becomes the empty string, so setText never receives null from this
        // action.
        if (propertyValue != null)
        {
          mXmlTextComponent.setText(propertyValue.toString());
        }
        else
        {
          mXmlTextComponent.setText(EMPTY_STRING);
        }

        // Fired after setText, so listeners read the newly written text.
        mXmlTextComponent.fireActionPerformed();
      }
    }
    finally
    {
      // Clears the context even if the editor or the dialog throws.
      mXmlTextComponent.clearPropertyEditorContext();
    }
  }

  /**
   * Resolved once when the class loads, from XmlFlatArb's shared bundle.
   */
  private final static String EDIT_ACTION_NAME = XmlFlatArb.getString(XmlFlatArb.EDIT_ACTION_NAME);
  private final static String EDIT_DIALOG_TITLE = XmlFlatArb.getString(XmlFlatArb.EDIT_DIALOG_TITLE);
  private final static String EXPRESSION_BUILDER_ACTION_NAME = XmlFlatArb.getString(XmlFlatArb.EXPRESSION_BUILDER_ACTION_NAME);
  private final static String EXPRESSION_BUILDER_DIALOG_TITLE = XmlFlatArb.getString(XmlFlatArb.EXPRESSION_BUILDER_DIALOG_TITLE);

  private final static int EDIT_DIALOG_BUTTON_MASK = 3;

  private final static String EMPTY_STRING = "";

  private XmlTextComponentWithPropertyEditor mXmlTextComponent;
  private String mDialogTitle;
}
