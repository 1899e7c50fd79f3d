/*
 * Sets up the Tappx network once for the mediation layer, enabling or disabling location
 * collection from the extras and pushing privacy flags into the SDK.
 */
package com.zenvovel.ads.mediation.tappx

import android.content.Context
import com.tappx.sdk.android.Tappx
import com.zenvovel.ads.mediation.MediationAdapter
import com.zenvovel.ads.models.Extras
import java.util.concurrent.atomic.AtomicBoolean

internal object TappxAdapter : MediationAdapter(
    "tappx",
    "4.1.1.0-beta01"
) {

    private val initialized = AtomicBoolean(false)

    override val isInitialized get() = initialized.get()

    override val networkVersion get() = Tappx.getVersion()

    override suspend fun initialize(context: Context, extras: Extras) {
        // Only the first caller gets past this check, even with concurrent calls; every later call
        // returns at once.
        if (!initialized.compareAndSet(false, true)) return

        // A null result counts like true, so location collection stays on unless the extras hold
        // an explicit false.
        val useLocation = extras.getBoolean("location") != false

        Tappx.setCollectLocationEnabled(context, useLocation)

        TappxUtils.update(context)
    }

}
