/*
 * Answers the availability query by passing the stored Context to NetworkUtils.
 */
package ru.pelraro.logic.content

import android.content.Context

import ru.pelraro.utils.NetworkUtils

class NetworkManagerImpl(private val context: Context) : NetworkManager {

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtils.isNetworkAvailable(context)
    }
}
