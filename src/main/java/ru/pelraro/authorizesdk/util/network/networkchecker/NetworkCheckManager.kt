/*
 * Decides whether the device has a usable network by asking the platform connectivity service
 * about the active network and its transports, logging each outcome at debug level. Apart from the
 * logger it keeps no state, so each call is a fresh check against whatever Context is passed in.
 */
package ru.pelraro.authorizesdk.util.network.networkchecker

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "NetworkCheckManager", logLevel = Level.D)
class NetworkCheckManager {

    private val log = Log.getLog(javaClass)

    fun hasNetworkConnection(context: Context): Boolean {
        // The as? cast gives null instead of throwing when the service is missing or of another
        // type, and that case counts as no connection.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (connectivityManager == null) {
            log.d("Network info: No network connection!")
            return false
        }
        val network = connectivityManager.activeNetwork
        if (network == null) {
            log.d("Network info: No network connection!")
            return false
        }
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        if (networkCapabilities == null) {
            log.d("Network info: No network connection!")
            return false
        }

        when {
            // Transports are tried in the order Wi-Fi, cellular, ethernet, Bluetooth, and the
            // first match returns true. A network with both Wi-Fi and cellular therefore logs only
            // Wi-Fi. Only the transport type is tested, not whether the network actually reaches
            // the internet.
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                log.d("Network info: Device has TRANSPORT_WIFI")
                return true
            }
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                log.d("Network info: Device has TRANSPORT_CELLULAR")
                return true
            }
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                log.d("Network info: Device has TRANSPORT_ETHERNET")
                return true
            }
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> {
                log.d("Network info: Device has TRANSPORT_BLUETOOTH")
                return true
            }
            else -> {
                log.d("Network info: No network connection!")
                return false
            }
        }
    }

}
