// Stand-in for JDeveloper's oracle.ide.util.ArrayResourceBundle, written from
// how the library's *Arb bundles call it.
package oracle.ide.util;

import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.bali.xml.share.FastMessageFormat;

/**
 * A resource bundle whose entries are kept in an array and looked up by
 * index.  The array is read from getContents() each time it is needed,
 * never in the constructor.
 */
public abstract class ArrayResourceBundle extends ResourceBundle
{
  /**
   * Returns the entries of this bundle, indexed by the bundle's constants.
   */
  protected abstract Object[] getContents();

  /**
   * Returns the string at the index.
   */
  public String getStringImpl(int index)
  {
    return (String)getContents()[index];
  }

  /**
   * Returns the first character of the entry at the index.
   */
  public char getCharImpl(int index)
  {
    Object entry = getContents()[index];
    return (entry instanceof Character) ? (Character)entry : entry.toString().charAt(0);
  }

  /**
   * Returns the Integer at the index.
   */
  public Integer getIntegerImpl(int index)
  {
    Object entry = getContents()[index];
    return (entry instanceof Integer) ? (Integer)entry : Integer.valueOf(entry.toString());
  }

  /**
   * Formats the pattern at the index, {0}, {1}... replaced by the arguments.
   */
  public String formatImpl(int index, Object[] args)
  {
    return FastMessageFormat.formatMessage(getStringImpl(index), args);
  }

  /**
   * Formats the pattern at the index with one argument.
   */
  public String formatImpl(int index, Object arg0)
  {
    return formatImpl(index, new Object[] { arg0 });
  }

  /**
   * Formats the pattern at the index with two arguments.
   */
  public String formatImpl(int index, Object arg0, Object arg1)
  {
    return formatImpl(index, new Object[] { arg0, arg1 });
  }

  /**
   * Formats the pattern at the index with three arguments.
   */
  public String formatImpl(int index, Object arg0, Object arg1, Object arg2)
  {
    return formatImpl(index, new Object[] { arg0, arg1, arg2 });
  }

  /**
   * Looks an entry up by its index written as a string.
   */
  protected Object handleGetObject(String key)
  {
    try
    {
      int index = Integer.parseInt(key);
      Object[] contents = getContents();
      return (index >= 0 && index < contents.length) ? contents[index] : null;
    }
    catch (NumberFormatException e)
    {
      return null;
    }
  }

  /**
   * Returns the indexes of the entries as strings.
   */
  public Enumeration<String> getKeys()
  {
    Vector<String> keys = new Vector<String>();
    for (int index = 0; index < getContents().length; index++)
    {
      keys.add(String.valueOf(index));
    }
    return keys.elements();
  }
}
