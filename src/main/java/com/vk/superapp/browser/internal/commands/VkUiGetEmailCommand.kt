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

/**
 * Gives the app the user's email: at once when the app already has the permission, otherwise after
 * the user allows it on a sheet.
 */
internal class VkUiGetEmailCommand(private val fragment: Fragment) : VkUiBaseCommand() {

    private var appId: Long = 0L

    override fun execute(data: String?) {
        appId = data?.toLongOrNull() ?: 0L
        checkPermissionAsync(VkUiPermissionsHandler.Permissions.EMAIL, ::onPermission) {
            bridge?.sendEventFailed(JsApiMethodType.GET_EMAIL, VkAppsErrors.Client.USER_DENIED)
        }
    }

    private fun onPermission(allowed: Boolean) {
        val activity = fragment.activity ?: return
        if (allowed) {
            requestEmail()
            return
        }
        if (bridge?.checkForBackgroundWork(JsApiMethodType.GET_EMAIL) != true) return
        val deny: () -> Unit = {
            bridge?.sendEventFailed(JsApiMethodType.GET_EMAIL, VkAppsErrors.Client.USER_DENIED)
            analytics?.addSettingsBoxEvent("get_email", "deny")
        }
        val sheet = WebAppBottomSheetData.Builder()
            .setTitle(activity.getString(R.string.vk_apps_permissions_email_title))
            .setMessage(activity.getString(R.string.vk_apps_permissions_email_subtitle))
            .setPositiveButton(activity.getString(R.string.vk_apps_access_allow), object : WebAppBottomSheetData.OnButtonClickedListener {
                override fun onClicked() {
                    val added = permissionsHandler?.addPermission(VkUiPermissionsHandler.Permissions.EMAIL) ?: return
                    disposables?.add(added.subscribe({ requestEmail() }, { bridge?.sendEventFailed(JsApiMethodType.GET_EMAIL, it) }))
                    analytics?.addSettingsBoxEvent("get_email", "allow")
                }
            })
            .setNegativeButton(activity.getString(R.string.vk_apps_access_disallow), object : WebAppBottomSheetData.OnButtonClickedListener {
                override fun onClicked() = deny()
            })
            .setOnCancelListener(object : WebAppBottomSheetData.OnCancelListener {
                override fun onCancel() = deny()
            })
            .build()
        superappUiRouter.showBottomSheet(sheet)
        analytics?.addSettingsBoxEvent("get_email", "show")
    }

    private fun requestEmail() {
        disposables?.add(
            superappApi.account.sendAccountGetEmail(appId).subscribe(
                { sendEmail(it) },
                { bridge?.sendEventFailed(JsApiMethodType.GET_EMAIL, it) }
            )
        )
    }

    private fun sendEmail(response: AccountSignedResponse) {
        bridge?.sendEventSuccess(
            JsApiMethodType.GET_EMAIL,
            JSONObject().put("sign", response.sign).put("email", response.data)
        )
    }
}
