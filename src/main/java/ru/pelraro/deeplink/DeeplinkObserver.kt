package ru.pelraro.deeplink

import android.net.Uri

/**
 * Single-method interface, so a lambda can be passed as an observer.
 */
fun interface DeeplinkObserver {

    /**
     * @param deeplink link to be processed
     */
    fun onDeeplink(deeplink: Uri): Unit

}
