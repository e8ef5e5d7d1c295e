/*
 * Runs the survey bridge calls. Check and show both fetch survey data through superappApi,
 * differing only in the verification flag, and inject any returned script into the view. Decline
 * stores the refusal. Each request's subscription is disposed with the presenter's view.
 */
package com.vk.superapp.browser.internal.bridges.js.features

import com.vk.superapp.bridges.superappApi
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.bridges.js.JsVkBrowserCoreBridge
import com.vk.superapp.browser.internal.delegates.VkUiView
import com.vk.superapp.browser.internal.utils.disposeOnDestroyOf

import org.json.JSONObject

internal class JsSurveyDelegate(
    private val bridge: JsVkBrowserCoreBridge,
    private val presenter: VkUiView.Presenter?
) {

    private fun requestSurvey(methodType: JsApiMethodType, data: String?, verificationMode: Boolean) {
        // With no presenter the call fails at once with only the method type.
        val presenter = this.presenter ?: return bridge.sendEventFailed(methodType)

        // data is parsed only to read test_mode, which stays null when data is null.
        val item = data?.let { JSONObject(it) }

        val disposable = superappApi.survey.surveyGetSurveyData(
            appId = presenter.appId.toInt(),
            verification = verificationMode,
            requestId = bridge.getRequestId(data),
            testMode = item?.optBoolean("test_mode", false)
        ).subscribe({
            // Success sends no bridge event; it only injects the script when the response has one.
            it.script?.also(presenter.view::injectSurveyJs)
        }, {
            bridge.sendEventFailed(methodType, it)
        })
        disposable.disposeOnDestroyOf(presenter.view)
    }

    fun delegateVKWebAppCheckSurvey(data: String?) {
        val methodType = JsApiMethodType.CHECK_SURVEY
        if (!bridge.onJsApiCalled(methodType, data)) return

        requestSurvey(methodType, data, true)
    }

    fun delegateVKWebAppOnSurveyDecline(data: String?) {
        val methodType = JsApiMethodType.SURVEY_DECLINE
        if (!bridge.onJsApiCalled(methodType, data)) return
        presenter?.also { presenter ->
            val disposable = superappApi.survey.surveyStoreSurveyDecline(
                appId = presenter.appId.toInt()
            ).subscribe({

            }, {

            })

            // A non-null result from disposeOnDestroyOf returns here; a null one or a missing
            // presenter falls through to the failure event.
            if (disposable.disposeOnDestroyOf(presenter.view) != null) return
        }
        bridge.sendEventFailed(methodType)
    }

    fun delegateVKWebAppShowSurvey(data: String?) {
        val methodType = JsApiMethodType.SHOW_SURVEY
        if (!bridge.onJsApiCalled(methodType, data)) return

        requestSurvey(methodType, data, false)
    }
}
