/*
 * Suspending contract that DeeplinkInteractorImpl forwards deeplinks and observer registrations
 * to.
 */
package ru.pelraro.deeplink

import android.net.Uri

interface DeeplinkStore {

    suspend fun saveDeeplink(deeplink: Uri)

    suspend fun removeObserver(observer: DeeplinkObserver)
    
    suspend fun observe(scheme: String, observer: DeeplinkObserver)

}
