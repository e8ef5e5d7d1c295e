package com.vk.auth.main

import java.util.concurrent.CopyOnWriteArrayList

/** The registry of the running sign-in flow: its config and the listeners of its outcomes. */
object AuthLib {

    private val callbacks = CopyOnWriteArrayList<AuthCallback>()

    /** Set by the auth screen when it starts a flow; read by the screens and handlers of that flow. */
    lateinit var authConfig: AuthConfig

    val signUpDataHolder: SignUpDataHolder
        get() = authConfig.dataHolder

    fun addAuthCallback(callback: AuthCallback) {
        callbacks.addIfAbsent(callback)
    }

    fun removeAuthCallback(callback: AuthCallback) {
        callbacks.remove(callback)
    }

    /** Calls [action] for each listener; the list may change while it runs. */
    fun forEachCallback(action: (AuthCallback) -> Unit) {
        callbacks.forEach(action)
    }
}
