/*
 * Singleton entry point that initializes the core SDK for each product. In the main process it
 * keeps the application context and account id. It authenticates against the backend only when no
 * usable token is stored, then saves the returned auth data. Two concurrent maps keyed by product
 * hold per-product flags, and isAvailable combines the initialized flag with the stored token and
 * account id. It also holds a VpnService reference that callers set.
 */
package io.galmefen.core

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.VpnService

import androidx.annotation.Keep
import androidx.core.content.pm.PackageInfoCompat

import io.galmefen.core.api.models.AppData
import io.galmefen.core.api.models.AuthData
import io.galmefen.core.api.models.SdkClient
import io.galmefen.core.api.requests.AuthRequest
import io.galmefen.core.extensions.getCurrentProcess
import io.galmefen.core.extensions.getPackageInfo
import io.galmefen.core.extensions.isMain
import io.galmefen.core.products.Product

import java.util.concurrent.ConcurrentHashMap

@SuppressLint("StaticFieldLeak")
@Keep
object GalmefenCore {

    /**
     * A missing entry means no attempt in this process. False is set only after a failed
     * authentication and makes isAvailable return false even when a token is stored.
     */
    private val isInitialized = ConcurrentHashMap<Product, Boolean>()

    /**
     * Set to true once initialize has settled for the product, whether authentication succeeded or
     * failed.
     */
    private val isReady = ConcurrentHashMap<Product, Boolean>()

    /**
     * Application [Context] used by SDK, set by [initialize].
     * @return Application context or null if SDK was not initialized.
     */
    internal var context: Context? = null
        private set

    /**
     * Core SDK bundle version.
     * @return Version of current bundled version.
     */
    fun getVersion(): String = "2.1.0-beta12"

    /**
     * Returns [VpnService] instance used by the SDK.
     * @return [VpnService] or null if [setVpnService] was not called before.
     */
    fun getVpnService(): VpnService? = vpnService

    private var vpnService: VpnService? = null

    /**
     * Initialize base SDK module for [product]. Does nothing outside the main process.
     * @return true if the product is available after initialization.
     */
    suspend fun initialize(context: Context, accountId: String, product: Product): Boolean {

        // A null current process also counts as main, because only an explicit false from isMain
        // skips initialization.
        if (context.getCurrentProcess()?.isMain(context) != false) {
            NSLog.d("Initializing Core SDK...")
            this.context = context.applicationContext
            NSSettings.setAccountId(context, accountId)

            // Authenticates only when no usable token is stored; otherwise the stored auth data is
            // reused without a network call.
            if (!isAvailable(context, product)) {
                // This overwrites a false left by an earlier failed attempt, so a successful retry
                // can make the product available again.
                isInitialized[product] = true
                val result = doInitialize(context, accountId, product)
                result.exceptionOrNull()?.let { throwable ->
                    NSLog.e("Core SDK initialization failed", throwable)
                    isReady[product] = true
                    isInitialized[product] = false
                }
                result.getOrNull()?.let { auth ->
                    NSLog.d("Core SDK initialization succeed")
                    isReady[product] = true
                    NSSettings.setAuthResponse(context, product, auth)
                }
            } else {
                isReady[product] = true
            }

            // Checks again after saving: this is false when authentication failed or returned a
            // null token.
            return isAvailable(context, product)
        }

        return false
    }
    fun isAvailable(context: Context, product: Product): Boolean = runCatching {
        if (isInitialized[product] == false)
            throw IllegalArgumentException("Core SDK has not been initialized for $product")
        requireNotNull(NSSettings.getAuthResponse(context, product).token)
        requireNotNull(NSSettings.getAccountId(context))
        true
    }.getOrElse { false }

    fun register(product: Product) = Product.register(product)

    fun setVpnService(vpnService: VpnService?) {
        this.vpnService = vpnService
    }

    private suspend fun doInitialize(context: Context, accountId: String, product: Product): Result<AuthData> = runCatching {
        // requireNotNull turns missing package info into a failed Result instead of an exception
        // escaping initialize.
        val packageInfo = requireNotNull(context.getPackageInfo(0))
        // If FLAG_DEBUGGABLE (0x2) is set, for example flags 0x2, the build is reported as debug;
        // if it is clear, as release.
        val isRelease = packageInfo.applicationInfo!!.flags and ApplicationInfo.FLAG_DEBUGGABLE == 0
        // A null response body becomes an IllegalArgumentException inside runCatching, which
        // initialize logs and records as a failed attempt.
        requireNotNull(
            AuthApiHolder.getApi().authenticate(
                request = AuthRequest(
                    app = AppData(
                        packageName = packageInfo.packageName,
                        buildType = if (isRelease) "release" else "debug",
                        PackageInfoCompat.getLongVersionCode(packageInfo),
                        apkVersion = packageInfo.versionName
                    ),
                    product = product.id,
                    sdk = SdkClient(
                        id = 1731434237017L,
                        buildType = "release",
                        platform = "android",
                        sdkVersion = "2.1.0-beta12"
                    ),
                    deviceToken = "asd",
                    accountId = accountId
                )
            )
        )
    }
}
