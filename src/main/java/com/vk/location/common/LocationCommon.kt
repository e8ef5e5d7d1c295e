package com.vk.location.common

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat

/** What the location providers share: the "no location" value, permission checks, error handling. */
object LocationCommon {

    /** Stands for an unknown location (0, 0 from no provider). */
    @JvmField
    val NO_LOCATION = Location("")

    @Volatile
    private var errorHandler: ((Throwable) -> Unit)? = null

    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun isLocationEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return LocationManagerCompat.isLocationEnabled(manager)
    }

    @JvmStatic
    fun setErrorHandler(handler: ((Throwable) -> Unit)?) {
        errorHandler = handler
    }

    @JvmStatic
    fun handleError(e: Throwable) {
        errorHandler?.invoke(e)
    }
}
