/*
 * Resolves to a single DOM node held in a field; setNode replaces it, and the no-argument
 * constructor starts with null.
 */
package oracle.jdeveloper.xml.flat;

import org.w3c.dom.Node;

public class SimpleNodeResolver implements NodeResolver
{
  public SimpleNodeResolver()
  {
    super();
    mNode = null;
  }

  public SimpleNodeResolver(Node targetNode)
  {
    super();
    mNode = targetNode;
  }

  public void setNode(Node node)
  {
    mNode = node;
  }

  public Node resolveNode()
  {
    return mNode;
  }

  private Node mNode;
}
