/*
 * Pairs ByteHolder's bytes with a final, initially empty item list.
 */
package ads.content;

public final class ItemListHolder extends ByteHolder {
    public final CopyOnWriteList items = Lists.newCopyOnWriteList();
}
