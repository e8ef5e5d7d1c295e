package com.vk.superapp.bridges

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import io.reactivex.rxjava3.core.Observable

/** Answers with the last position the system knows; a zero position when there is none or no permission. */
public class DefaultSuperappLocationBridge : SuperappLocationBridge {

    private fun manager(context: Context) = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

    override fun isLocationEnabled(context: Context): Boolean =
        manager(context)?.let { m -> m.getProviders(true).isNotEmpty() } == true

    @SuppressLint("MissingPermission")
    private fun lastKnown(context: Context): Location {
        val manager = manager(context)
        val known = runCatching {
            manager?.getProviders(true)?.mapNotNull { manager.getLastKnownLocation(it) }?.maxByOrNull { it.time }
        }.getOrNull()
        return known ?: Location(LocationManager.PASSIVE_PROVIDER)
    }

    override fun getCurrentLocationHighAccuracy(context: Context): Observable<Location> =
        Observable.fromCallable { lastKnown(context) }

    override fun getCurrentLocationHighAccuracyFast(context: Context, timeoutMs: Long): Observable<Location> =
        getCurrentLocationHighAccuracy(context)
}
