// Stand-in for JDeveloper's oracle.bali.ewt.dialog.JEWTDialog, written from
// how the library calls it.
package oracle.bali.ewt.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A modal dialog with OK, Cancel and Help buttons around a content component.
 */
public class JEWTDialog extends JDialog
{
  private JEWTDialog(Window owner, String title, int buttonMask)
  {
    super(owner, title, ModalityType.APPLICATION_MODAL);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
    addButton(buttons, buttonMask, BUTTON_OK, "OK");
    addButton(buttons, buttonMask, BUTTON_CANCEL, "Cancel");
    addButton(buttons, buttonMask, BUTTON_HELP, "Help");
    getContentPane().add(buttons, BorderLayout.SOUTH);
  }

  /**
   * Creates a dialog over the parent's window with the buttons of the mask:
   * OK is 1, Cancel is 2, Help is 4.
   */
  public static JEWTDialog createDialog(Component parent, String title, int buttonMask)
  {
    Window owner = (parent == null || parent instanceof Window) ?
                   (Window)parent : SwingUtilities.getWindowAncestor(parent);
    return new JEWTDialog(owner, title, buttonMask);
  }

  /**
   * Sets the component shown above the buttons.
   */
  public void setContent(Component content)
  {
    getContentPane().add(content, BorderLayout.CENTER);
  }

  /**
   * Adds a listener that may veto the dialog's closing with OK.
   */
  public void addVetoableChangeListener(VetoableChangeListener listener)
  {
    mVetoableChangeSupport.addVetoableChangeListener(listener);
  }

  /**
   * Shows the dialog until it is closed; true when it was closed with OK.
   */
  public boolean runDialog()
  {
    mResult = false;
    pack();
    setLocationRelativeTo(getOwner());
    setVisible(true);
    return mResult;
  }

  private void addButton(JPanel buttons, int buttonMask, int button, String label)
  {
    if ((buttonMask & button) == 0)
    {
      return;
    }
    JButton jButton = new JButton(label);
    jButton.addActionListener(event -> buttonPressed(button));
    buttons.add(jButton);
  }

  private void buttonPressed(int button)
  {
    if (button == BUTTON_HELP)
    {
      return;
    }
    if (button == BUTTON_OK)
    {
      try
      {
        mVetoableChangeSupport.fireVetoableChange(
          new PropertyChangeEvent(this, DIALOG_RESULT_PROPERTY, Boolean.FALSE, Boolean.TRUE));
      }
      catch (PropertyVetoException e)
      {
        // a listener keeps the dialog open
        return;
      }
    }
    mResult = (button == BUTTON_OK);
    dispose();
  }

  private static final int BUTTON_OK = 1;
  private static final int BUTTON_CANCEL = 2;
  private static final int BUTTON_HELP = 4;
  private static final String DIALOG_RESULT_PROPERTY = "dialogResult";

  private final VetoableChangeSupport mVetoableChangeSupport = new VetoableChangeSupport(this);
  private boolean mResult;
}
