package oracle.jdeveloper.xml.el;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collections;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.metadata.ContextualPropertyEditor;
import oracle.bali.xml.model.metadata.PropertyEditorContext;
import oracle.ide.Context;
import oracle.jdeveloper.el.ELType;
import oracle.jdeveloper.el.expressionbuilder.ELExpressionBuilderPanel;

public class ELPropertyEditor
  implements ContextualPropertyEditor
{
  public ELPropertyEditor()
  {
    super();
  }

  /**
   * Given the PropertyEditorContext, resolve the Object that can provide context
   * for this ELPropertyEditor.
   * @param propertyEditorContext
   * @return the target node of the context
   */
  protected Object resolveLocation(PropertyEditorContext propertyEditorContext)
  {
    // Subclasses may override this to give the expression builder a different location than the
    // target node.
    return propertyEditorContext.getTargetNode();
  }

  /**
   * Binds a PropertyEditorContext
   * @param propertyEditorContext
   */
  public void setContext(PropertyEditorContext propertyEditorContext)
  {
    mPropertyEditorContext = propertyEditorContext;
    // The cast assumes the bound context's XML context is a JDevXmlContext; any other kind throws
    // ClassCastException here.
    JDevXmlContext xmlContext = (JDevXmlContext)mPropertyEditorContext.getXmlContext();
    Context context = xmlContext.createContext();
    Object location = resolveLocation(mPropertyEditorContext);
    // A fresh panel limited to JSF expressions replaces any earlier one on every bind, so text
    // typed before rebinding is dropped.
    mElExpressionBuilderPanel = ELExpressionBuilderPanel.createELExpressionBuilderPanel(
      context, location, Collections.singletonList(ELType.JSF),
      false, null);
  }

  /**
   * Unbinds a PropertyEditorContext
   */
  public void clearContext()
  {
    mPropertyEditorContext = null;
    mElExpressionBuilderPanel = null;
  }

  /**
   * Sets the property value from an expression
   * @param value
   */
  public void setValue(Object value)
  {
    // Before setContext or after clearContext there is no panel, so the value is ignored and no
    // event fires.
    if (mElExpressionBuilderPanel != null)
    {
      if (value != null)
      {
        // fire the change event together with the old value
        Object oldValue = getValue();
        mElExpressionBuilderPanel.setExpressionText((String)value,
                                                    false);
        // PropertyChangeSupport skips the event when old and new values are equal and non-null, so
        // re-setting the same text notifies nobody.
        mPropertyChangeSupport.firePropertyChange(VALUE_PROPERTY, oldValue, value);
      }
      else
      {
        // A null value is stored and reported as an empty string, so listeners never see null as
        // the new value.
        Object oldValue = getValue();
        mElExpressionBuilderPanel.setExpressionText(EMPTY_STRING);
        mPropertyChangeSupport.firePropertyChange(VALUE_PROPERTY, oldValue, EMPTY_STRING);
      }
    }
  }

  /**
   * Sets the property value as a String
   * @param text
   * @throws IllegalArgumentException
   */
  public void setAsText(String text)
    throws IllegalArgumentException
  {
    setValue(text);
  }

  /**
   * Gets the value
   * @return the expression text, or null if there is no panel
   */
  public Object getValue()
  {
    if (mElExpressionBuilderPanel != null)
    {
      return mElExpressionBuilderPanel.getExpressionText(false);
    }
    else
    {
      return null;
    }
  }

  /**
   * Gets the String representation of the property
   * @return the expression text
   */
  public String getAsText()
  {
    return (String)getValue();
  }

  /**
   * Returns whether a custom editor is available for this property.
   * @return true when an expression builder panel exists
   */
  public boolean supportsCustomEditor()
  {
    // True only between setContext and clearContext.
    return (mElExpressionBuilderPanel != null);
  }

  /**
   * Gets the custom editor.  We have done nothing to ensure that
   * Window defined by the JPanel parent is resized according to
   * the preferred size.  Typically this is done by calling
   * pack() on the window.
   *
   * @return the expression builder panel
   */
  public Component getCustomEditor()
  {
    return mElExpressionBuilderPanel;
  }

  public boolean isPaintable()
  {
    return false;
  }

  public void paintValue(Graphics graphics, Rectangle rectangle)
  {
  }

  public String getJavaInitializationString()
  {
    throw new UnsupportedOperationException();
  }

  public String[] getTags()
  {
    return null;
  }

  /**
   * {@inheritDoc}
   * @param propertyChangeListener
   */
  public void addPropertyChangeListener(PropertyChangeListener propertyChangeListener)
  {
    mPropertyChangeSupport.addPropertyChangeListener(propertyChangeListener);
  }

  /**
   * {@inheritDoc}
   * @param propertyChangeListener
   */
  public void removePropertyChangeListener(PropertyChangeListener propertyChangeListener)
  {
    mPropertyChangeSupport.removePropertyChangeListener(propertyChangeListener);
  }

  private static final String EMPTY_STRING = "";
  private static final String VALUE_PROPERTY = "value";


  private PropertyEditorContext mPropertyEditorContext = null;
  private ELExpressionBuilderPanel mElExpressionBuilderPanel = null;
  /**
   * Listeners are kept across clearContext and later setContext calls, since this support object
   * is never replaced.
   */
  private PropertyChangeSupport mPropertyChangeSupport =
    new PropertyChangeSupport(this);
}
