package io.galmefen.core

import io.galmefen.core.battery.BatteryPlugged
import io.galmefen.core.battery.BatteryStatus

/**
 * Each value is null when it cannot be read.
 */
interface BatteryReader {
    val capacity: Int?
    val level: Int?
    val plugged: BatteryPlugged?
    val status: BatteryStatus?
}
