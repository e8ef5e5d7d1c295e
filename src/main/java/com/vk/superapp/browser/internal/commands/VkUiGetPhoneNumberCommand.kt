/*
 * Answers the web app's GET_PHONE_NUMBER request. execute stores the app id, then checks the PHONE
 * permission asynchronously. If it is already allowed, the signed phone number is fetched from the
 * account API and sent back over the bridge. If not, and checkForBackgroundWork returns true, a
 * bottom sheet asks the user: allowing adds the permission and then fetches the number, while
 * denying or cancelling reports USER_DENIED. Subscriptions go into disposables.
 */
package com.vk.superapp.browser.internal.commands

import androidx.fragment.app.Fragment
import com.vk.superapp.api.dto.account.AccountSignedResponse
import com.vk.superapp.bridges.dto.WebAppBottomSheetData
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.R
import com.vk.superapp.browser.internal.bridges.JsApiMethodType
import com.vk.superapp.browser.internal.utils.VkUiPermissionsHandler
import com.vk.superapp.core.errors.VkAppsErrors
import org.json.JSONObject

internal class VkUiGetPhoneNumberCommand(val fragment: Fragment) : VkUiBaseCommand() {

    /**
     * Set by execute before any request uses it; it is 0 when no data is given.
     */
    private var appId: Long = 0L

    private fun requestPhone(permissionAllowed: Boolean) {
        // With no attached activity, the method returns without sending any event to the bridge.
        val activity = fragment.activity ?: return
        if (permissionAllowed) {
            requestPhoneNumber()
        } else {
            // When this is false, or bridge is null, this method neither shows a prompt nor sends
            // a reply.
            if (bridge?.checkForBackgroundWork(JsApiMethodType.GET_PHONE_NUMBER) == true) {
                val data = WebAppBottomSheetData.Builder()
                    .setIcon(R.drawable.vk_icon_phone_outline_56)
                    .setTitle(activity.getString(R.string.vk_apps_permissions_phone_title))
                    .setMessage(activity.getString(R.string.vk_apps_permissions_phone_subtitle))
                    .setPositiveButton(
                        activity.getString(R.string.vk_apps_access_allow),
                        object : WebAppBottomSheetData.OnButtonClickedListener {
                            override fun onClicked() {
                                // A null permissionsHandler ends the click early, so neither the
                                // request nor the allow analytics event happens.
                                val observable = permissionsHandler?.addPermission(VkUiPermissionsHandler.Permissions.PHONE) ?: return
                                disposables?.add(
                                    observable.subscribe(
                                        { requestPhoneNumber() },
                                        { sendPhoneFailure(it) }
                                    )
                                )
                                analytics?.addSettingsBoxEvent("get_phone_number", "allow")
                            }
                        })
                    .setNegativeButton(activity.getString(R.string.vk_apps_access_disallow),
                        object : WebAppBottomSheetData.OnButtonClickedListener {
                            override fun onClicked() {
                                // A denial via the button and a dismissal of the sheet both report
                                // the same USER_DENIED error and the same deny event.
                                bridge?.sendEventFailed(JsApiMethodType.GET_PHONE_NUMBER, VkAppsErrors.Client.USER_DENIED)
                                analytics?.addSettingsBoxEvent("get_phone_number", "deny")
                            }
                        })
                    .setOnCancelListener(object : WebAppBottomSheetData.OnCancelListener {
                        override fun onCancel() {
                            bridge?.sendEventFailed(JsApiMethodType.GET_PHONE_NUMBER, VkAppsErrors.Client.USER_DENIED)
                            analytics?.addSettingsBoxEvent("get_phone_number", "deny")
                        }
                    })
                    .build()
                    .also {
                        superappUiRouter.showBottomSheet(it)
                        analytics?.addSettingsBoxEvent("get_phone_number", "show")
                    }
            }
        }
    }

    internal fun requestPhoneNumber() {
        disposables?.add(
            superappApi.account.sendAccountGetPhoneNumber(appId)
                .subscribe(
                    { sendPhoneSuccess(it) },
                    { sendPhoneFailure(it) }
                )
        )
    }

    override fun execute(data: String?) {
        // data must parse as a Long: "123" gives 123, while a non-numeric string throws
        // NumberFormatException.
        appId = data?.toLong() ?: 0
        // requestPhone receives whether PHONE is already allowed, and the trailing block reports
        // USER_DENIED.
        checkPermissionAsync(VkUiPermissionsHandler.Permissions.PHONE, ::requestPhone) {
            bridge?.sendEventFailed(JsApiMethodType.GET_PHONE_NUMBER, VkAppsErrors.Client.USER_DENIED)
        }
    }

    private fun sendPhoneSuccess(response: AccountSignedResponse) {
        bridge?.sendEventSuccess(
            JsApiMethodType.GET_PHONE_NUMBER,
            JSONObject().apply {
                // The reply pairs the server's sign with the number from response.data.
                put("sign", response.sign)
                put("phone_number", response.data)
            }
        )
    }

    private fun sendPhoneFailure(error: Throwable) {
        // Also called when adding the permission fails after the user taps allow.
        bridge?.sendEventFailed(JsApiMethodType.GET_PHONE_NUMBER, error)
    }
}
