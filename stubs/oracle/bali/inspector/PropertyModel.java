// Stand-in for JDeveloper's oracle.bali.inspector.PropertyModel, written from
// how the library calls it.
package oracle.bali.inspector;

import java.util.ArrayList;
import java.util.List;

import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;

import org.w3c.dom.Node;

/**
 * The property inspector's rows: each has an XmlKey, the XmlContext and the
 * inspected node.
 */
public class PropertyModel
{
  /**
   * Adds a row for the key, inspecting the node in the context.
   */
  public void addRow(XmlKey xmlKey, XmlContext xmlContext, Node ancestorNode)
  {
    mXmlKeys.add(xmlKey);
    mXmlContexts.add(xmlContext);
    mAncestorNodes.add(ancestorNode);
  }

  /**
   * Returns the number of rows.
   */
  public int getRowCount()
  {
    return mXmlKeys.size();
  }

  /**
   * Returns the key of the row.
   */
  public XmlKey getXmlKey(int row)
  {
    return mXmlKeys.get(row);
  }

  /**
   * Returns the context of the row.
   */
  public XmlContext getXmlContext(int row)
  {
    return mXmlContexts.get(row);
  }

  /**
   * Returns the node that the row inspects.
   */
  public Node getAncestorNode(int row)
  {
    return mAncestorNodes.get(row);
  }

  private final List<XmlKey> mXmlKeys = new ArrayList<XmlKey>();
  private final List<XmlContext> mXmlContexts = new ArrayList<XmlContext>();
  private final List<Node> mAncestorNodes = new ArrayList<Node>();
}
