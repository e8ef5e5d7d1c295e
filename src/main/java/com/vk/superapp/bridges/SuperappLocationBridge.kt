package com.vk.superapp.bridges

import android.content.Context
import android.location.Location
import io.reactivex.rxjava3.core.Observable

/** The device's position for mini apps that ask for it. */
public interface SuperappLocationBridge {
    public fun isLocationEnabled(context: Context): Boolean

    public fun getCurrentLocationHighAccuracy(context: Context): Observable<Location>

    /** A position within [timeoutMs], settling for a less accurate one. */
    public fun getCurrentLocationHighAccuracyFast(context: Context, timeoutMs: Long): Observable<Location>
}
