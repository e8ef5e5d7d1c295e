package com.vk.superapp.browser.ui

import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.ui.sheet.VkOrderRetryPurchaseSheetDialog
import com.vk.superapp.core.errors.VkAppsErrors

/**
 * Handles the retry-purchase sheet. Continuing to play and dismissing both report USER_DENIED for
 * SHOW_ORDER_BOX, and retry runs the action supplied by the caller.
 */
private class RetryPurchaseFormCallback(
    private val browserView: VkBrowserView,
    private val retryAction: () -> Unit
) : VkOrderRetryPurchaseSheetDialog.Callback {

    override fun onContinuePlaying() = browserView.browser.sendFailureEvent(
        JsApiMethodType.SHOW_ORDER_BOX,
        VkAppsErrors.Client.USER_DENIED
    )

    /**
     * Shares its handling with onContinuePlaying, so the two send the same failure event.
     */
    override fun onDismiss() = onContinuePlaying()
    override fun onRetry() = retryAction.invoke()
}
