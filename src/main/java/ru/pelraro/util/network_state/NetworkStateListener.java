/*
 * Callback for receiving the connectivity state that NetworkStateReceiver computes.
 */
package ru.pelraro.util.network_state;

public interface NetworkStateListener {
        void onNetworkStateChanged(NetworkStateReceiver.NetworkState state);
}
