// Stand-in for JDeveloper's oracle.bali.xml.model.XmlModel, written from how
// the library calls it.
package oracle.bali.xml.model;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * The model of a DOM document, changed in transactions.  A rollback puts the
 * document back as it was when the transaction started, keeping its nodes.
 */
public class XmlModel extends AbstractModel
{
  /**
   * Creates the model of the document, described by the metadata.
   */
  public XmlModel(Document document, XmlMetadataResolver xmlMetadataResolver)
  {
    super(xmlMetadataResolver);
    mDocument = document;
  }

  /**
   * Starts a transaction of that name, remembering the document's state.
   */
  public void startTransaction(String name)
  {
    mSnapshot = new IdentityHashMap<Node, NodeState>();
    record(mDocument);
  }

  /**
   * Keeps the changes made since the transaction started.
   */
  public void commitTransaction(boolean validate)
  {
    mSnapshot = null;
  }

  /**
   * Undoes the changes made since the transaction started.
   */
  public void rollbackTransaction()
  {
    if (mSnapshot == null)
    {
      return;
    }
    // detach every child first, so that no node is appended under itself
    for (Node node : mSnapshot.keySet())
    {
      while (node.getFirstChild() != null)
      {
        node.removeChild(node.getFirstChild());
      }
    }
    for (Map.Entry<Node, NodeState> entry : mSnapshot.entrySet())
    {
      entry.getValue().restore(entry.getKey());
    }
    mSnapshot = null;
  }

  private void record(Node node)
  {
    NodeState state = new NodeState();
    for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
    {
      state.mChildren.add(child);
      record(child);
    }
    if (node instanceof Element)
    {
      NamedNodeMap attributes = node.getAttributes();
      for (int index = 0; index < attributes.getLength(); index++)
      {
        state.mAttributes.add((Attr)attributes.item(index).cloneNode(true));
      }
    }
    if (node instanceof CharacterData)
    {
      state.mData = ((CharacterData)node).getData();
    }
    mSnapshot.put(node, state);
  }

  private static class NodeState
  {
    void restore(Node node)
    {
      for (Node child : mChildren)
      {
        node.appendChild(child);
      }
      if (node instanceof Element)
      {
        Element element = (Element)node;
        NamedNodeMap attributes = element.getAttributes();
        while (attributes.getLength() > 0)
        {
          element.removeAttributeNode((Attr)attributes.item(0));
        }
        for (Attr attribute : mAttributes)
        {
          element.setAttributeNodeNS(attribute);
        }
      }
      if (node instanceof CharacterData)
      {
        ((CharacterData)node).setData(mData);
      }
    }

    final List<Node> mChildren = new ArrayList<Node>();
    final List<Attr> mAttributes = new ArrayList<Attr>();
    String mData;
  }

  private final Document mDocument;
  private Map<Node, NodeState> mSnapshot;
}
