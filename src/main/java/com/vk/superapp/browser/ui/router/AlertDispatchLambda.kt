/*
 * Deferred action that shows alert data through the router as a dialog or a bottom sheet, passing
 * the click callback along.
 */
package com.vk.superapp.browser.ui.router

import android.app.Activity
import com.vk.superapp.bridges.SuperappUiRouterBridge
import com.vk.superapp.bridges.dto.VkAlertData

internal class AlertDispatchLambda(
    private val data: VkAlertData,
    private val router: StackSuperrappUiRouter,
    private val activity: Activity,
    private val callback: SuperappUiRouterBridge.OnAlertClickCallback
) : () -> Unit {
    override fun invoke() {
        // The runtime subtype of the data picks the call; only Dialog and Sheet lead to a router
        // call.
        when (data) {
            is VkAlertData.Dialog -> router.showDialog(activity, data, callback)
            is VkAlertData.Sheet -> router.showSheet(activity, data, callback)
        }
    }
}
