package com.vk.location.common

import android.location.Location

/** Told each new location. */
interface LocationUpdateListener {
    fun onLocationUpdate(location: Location)
}
