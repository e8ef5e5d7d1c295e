/*
 * Passes the last location of each Play Services result to a LocationUpdateListener and drops
 * results with no location. It is also the module's LocationCallback, so
 * removeLocationUpdateListener can take it back.
 */
package com.vk.location

import android.location.Location

import com.google.android.gms.location.LocationResult
import com.vk.location.common.LocationCallback
import com.vk.location.common.LocationUpdateListener

class VKLocationCallback(private val locationUpdateListener: LocationUpdateListener) : com.google.android.gms.location.LocationCallback(), LocationCallback {

    override fun onLocationResult(locationResult: LocationResult) {
        if (locationResult == null) return
        val lastLocation: Location = locationResult.lastLocation ?: return
        locationUpdateListener.onLocationUpdate(lastLocation)
    }
}
