/*
 * Supplies a DOM node on demand when callers need it.
 */
package oracle.jdeveloper.xml.flat;

import org.w3c.dom.Node;

public interface NodeResolver
{
  public Node resolveNode();
}
