/*
 * Holds a connectivity flag that starts false and is refreshed each time this receiver gets a
 * broadcast. The separate network callback writes the same flag, so the most recent event from
 * either source decides its value.
 */
package ru.pelraro.search.common.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import ru.pelraro.search.common.log.Log

class NetworkStatusProvider(context: Context) : BroadcastReceiver() {
    internal var isConnected: Boolean = false
    private val connectivityManager: ConnectivityManager? =
        ContextCompat.getSystemService(
                context,
                ConnectivityManager::class.java
        )

    override fun onReceive(context: Context?, intent: Intent?) {
        // Any active network counts as connected; without a ConnectivityManager the flag stays
        // false.
        isConnected = connectivityManager?.activeNetworkInfo != null
        Log.i(TAG, "onReceive isConnected: $isConnected")
    }

    companion object {
        const val TAG: String = "NetworkStatusProvider"
    }
}
