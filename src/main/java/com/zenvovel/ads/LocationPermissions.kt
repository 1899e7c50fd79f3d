package com.zenvovel.ads

import android.Manifest
import android.annotation.TargetApi
import android.content.Context
import android.content.ContextWrapper
import android.location.LocationManager
import android.os.Build
import com.zenvovel.ads.extensions.hasPermission

/**
 * Location checks run against the wrapped context, so any context type works.
 */
internal class LocationPermissions(context: Context) : ContextWrapper(context) {

    /**
     * Returns true if the background location is granted.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    fun isBackgroundLocationGranted() =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ||
        hasPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)

    /**
     * Returns true if the coarse location is granted.
     */
    fun isCoarseLocationGranted() = hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Returns true if the location is enabled.
     */
    fun isLocationEnabled(): Boolean {
        // Without fine location this reports disabled, even when the GPS provider is on; coarse
        // alone is not enough.
        if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION))
            return false

        // A missing or unexpected service yields false instead of throwing.
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        return locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true
    }

}
