/*
 * Each read of isConnected reruns the manager's check against the application context, and no
 * result is cached.
 */
package ru.pelraro.authorizesdk.util.network.networkchecker

import android.app.Application

internal class NetworkCheckerImpl(
    private val app: Application,
    private val networkCheckManager: NetworkCheckManager
) : NetworkChecker {

    override val isConnected: Boolean get() = networkCheckManager.hasNetworkConnection(app)
}
