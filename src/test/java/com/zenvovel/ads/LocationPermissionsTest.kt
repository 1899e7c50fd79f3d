/*
 * Checks LocationPermissions against the shadowed application's granted permissions, the GPS
 * provider state and the SDK level. Each step changes inputs and compares all three checks, listed
 * as background, coarse and enabled.
 */
package com.zenvovel.ads

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.os.Build
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class LocationPermissionsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val permissions = LocationPermissions(app)

    private fun checks() = listOf(
        permissions.isBackgroundLocationGranted(),
        permissions.isCoarseLocationGranted(),
        permissions.isLocationEnabled()
    )

    @Test
    fun checksFollowPermissionsSdkAndGps() {
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // With GPS on but no permissions all three are false. So isLocationEnabled does not follow
        // the provider state alone.
        assertEquals(listOf(false, false, false), checks())

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // Coarse alone satisfies only the coarse check.
        assertEquals(listOf(false, true, false), checks())

        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )
        // With fine and background location granted and GPS on, every check passes.
        assertEquals(listOf(true, true, true), checks())

        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        // Coarse stays true because it is still granted. Background and enabled both drop with the
        // denial and GPS switched off.
        assertEquals(listOf(false, true, false), checks())

        // At API level P the background check reports true even though that permission is denied.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        try {
            assertEquals(true, permissions.isBackgroundLocationGranted())
        } finally {
            // Puts SDK_INT back to 35 in finally, so the static field change does not carry into
            // later tests.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
    }
}
