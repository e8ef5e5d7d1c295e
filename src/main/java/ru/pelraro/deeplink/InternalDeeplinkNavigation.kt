package ru.pelraro.deeplink

import android.net.Uri
import kotlin.jvm.JvmField

/**
 * Navigation for inner application states.
 */
object InternalDeeplinkNavigation {
    /**
     * Exposed as a static field so Java callers read it without going through the object instance.
     */
    @JvmField
    val webviewErrorUri: Uri = Uri.parse("internal://webview_error")
}
