/*
 * Keeps the latest network state and passes each change to the registered listeners, in the order
 * they were added.
 */
package ru.pelraro.logic.folders

import android.content.Context
import ru.pelraro.util.network_state.NetworkStateListener
import ru.pelraro.util.network_state.NetworkStateReceiver

class ActiveNetworkStateReceiver(context: Context?) : NetworkStateReceiver(context) {

    private val listeners = mutableListOf<NetworkStateListener>()
    /**
     * Seeded from the current connection at construction, so a sticky listener gets a state even
     * before any change arrives.
     */
    private var networkState = getNetworkState2(context, getNetworkInfo(context))

    override fun onNetworkStateChanged(s: NetworkState) {
        networkState = s
        for (listener in listeners) {
            listener.onNetworkStateChanged(networkState)
        }
    }

    /**
     * A listener added twice is notified twice for each change.
     */
    fun addListener(listener: NetworkStateListener, notifySticky: Boolean) {
        listeners.add(listener)
        // Deliver the last known state to the new listener right away
        if(notifySticky) {
            listener.onNetworkStateChanged(networkState)
        }
    }

}
