// Stand-in for JDeveloper's oracle.bali.xml.model.AbstractModel, written from
// how the library calls it.
package oracle.bali.xml.model;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A model with its schema's metadata and a read lock.
 */
public abstract class AbstractModel
{
  /**
   * Creates a model described by the metadata.
   */
  protected AbstractModel(XmlMetadataResolver xmlMetadataResolver)
  {
    mXmlMetadataResolver = xmlMetadataResolver;
  }

  /**
   * Returns the metadata of the model's schema.
   */
  public XmlMetadataResolver getXmlMetadataResolver()
  {
    return mXmlMetadataResolver;
  }

  /**
   * Takes the model's read lock.
   */
  public void acquireReadLock()
  {
    mLock.readLock().lock();
  }

  /**
   * Gives back the model's read lock.
   */
  public void releaseReadLock()
  {
    mLock.readLock().unlock();
  }

  private final XmlMetadataResolver mXmlMetadataResolver;
  private final ReentrantReadWriteLock mLock = new ReentrantReadWriteLock();
}
