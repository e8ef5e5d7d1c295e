/*
 * Network callback that mirrors availability into a provider's flag, setting it true on
 * onAvailable and false on onLost. The provider must be assigned before registration, or the first
 * event throws.
 */
package ru.pelraro.search.common.network

import android.net.ConnectivityManager
import android.net.Network
import ru.pelraro.search.common.log.Log

class NetworkStatusProviderRegisterCallbackClosure : ConnectivityManager.NetworkCallback() {
    lateinit var provider: NetworkStatusProvider

    override fun onAvailable(network: Network) {
        Log.i(NetworkStatusProvider.TAG, "onAvailable")
        provider.isConnected = true
    }

    override fun onLost(network: Network) {
        Log.i(NetworkStatusProvider.TAG, "onLost")
        provider.isConnected = false
    }
}
