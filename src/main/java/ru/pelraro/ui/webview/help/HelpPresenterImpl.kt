/*
 * Help presenter that keeps the base web event handling and also listens for SEND_ME_ADS_TOGGLED
 * messages from the page, passing their boolean "value" to the view.
 */
package ru.pelraro.ui.webview.help

import android.content.Context
import org.json.JSONObject
import ru.pelraro.logic.universallink.UniversalLinkManager
import ru.pelraro.ui.webview.AuthorizedWebViewPresenterImpl
import ru.pelraro.ui.webview.WebViewInteractor
import ru.pelraro.util.log.Log

class HelpPresenterImpl(context: Context, webViewInteractor: WebViewInteractor,
                        override val view: HelpPresenter.View, url: String, login: String?,
                        universalLinkManager: UniversalLinkManager) :
    AuthorizedWebViewPresenterImpl(context, webViewInteractor, view, login, url, universalLinkManager), HelpPresenter {

    override fun observeWebEvents() {
        // Keeps the base subscriptions; leaving this out would drop them.
        super.observeWebEvents()

        webViewInteractor.eventsInterface.subscribe("SEND_ME_ADS_TOGGLED") { eventData ->
            try {
                val sendMeAdsToggledEvent = JSONObject(eventData)
                view.finishWithSendMeAds(sendMeAdsToggledEvent.getBoolean("value"))
            } catch (ex: Exception) {
                Log.getLog(this).e("cant parse event data " + eventData, ex)
            }
        }
    }
}
