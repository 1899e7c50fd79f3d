/*
 * Eight JSON nesting states, covering arrays, objects, DANGLING_NAME, documents and CLOSED.
 */
package ads.content;

public enum JsonScope {
    EMPTY_ARRAY,
    NONEMPTY_ARRAY,
    EMPTY_OBJECT,
    DANGLING_NAME,
    NONEMPTY_OBJECT,
    EMPTY_DOCUMENT,
    NONEMPTY_DOCUMENT,
    CLOSED;
}
