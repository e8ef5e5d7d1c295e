package com.vk.superapp.bridges

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.fragment.app.Fragment
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.app.AppIntent
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebAppEmbeddedUrl
import com.vk.superapp.api.dto.group.WebGroup
import com.vk.superapp.bridges.dto.WebAppBottomSheetData
import com.vk.superapp.core.api.models.BanInfo

/** The host's screens that the platform opens: mini apps, confirmations, sheets and the ban screen. */
interface SuperappUiRouterBridge {

    fun openWebApp(
        app: WebApiApplication,
        embeddedUrl: WebAppEmbeddedUrl,
        groupId: Long?,
        ref: String?,
        callback: OpenCallback?
    )

    /** Opens the mini app [app] at [embeddedUrl] from [context]. */
    fun openWebApp(context: Context, app: WebApiApplication, embeddedUrl: WebAppEmbeddedUrl)

    /** Reads the signing certificates of the installed app [packageName] ahead of [openThirdPartyApp]. */
    fun checkPackageCertAsync(packageName: String)

    /** Opens the installed, signed app [packageName]; [onFallback] runs when there is none to open. */
    fun openThirdPartyApp(packageName: String, onFallback: () -> Unit)

    fun openVkApps(context: Context)

    fun showBottomSheet(data: WebAppBottomSheetData)

    /** Asks the user to let the mini app use [permission]. */
    fun openConfirmationScreen(permission: ClientPermission, listener: WebAppBottomSheetData.OnClickListener)

    /** Lets the user pick which of [intents] (pre-checked as given) the group may message about. */
    fun openIntentConfirmationScreen(
        group: WebGroup,
        intents: Map<AppIntent, Boolean>,
        onConfirm: (Map<AppIntent, Boolean>) -> Unit,
        onDecline: () -> Unit
    )

    fun createWebFileChooser(fragment: Fragment): WebFileChooser

    /** The friends picked on the host's friend picker, or null when the user cancelled. */
    fun getFriendSelectedResult(intent: Intent?): List<UserId>?

    fun openBannedScreen(banInfo: BanInfo)

    /** Shares [url] (of [app], if any); the answer comes back to the activity result under [requestCode]. */
    fun shareLinkWithResult(app: WebApiApplication?, url: String, requestCode: Int)

    /** Shares the mini app [app] at [url]; the answer comes back to the activity result under [requestCode]. */
    fun shareVkApp(app: WebApiApplication, url: String, requestCode: Int)

    fun openDebugLogs(context: Context)

    /** Opens the host's image viewer on [images] at [index]; false when the host has none. */
    fun openImageViewer(index: Int, images: List<com.vk.superapp.api.dto.app.WebImage>): Boolean = false

    /** Opens the host's QR reader; its scan comes back to the activity result under [requestCode]. */
    fun openQrReader(requestCode: Int) = Unit

    /** Opens the host's page of the user [userId]; a host without user pages does nothing. */
    fun openUserPage(context: Context, userId: UserId) = Unit

    /** A short message over the host's screen. */
    fun showToast(context: Context, text: String) {
        android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show()
    }

    /** Shows the alert [data] over [activity]; [callback] gets the button the user taps. */
    fun showAlert(activity: android.app.Activity, data: com.vk.superapp.bridges.dto.VkAlertData, callback: OnAlertClickCallback) {
        val dialog = data as com.vk.superapp.bridges.dto.VkAlertData.Dialog
        android.app.AlertDialog.Builder(activity)
            .setTitle(dialog.title)
            .setMessage(dialog.message)
            .setPositiveButton(dialog.primaryAction.title) { _, _ -> callback.onItemSelected(dialog.primaryAction) }
            .show()
    }

    /** Gets the button the user taps in an alert. */
    interface OnAlertClickCallback {
        fun onItemSelected(data: com.vk.superapp.bridges.dto.VkAlertData.Action)
    }

    /** A device permission a mini app asks for. */
    sealed class ClientPermission {
        object Location : ClientPermission()
    }

    /** Told how the user answered a permission request: all granted, or the ones denied. */
    interface OnPermissionCallback {
        fun onPermissionGranted()

        fun onPermissionDenied(permissions: List<String>)
    }

    /** Told which scopes the user granted, or, on cancelling, all asked and those ticked so far. */
    interface ScopesCallback {
        fun onPermissionsGranted(selected: List<com.vk.superapp.bridges.dto.ScopeItem>)

        fun onShowEditScopesSummary(all: List<com.vk.superapp.bridges.dto.ScopeItem>, selected: List<com.vk.superapp.bridges.dto.ScopeItem>)
    }

    /** A hint the router showed, which its opener may close. */
    interface Dismissible {
        fun dismiss()
    }

    /** Told when an app's screen opened, could not open, or the host is in the background. */
    interface OpenCallback {
        /** The app's screen was started. */
        fun onSuccess() {}

        fun onScreenFailed()

        fun onBackground()
    }

    /** Picks files for a page's file input; the answer comes through [onActivityResult]. */
    interface WebFileChooser {
        fun showFileChooser(callback: ValueCallback<Array<Uri>>, params: WebChromeClient.FileChooserParams?): Boolean

        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
    }
}
