package com.vk.core.utils.newtork

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The network state of the device, followed from init on. Before init the network counts as
 * available.
 */
object NetworkManager {

    private val status = BehaviorSubject.createDefault<NetworkStatus>(NetworkStatus.Available)

    @Volatile
    private var connectivity: ConnectivityManager? = null

    @JvmStatic
    fun init(context: Context) {
        if (connectivity != null) return
        val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        connectivity = cm
        status.onNext(if (currentlyConnected(cm)) NetworkStatus.Available else NetworkStatus.Unavailable)
        cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = status.onNext(NetworkStatus.Available)
            override fun onLost(network: Network) = status.onNext(NetworkStatus.Unavailable)
        })
    }

    private fun currentlyConnected(cm: ConnectivityManager): Boolean =
        cm.getNetworkCapabilities(cm.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    @JvmStatic
    fun isConnected(): Boolean = connectivity?.let { currentlyConnected(it) } ?: true

    /** The current status, then every change. */
    @JvmStatic
    fun observeStatus(): Observable<NetworkStatus> = status.hide()

    /** Each time the network becomes available (and now, if it is). */
    @JvmStatic
    fun observeAvailableStatus(): Observable<NetworkStatus.Available> =
        status.filter { it is NetworkStatus.Available }.map { it as NetworkStatus.Available }
}
