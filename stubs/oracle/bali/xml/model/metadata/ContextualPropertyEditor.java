// Stand-in for JDeveloper's
// oracle.bali.xml.model.metadata.ContextualPropertyEditor, written from how
// the library calls it.
package oracle.bali.xml.model.metadata;

import java.beans.PropertyEditor;

/**
 * A property editor that is told the context of the property it edits.
 */
public interface ContextualPropertyEditor extends PropertyEditor
{
  /**
   * Binds the editor to the context.
   */
  void setContext(PropertyEditorContext propertyEditorContext);

  /**
   * Unbinds the editor from its context.
   */
  void clearContext();
}
