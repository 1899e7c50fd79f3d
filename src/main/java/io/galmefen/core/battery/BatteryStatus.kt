/*
 * Maps integer battery status codes to enum constants; for example, from(1) returns null because
 * no constant carries 1.
 */
package io.galmefen.core.battery

import androidx.annotation.Keep

@Keep
enum class BatteryStatus(val value: Int) {
    CHARGING(2),
    DISCHARGING(3),
    FULL(5),
    NOT_CHARGING(4);

    @Keep
    companion object {
        fun from(value: Int) = values().find { it.value == value }
    }
}
