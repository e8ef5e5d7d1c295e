/*
 * Gathers the module's Android location helpers in one object. One-shot reads go through
 * observeLocationUpdates, which uses the Play Services fused provider when it is available and
 * otherwise the platform LocationManager, subscribing on io and delivering on the main thread.
 * Last-known reads run getLastKnownLocationSync off the main thread and turn errors into
 * LocationCommon.NO_LOCATION. The Fast variants fall back to that read when the live request times
 * out or fails. Continuous updates register a VKLocationCallback with the fused client, and that
 * callback must be passed to removeLocationUpdateListener to stop them. Errors are forwarded to
 * LocationCommon's handler.
 */
package com.vk.location

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings

import androidx.annotation.RequiresPermission

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.vk.location.common.LocationCallback
import com.vk.location.common.LocationCommon
import com.vk.location.common.LocationRequestConfig
import com.vk.location.common.LocationUpdateListener
import com.vk.location.providers.LocationManagerObservableOnSubscribe
import com.vk.location.providers.LocationUpdatesGooglePlayServicesObservableOnSubscribe

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmOverloads

object LocationUtils {

    private fun fetchLastKnownLocation(context: Context): Location {
        return getLastKnownLocationSync(context)
    }

    /**
     * Sets up callbacks to start receiving location updates for provided location request.
     * @param context - you tend to get this on `requireContext()` or `applicationContext`
     */
    @RequiresPermission
    fun addLocationUpdateListener(context: Context, updateListener: LocationUpdateListener): LocationCallback {
        // Requests a fix every 10 seconds (interval is in milliseconds) at high accuracy.
        val request = LocationRequest().apply {
            interval = 10000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        val callback = VKLocationCallback(updateListener)
        LocationServices.getFusedLocationProviderClient(context).run {
            // Updates are delivered on the main looper until the returned callback is passed to
            // removeLocationUpdateListener.
            requestLocationUpdates(request, callback, Looper.getMainLooper())
        }
        return callback
    }

    fun getCurrentLocationHighAccuracy(context: Context): Observable<Location> {
        // setNumUpdates(1) ends the fused stream after one fix. The LocationManager path ignores
        // this request and receives the forSingleUpdate config instead.
        val locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setNumUpdates(1)
        return observeLocationUpdates(context, locationRequest, LocationRequestConfig.Factory.forSingleUpdate())
    }

    fun getCurrentLocationHighAccuracyFast(ctx: Context, millis: Long = TimeUnit.SECONDS.toMillis(5)): Observable<Location> {
        // If no fix arrives within millis (5000 by default), the stream switches to the
        // last-known-location observable, and any error from the live request also resumes with
        // it. That observable is lazy, so it only runs when one of these fallbacks subscribes.
        return getCurrentLocationHighAccuracy(ctx).timeout(millis, TimeUnit.MILLISECONDS, getLastKnownLocation(ctx))
                .onErrorResumeWith(getLastKnownLocation(ctx))
    }

    fun getCurrentLocationHighAccuracyFastWithCheck(ctx: Context, millis: Long = TimeUnit.SECONDS.toMillis(5)): Observable<Location> {
        // Without location enabled and permission granted, no request is started and NO_LOCATION
        // is emitted.
        return if (canAccessLocation(ctx)) {
            getCurrentLocationHighAccuracyFast(ctx, millis)
        } else {
            Observable.just(LocationCommon.NO_LOCATION)
        }
    }

    fun getEnabledLocationProviders(context: Context): List<String>? {
        // getProviders(true) lists only enabled providers, and the result is null when the system
        // service is missing.
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        return locationManager?.getProviders(true)
    }

    fun getLastKnownLocation(context: Context): Observable<Location> {
        // The callable blocks on blockingConnect, so it runs on io. Any throwable is reported and
        // replaced by NO_LOCATION, so this stream never errors.
        return Observable.fromCallable { fetchLastKnownLocation(context) }
                .doOnError { reportLocationError(it) }
                .onErrorReturnItem(LocationCommon.NO_LOCATION)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getLastKnownLocationSync(context: Context): Location {
        // Returns NO_LOCATION when location is disabled or nothing is found. blockingConnect
        // cannot run on the main thread, so callers must stay off it.
        val locationEnabled = isLocationEnabled(context)
        var location: Location? = null
        if (locationEnabled) {
            val mayBeLocation = if (isLocationServicesAvailable(context)) {
                val mLocationClient = GoogleApiClient.Builder(context).addApi(LocationServices.API).build()
                val googleApiClientResult = mLocationClient.blockingConnect()

                // A failed connection, a thrown lookup or a null last location all yield null,
                // which sends control to the LocationManager scan below.
                if (googleApiClientResult.isSuccess()) {
                    try {
                        LocationServices.FusedLocationApi.getLastLocation(mLocationClient)
                    } catch (exc: Exception) {
                        null
                    } finally {
                        mLocationClient.disconnect()
                    }

                } else {
                    null
                }
            } else {
                null
            }

            if (mayBeLocation == null) {
                val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                if (lm != null) {
                    // Scans all providers, not only enabled ones. The first non-null fix is kept,
                    // and a later one replaces it only if it is both newer and more accurate. For
                    // example, (t=100, 50m) then (t=200, 20m) keeps the second, while (t=200, 80m)
                    // would keep the first.
                    var bestAccuracy = Float.MAX_VALUE
                    var bestTime = 0L
                    val allProviders = lm.allProviders
                    if (allProviders != null) {
                        for (str in allProviders) {
                            try {
                                val mayBeLastKnown = lm.getLastKnownLocation(str)
                                if (mayBeLastKnown != null) {
                                    val accuracy = mayBeLastKnown.accuracy
                                    val time = mayBeLastKnown.time
                                    if (location == null || (time > bestTime && accuracy < bestAccuracy)) {
                                        location = mayBeLastKnown
                                        bestAccuracy = accuracy
                                        bestTime = time
                                    }
                                }
                            } catch (ignored: SecurityException) {
                                // provider not accessible, skip it
                            }
                        }
                    }
                }
            } else {
                location = mayBeLocation
            }
        }
        return location ?: LocationCommon.NO_LOCATION
    }

    fun hasLocationPermission(context: Context): Boolean {
        return LocationCommon.hasLocationPermission(context)
    }

    fun isLocationEnabled(context: Context): Boolean {
        return LocationCommon.isLocationEnabled(context)
    }

    fun isLocationServicesAvailable(context: Context): Boolean {
        // Only SUCCESS counts, so any other Play Services status routes reads to the
        // LocationManager fallbacks.
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }

    fun removeLocationUpdateListener(context: Context, locationCallback: LocationCallback) {
        // Callbacks that are not Play Services LocationCallback instances are ignored silently.
        if (locationCallback is com.google.android.gms.location.LocationCallback) {
            LocationServices.getFusedLocationProviderClient(context).run {
                removeLocationUpdates(locationCallback)
            }
        }
    }

    /**
     * Requests to turn on device location
     * @param activity - host that will obtain user confirmation
     */
    fun requestTurnOnDeviceLocation(activity: Activity) {
        // The request is never started. It only describes the high-accuracy settings that the
        // device is checked against.
        val locationRequest = LocationRequest.create()?.apply {
            interval = 10000
            fastestInterval = 5000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest!!)
                .build()
                .run {
                    // Success needs no action. On failure, resolveLocationSettings may show the
                    // system dialog for turning location on.
                    LocationServices.getSettingsClient(activity)
                            .checkLocationSettings(this)
                            .addOnFailureListener { e ->
                                resolveLocationSettings(activity, e)
                            }
                }
    }

    /**
     * Shows dialog for user to go to location settings screen
     * @param onGoToSettings - callback on user chose to go to settings screen
     * @param onCancel - callback on user denied to go to settings screen
     */
    @JvmOverloads
    fun showTurnOnLocationDialog(context: Context, onGoToSettings: (() -> Unit)? = null, onCancel: (() -> Unit)? = null) {
        // onGoToSettings runs after the settings screen is launched. Dismissing the dialog without
        // pressing a button calls neither callback.
        AlertDialog.Builder(context)
                .setTitle(R.string.location_disabled_title)
                .setMessage(R.string.location_disabled)
                .setPositiveButton(R.string.open_settings) { _: DialogInterface?, _: Int ->
                    context.startActivity(
                            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    )
                    onGoToSettings?.invoke()
                }
                .setNegativeButton(R.string.cancel) { _: DialogInterface?, _: Int ->
                    onCancel?.invoke()
                }
                .show()
    }

    private fun reportLocationError(e: Throwable) = LocationCommon.handleError(e)

    private fun observeLocationUpdates(context: Context?, request: LocationRequest, config: LocationRequestConfig): Observable<Location> {
        // A null context produces an error observable instead of throwing.
        if (context == null) return Observable.error(Exception("Context is null"))
        // The source is chosen when this method is called, not when the observable is subscribed.
        return (if (isLocationServicesAvailable(context)) {
            LocationUpdatesGooglePlayServicesObservableOnSubscribe.Factory.createObservable(context, request)
        } else {
            LocationManagerObservableOnSubscribe.Factory.createObservable(context, config)
        }).subscribeOn(Schedulers.io())
                .doOnError { reportUpdateError(it) }
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun resolveLocationSettings(activity: Activity, exception: Exception) {
        // Only resolvable failures can show the system dialog, and 128 is the request code the
        // activity's result callback receives. Other failures are dropped.
        if (exception is ResolvableApiException) {
            try {
                exception.startResolutionForResult(activity, 128)
            } catch (sendEx: IntentSender.SendIntentException) {
                // Ignore the error.
            }
        }
    }

    private fun reportUpdateError(e: Throwable) = LocationCommon.handleError(e)

    fun setErrorHandler(handler: ((Throwable) -> Unit)?) = LocationCommon.setErrorHandler(handler)

    /**
     * True only when device location is on and permission is granted.
     */
    fun canAccessLocation(context: Context): Boolean = isLocationEnabled(context) && hasLocationPermission(context)
}
