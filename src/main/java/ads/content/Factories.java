/*
 * Holds one shared instance each of the primary and secondary factories, created when the class
 * loads.
 */
package ads.content;

public abstract class Factories {
    public static final PrimaryFactory primaryFactory = new PrimaryFactory();
    public static final SecondaryFactory secondaryFactory = new SecondaryFactory();
}
