/*
 * `bind` keeps a context and app host until `release` sets both back to null; nothing else in this
 * class reads them.
 */
package ru.pelraro.portal.kit.apphost

import android.content.Context
import ru.pelraro.portal.app.adapter.AppHost
import ru.pelraro.portal.app.adapter.HostUiProvider

class WeakHostUiProvider : HostUiProvider {

    private var context: Context? = null
    private var appHost: AppHost? = null

    fun bind(context: Context, appHost: AppHost) {
        this.context = context
        this.appHost = appHost
    }

    fun release() {
        this.context = null
        this.appHost = null
    }
}
