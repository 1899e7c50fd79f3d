/*
 * Lazily builds a database helper, a store and a store manager over both, each only once, on first
 * access.
 */
package ads.internal

class ServiceRegistry(
    androidComponent: AndroidContextProvider,
    applicationComponent: ApplicationComponent
) : ServiceProvider {

    override val database: DatabaseHelper by lazy {
        DatabaseHelper(
            androidComponent.context,
            androidComponent.preferences(),
            androidComponent.dispatcher(),
            applicationComponent.logger()
        )
    }

    val store: Store by lazy { Store() }

    override val manager: StoreManager by lazy {
        // Reading database and store here builds them first if they do not exist yet.
        StoreManager(database, store)
    }

}
