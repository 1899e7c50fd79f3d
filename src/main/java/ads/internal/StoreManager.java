/*
 * Pairs a DatabaseHelper with a Store, both fixed when the manager is constructed.
 */
package ads.internal;

public class StoreManager {

    public final DatabaseHelper database;
    public final Store store;

    public StoreManager(DatabaseHelper database, Store store) {
        this.database = database;
        this.store = store;
    }
}
