/*
 * Lists the connection states a network status can take.
 */
package ru.pelraro.verify.core.utils.network;

public enum NetworkState {
    NONE,
    CONNECTING,
    WIFI,
    CELLULAR,
    ROAMING,
}
