// Stand-in for JDeveloper's
// oracle.jdeveloper.controls.classpick.ClassPickerFactory, written from how
// the library calls it: the IDE's class picker is not rebuilt.
package oracle.jdeveloper.controls.classpick;

import javax.swing.JTextField;

import oracle.ide.Context;

/**
 * Attaches the IDE's class picker to text fields.
 */
public final class ClassPickerFactory
{
  private ClassPickerFactory()
  {
  }

  /**
   * Marks the field as having a class picker over the context's project: its
   * client property ClassPickerFactory.class holds the context.
   */
  public static void attach(JTextField textField, Context context, int flags)
  {
    textField.putClientProperty(ClassPickerFactory.class, context);
  }
}
