/*
 * Reads battery properties by asking each BatterySource in list order, BatteryInfoProvider first,
 * and returning the first value that mapTry yields.
 */
package io.galmefen.core.battery

import android.content.Context

import androidx.annotation.Keep

import io.galmefen.core.BatteryInfoProvider
import io.galmefen.core.BatteryReader
import io.galmefen.core.BatterySource
import io.galmefen.core.extensions.mapTry

@Keep
class BatteryInfo(context: Context) : BatteryReader {

    /**
     * Order matters: the earlier source wins whenever it yields a value.
     */
    private val implementations = listOf<BatterySource>(
        BatteryInfoProvider(context),
        BatterySource(context)
    )

    /**
     * Rebuilt on every read, so each property query walks the sources again from the first.
     */
    private val sequence get() = implementations.asSequence()

    /**
     * firstOrNull gives null when mapTry yields nothing from any source.
     */
    override val capacity get() = sequence.mapTry { it.capacity }.firstOrNull()

    override val level get() = sequence.mapTry { it.level }.firstOrNull()

    override val plugged get() = sequence.mapTry { it.plugged }.firstOrNull()

    override val status get() = sequence.mapTry { it.status }.firstOrNull()

}
