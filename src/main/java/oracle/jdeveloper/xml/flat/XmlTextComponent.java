/*
 * Base panel for a component that edits one XML value as text. It holds the XML context, the key,
 * and resolvers for the edited node and its owner node. Subclasses provide initialize, getText and
 * setText; this class adds node lookup and a listener list notified through fireActionPerformed.
 */
package oracle.jdeveloper.xml.flat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;

import org.w3c.dom.Node;

public abstract class XmlTextComponent
  extends JPanel
{
  public XmlTextComponent(
    XmlContext xmlContext, XmlKey xmlKey, Node node, Node ownerNode)
  {
    mXmlContext = xmlContext;
    mXmlKey = xmlKey;
    // Fixed nodes are wrapped in SimpleNodeResolver so getNode and getOwnerNode behave the same
    // for both constructors.
    mNodeResolver = new SimpleNodeResolver(node);
    mOwnerNodeResolver = new SimpleNodeResolver(ownerNode);
  }

  public XmlTextComponent(
    XmlContext xmlContext, XmlKey xmlKey, NodeResolver nodeResolver, 
    NodeResolver ownerNodeResolver)
  {
    mXmlContext = xmlContext;
    mXmlKey = xmlKey;
    mNodeResolver = nodeResolver;
    mOwnerNodeResolver = ownerNodeResolver;
  }

  public abstract void initialize();

  public abstract String getText();
  
  public abstract void setText(String string);

  public XmlContext getXmlContext()
  {
    return mXmlContext;
  }

  public XmlKey getXmlKey()
  {
    return mXmlKey;
  }

  public Node getNode()
  {
    // Resolves the node on every call instead of caching it, and yields null when no resolver was
    // supplied.
    return mNodeResolver == null ? null : mNodeResolver.resolveNode();
  }

  public Node getOwnerNode()
  {
    return mOwnerNodeResolver == null ? null : mOwnerNodeResolver.resolveNode();
  }

  public void addActionListener(ActionListener actionListener)
  {
    mActionListeners.add(actionListener);
  }

  public void removeActionListener(ActionListener actionListener)
  {
    mActionListeners.remove(actionListener);
  }

  public void fireActionPerformed()
  {
    // The event has this component as its source, id 0 and a null command string.
    ActionEvent actionEvent = new ActionEvent(this, 0, null);
    for (ActionListener actionListener : mActionListeners)
    {
      actionListener.actionPerformed(actionEvent);
    }
  }

  private XmlContext mXmlContext;
  private XmlKey mXmlKey;
  private NodeResolver mNodeResolver;
  private NodeResolver mOwnerNodeResolver;
  /**
   * CopyOnWriteArrayList iterates over a snapshot, so a listener can add or remove listeners
   * during fireActionPerformed without a ConcurrentModificationException.
   */
  private List<ActionListener> mActionListeners = 
    new CopyOnWriteArrayList<ActionListener>();
}
