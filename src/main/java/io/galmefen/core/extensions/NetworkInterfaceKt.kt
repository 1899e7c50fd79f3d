package io.galmefen.core.extensions

import java.net.NetworkInterface

/**
 * Flags an interface as a VPN when its name starts with ppp, pptp or tun, so tun0 matches and
 * wlan0 does not.
 */
val NetworkInterface.isVpn: Boolean
    get() {
        val iface = name
        return iface.startsWith("ppp")
                || iface.startsWith("pptp")
                || iface.startsWith("tun")
    }
