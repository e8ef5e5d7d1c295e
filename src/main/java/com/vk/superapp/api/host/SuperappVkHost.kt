/*
 * Wraps the SDK host setting with persistence and change notification. A saved host is applied at
 * construction, and set writes through to the SDK and to storage before notifying listeners.
 */
package com.vk.superapp.api.host

import android.content.Context
import com.vk.api.sdk.VKHost

internal class SuperappVkHost(context: Context) {

    private val storage = SuperappVkHostStorage().apply { init(context) }
    private val listeners = ArrayList<(String) -> Unit>()

    init {
        storage.load()?.let { VKHost.setHost(it) }
    }

    fun get(): String {
        return VKHost.getHost()
    }

    fun set(host: String) {
        VKHost.setHost(host)
        storage.save(host)
        listeners.forEach {
            it.invoke(host)
        }
    }

    fun addChangeListener(listener: (String) -> Unit) {
        listeners.add(listener)
        // A newly added listener receives the current host at once.
        listener(get())
    }

    fun removeChangeListener(listener: (String) -> Unit) {
        listeners.remove(listener)
    }
}
