// Stand-in for JDeveloper's oracle.bali.xml.model.XmlContext, written from
// how the library calls it.
package oracle.bali.xml.model;

import java.util.Locale;

/**
 * The context in which an XML model is edited.
 */
public class XmlContext
{
  /**
   * Creates the context of the model.
   */
  public XmlContext(XmlModel model)
  {
    mModel = model;
  }

  /**
   * Returns the edited model.
   */
  public XmlModel getModel()
  {
    return mModel;
  }

  /**
   * Returns the locale of the editing, the default locale.
   */
  public Locale getLocale()
  {
    return Locale.getDefault();
  }

  private final XmlModel mModel;
}
