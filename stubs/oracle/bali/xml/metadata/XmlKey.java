// Stand-in for JDeveloper's oracle.bali.xml.metadata.XmlKey, written from how
// the library calls it.
package oracle.bali.xml.metadata;

/**
 * Names an element or an attribute of the schema's metadata.
 */
public class XmlKey
{
  /**
   * Creates the key of the element or attribute of that local name.
   */
  public XmlKey(String localName)
  {
    mLocalName = localName;
  }

  /**
   * Returns the local name of the element or attribute.
   */
  public String getLocalName()
  {
    return mLocalName;
  }

  public boolean equals(Object other)
  {
    return (other instanceof XmlKey) && mLocalName.equals(((XmlKey)other).mLocalName);
  }

  public int hashCode()
  {
    return mLocalName.hashCode();
  }

  public String toString()
  {
    return mLocalName;
  }

  private final String mLocalName;
}
