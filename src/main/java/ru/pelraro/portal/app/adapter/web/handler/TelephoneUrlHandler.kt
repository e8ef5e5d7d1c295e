/*
 * A URL handler for tel: urls. It builds a DIAL intent and forwards it only if the package manager
 * resolves at least one activity for it, sending an analytics event with the url first. When no
 * activity resolves, the url is dropped without any callback.
 */
package ru.pelraro.portal.app.adapter.web.handler

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import ru.pelraro.portal.app.adapter.analytics.Analytics
import ru.pelraro.portal.app.adapter.logger.Logger
import ru.pelraro.utils.safeutils.PackageManagerUtil
import ru.pelraro.webcomponent.handler.BaseUrlHandler

internal class TelephoneUrlHandler(
    private val manager: PackageManager,
    receiver: IntentResultReceiver,
    private val analytics: Analytics,
    private val logger: Logger
) : BaseUrlHandler<IntentResultReceiver>(receiver) {
    companion object {
        private const val TEL_URL_PREFIX = "tel:"
    }

    private val telephoneLogger = logger.createLogger("TelephoneUrlHandler")

    private val urlSchemes = listOf(TEL_URL_PREFIX)

    override fun handle(url: String) {
        telephoneLogger.debug("On handle phone url = $url")
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
        // Queries with flags 0; a failed query falls back to an empty list, which then counts as
        // no matching activity.
        val activities = PackageManagerUtil.createInitiatorForManager(manager)
            .queryActivities(intent, 0)
            .onErrorReturn(ArrayList<ResolveInfo>())
            .getResult()
        if (activities.isNotEmpty()) {
            val params = hashMapOf(
                "url" to url
            )
            // Analytics is sent before the receiver is called, the reverse of the order in the map
            // handler.
            analytics.send("PhoneUrlHandled_Event", params)
            getResultReceiver().onIntentResult(intent)
        }
    }

    override fun getUrlPrefixes(): List<String> = urlSchemes
}
