/*
 * Drives the request-box dialog for SHOW_REQUEST_BOX. Cancel reports USER_DENIED at once. OK sends
 * the app request with a progress indicator and reports success or the API error. The cancelled
 * flag is set by both cancel and OK, so a dismiss that follows either sends no second failure
 * event.
 */
package com.vk.superapp.browser.ui

import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.user.WebUserShortInfo
import com.vk.superapp.bridges.SuperappUiRouterBridge
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.core.errors.VkAppsErrors
import com.vk.superapp.core.extensions.wrapProgress

import org.json.JSONObject

private class RequestDialogCallback(
    private val browserView: VkBrowserView,
    private val application: WebApiApplication,
    private val userInfo: WebUserShortInfo,
    private val requestText: String,
    private val requestExtra: String
) : SuperappUiRouterBridge.OnDialogCallback {

    /**
     * Also set on OK, so it marks any handled outcome and not only a cancel.
     */
    private var cancelled = false

    /**
     * The result b is ignored: any success reply sends {"success": true}.
     */
    private fun sendSuccess(
        browserView: VkBrowserView,
        b: Boolean?
    ) = browserView.browser.sendSuccessEvent(JsApiMethodType.SHOW_REQUEST_BOX, JSONObject().put("success", true))

    private fun sendFailure(
        browserView: VkBrowserView,
        e: Throwable
    ) = browserView.browser.sendEventFailed(JsApiMethodType.SHOW_REQUEST_BOX, VkAppsErrors.createForApi(e))

    override fun onCancel() {
        cancelled = true
        browserView.browser.sendFailureEvent(JsApiMethodType.SHOW_REQUEST_BOX, VkAppsErrors.Client.USER_DENIED)
    }

    override fun onDismiss() {
        // A dismiss with no earlier cancel or OK counts as a denial.
        if (!cancelled) {
            browserView.browser.sendFailureEvent(JsApiMethodType.SHOW_REQUEST_BOX, VkAppsErrors.Client.USER_DENIED)
        }
    }

    override fun onOk() {
        cancelled = true
        // The subscription is added to the view's disposables, so it is disposed together with
        // them.
        browserView.disposables.add(
            superappApi.app.sendAppRequest(
                application.id,
                userInfo.id,
                requestText,
                requestExtra
            ).wrapProgress(browserView.context).subscribe(
                { b -> sendSuccess(browserView, b) },
                { e -> sendFailure(browserView, e) }
            )
        )
    }
}
