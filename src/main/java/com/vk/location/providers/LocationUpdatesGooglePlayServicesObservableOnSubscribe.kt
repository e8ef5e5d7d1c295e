package com.vk.location.providers

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/** Location updates from Play services' fused provider, as the request asks. */
class LocationUpdatesGooglePlayServicesObservableOnSubscribe private constructor(
    private val context: Context,
    private val request: LocationRequest
) : ObservableOnSubscribe<Location> {

    @SuppressLint("MissingPermission")
    override fun subscribe(emitter: ObservableEmitter<Location>) {
        val client = LocationServices.getFusedLocationProviderClient(context)
        val callback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                result.locations.forEach { emitter.onNext(it) }
            }
        }
        client.requestLocationUpdates(request, callback, Looper.getMainLooper())
            .addOnFailureListener { emitter.tryOnError(it) }
        emitter.setCancellable { client.removeLocationUpdates(callback) }
    }

    object Factory {
        @JvmStatic
        fun createObservable(context: Context, request: LocationRequest): Observable<Location> =
            Observable.create(LocationUpdatesGooglePlayServicesObservableOnSubscribe(context, request))
    }
}
