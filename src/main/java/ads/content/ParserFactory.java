/*
 * An abstract class with no members, so it adds no behavior.
 */
package ads.content;

public abstract class ParserFactory {
}
