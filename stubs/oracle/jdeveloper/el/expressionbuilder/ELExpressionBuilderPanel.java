// Stand-in for JDeveloper's
// oracle.jdeveloper.el.expressionbuilder.ELExpressionBuilderPanel, written
// from how the library calls it: the IDE's expression builder is not rebuilt,
// this panel only edits the expression's text.
package oracle.jdeveloper.el.expressionbuilder;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import oracle.ide.Context;
import oracle.jdeveloper.el.ELType;

/**
 * A panel in which an EL expression is edited.
 */
public class ELExpressionBuilderPanel extends JPanel
{
  private ELExpressionBuilderPanel()
  {
    super(new BorderLayout());
    add(new JScrollPane(mExpressionArea), BorderLayout.CENTER);
  }

  /**
   * Creates a panel for expressions of the types, at the location in the
   * context; the remaining arguments are not used by this stand-in.
   */
  public static ELExpressionBuilderPanel createELExpressionBuilderPanel(
    Context context, Object location, List<ELType> elTypes, boolean flag, Object extra)
  {
    return new ELExpressionBuilderPanel();
  }

  /**
   * Puts the expression in the panel.
   */
  public void setExpressionText(String expression)
  {
    mExpressionArea.setText(expression);
  }

  /**
   * Puts the expression in the panel; the flag is not used by this stand-in.
   */
  public void setExpressionText(String expression, boolean flag)
  {
    setExpressionText(expression);
  }

  /**
   * Returns the expression in the panel; the flag is not used by this stand-in.
   */
  public String getExpressionText(boolean flag)
  {
    return mExpressionArea.getText();
  }

  private final JTextArea mExpressionArea = new JTextArea(6, 40);
}
