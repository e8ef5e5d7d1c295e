/*
 * Declares saving deeplinks and registering or removing observers for a scheme.
 */
package ru.pelraro.deeplink

import android.net.Uri

interface DeeplinkInteractor {

    fun saveDeeplink(deeplink: Uri)

    fun removeObserver(observer: DeeplinkObserver)

    fun observe(scheme: String, observer: DeeplinkObserver)

}
