/*
 * Shared singleton whose identity method hands back its argument unchanged, null included.
 */
package ads.internal;

public class IdentityHolder {

    public static IdentityHolder instance = new IdentityHolder();

    public static IdentityHolder getInstance() {
        return instance;
    }

    public Object identity(Object input) {
        return input;
    }
}
