/*
 * Builds a web-view-only route from url and appId with WebViewOnlyComponent.buildUri and hands it
 * to Portal's router; callable statically from Java.
 */
package ru.pelraro.portal.app.adapter.routing

import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.app.adapter.web.WebViewOnlyComponent

object WebRoutingNavigator {
    @JvmStatic
    fun openUrl(url:String,appId:String){
        val intent = WebViewOnlyComponent.buildUri(
            url = url,
            appId = appId,
        )
        Portal.getRouter().route(intent)
    }
}
