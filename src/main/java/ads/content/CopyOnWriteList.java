/*
 * A list view that reads from the list it was given and copies it into a new ArrayList on the
 * first add, remove or set.
 */
package ads.content;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

// Shares the given list until the first modification, then works on a private copy.
public final class CopyOnWriteList<E> extends AbstractList<E> implements RandomAccess, Serializable {
  public final List<E> original;
  /**
   * Identical to original until the first change; every mutator tests this identity, so the copy
   * is made at most once, and later changes to original are no longer seen.
   */
  public List<E> current;

  public CopyOnWriteList(List<E> list) {
    this.original = list;
    this.current = list;
  }

  @Override public void add(int index, E element) {
    if (this.current == this.original) {
      this.current = new ArrayList(this.original);
    }
    this.current.add(index, element);
  }

  @Override public E get(int index) {
    return this.current.get(index);
  }

  @Override public E remove(int index) {
    if (this.current == this.original) {
      this.current = new ArrayList(this.original);
    }
    return this.current.remove(index);
  }

  @Override public E set(int index, E element) {
    if (this.current == this.original) {
      this.current = new ArrayList(this.original);
    }
    return this.current.set(index, element);
  }

  @Override public int size() {
    return this.current.size();
  }
}
