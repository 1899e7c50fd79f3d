/*
 * Exposes the java.util.logging Logger that components such as DatabaseHelper receive.
 */
package ads.internal;

import java.util.logging.Logger;

public interface ApplicationComponent {
    Logger logger();
}
