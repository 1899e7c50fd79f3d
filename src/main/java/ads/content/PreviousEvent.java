package ads.content;

/**
 * The last numbered event recorded, which the next one links to; its fields build a TypedName.
 */
public final class PreviousEvent extends ByteHolder {
    public ItemType type;
    public String name;
    public String url;
}
