/*
 * Exposes the DatabaseHelper and the StoreManager, which itself wraps a DatabaseHelper and a
 * Store.
 */
package ads.internal

interface ServiceProvider {
    val database: DatabaseHelper
    val manager: StoreManager
}
