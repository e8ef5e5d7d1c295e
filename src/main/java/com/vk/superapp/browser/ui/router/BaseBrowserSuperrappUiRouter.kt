package com.vk.superapp.browser.ui.router

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.fragment.app.Fragment
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.app.AppIntent
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.app.WebAppEmbeddedUrl
import com.vk.superapp.api.dto.group.WebGroup
import com.vk.superapp.bridges.SuperappUiRouterBridge
import com.vk.superapp.bridges.dto.WebAppBottomSheetData
import com.vk.superapp.browser.ui.VkBrowserActivity
import com.vk.superapp.core.api.models.BanInfo
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * The platform's own screens for the host: the browser screens register themselves as fragment
 * providers, and dialogs open over the most recent one that is still attached.
 */
abstract class BaseBrowserSuperrappUiRouter : SuperappUiRouterBridge {

    private val fragmentProviders = ArrayList<WeakReference<Fragment>>()

    /** The most recently registered screen that still has an activity. */
    protected val fragment: Fragment?
        get() = synchronized(fragmentProviders) {
            fragmentProviders.removeAll { it.get() == null }
            fragmentProviders.lastOrNull { it.get()?.activity != null }?.get()
        }

    fun addFragmentProvider(fragment: Fragment) = synchronized(fragmentProviders) {
        fragmentProviders.add(WeakReference(fragment))
    }

    fun removeFragmentProvider(fragment: Fragment) = synchronized(fragmentProviders) {
        fragmentProviders.removeAll { it.get() == null || it.get() === fragment }
    }

    override fun openWebApp(
        app: WebApiApplication,
        embeddedUrl: WebAppEmbeddedUrl,
        groupId: Long?,
        ref: String?,
        callback: SuperappUiRouterBridge.OpenCallback?
    ) {
        val context = fragment?.context
        if (context == null) {
            callback?.onBackground()
            return
        }
        val started = runCatching {
            context.startActivity(VkBrowserActivity.getIntentWithApp(context, app, embeddedUrl.viewUrl))
        }.isSuccess
        if (!started) callback?.onScreenFailed()
    }

    override fun openWebApp(context: Context, app: WebApiApplication, embeddedUrl: WebAppEmbeddedUrl) {
        context.startActivity(VkBrowserActivity.getIntentWithApp(context, app, embeddedUrl.viewUrl))
    }

    /** Whether each app checked is installed and signed. */
    private val signedPackages = ConcurrentHashMap<String, Boolean>()

    override fun checkPackageCertAsync(packageName: String) {
        val context = fragment?.context?.applicationContext ?: return
        Schedulers.io().scheduleDirect { signedPackages[packageName] = isSigned(context, packageName) }
    }

    override fun openThirdPartyApp(packageName: String, onFallback: () -> Unit) {
        val context = fragment?.context
        val launch = context?.packageManager?.getLaunchIntentForPackage(packageName)
        val signed = context != null && (signedPackages[packageName] ?: isSigned(context, packageName))
        if (launch == null || !signed) onFallback() else context.startActivity(launch)
    }

    private fun isSigned(context: Context, packageName: String): Boolean = runCatching {
        context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
            .signingInfo?.apkContentsSigners?.isNotEmpty() == true
    }.getOrDefault(false)

    override fun openVkApps(context: Context) = Unit

    override fun showBottomSheet(data: WebAppBottomSheetData) {
        val activity = fragment?.activity ?: return
        val builder = AlertDialog.Builder(activity)
            .setTitle(data.title)
            .setMessage(data.message)
            .setOnCancelListener { data.onCancelListener?.onCancel() }
        data.positiveButton?.let { b -> builder.setPositiveButton(b.text) { _, _ -> b.clickListener?.onClicked() } }
        data.negativeButton?.let { b -> builder.setNegativeButton(b.text) { _, _ -> b.clickListener?.onClicked() } }
        data.actionButton?.let { b -> builder.setNeutralButton(b.text) { _, _ -> b.clickListener?.onClicked() } }
        builder.show()
    }

    override fun openConfirmationScreen(
        permission: SuperappUiRouterBridge.ClientPermission,
        listener: WebAppBottomSheetData.OnClickListener
    ) {
        val activity = fragment?.activity ?: return listener.onCancel()
        AlertDialog.Builder(activity)
            .setMessage(activity.getString(com.vk.superapp.browser.R.string.vk_apps_location_permission, ""))
            .setPositiveButton(android.R.string.ok) { _, _ -> listener.onPositive() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> listener.onNegative() }
            .setOnCancelListener { listener.onCancel() }
            .show()
    }

    override fun openIntentConfirmationScreen(
        group: WebGroup,
        intents: Map<AppIntent, Boolean>,
        onConfirm: (Map<AppIntent, Boolean>) -> Unit,
        onDecline: () -> Unit
    ) {
        val activity = fragment?.activity ?: return onDecline()
        val keys = intents.keys.toList()
        val checked = BooleanArray(keys.size) { intents[keys[it]] == true }
        AlertDialog.Builder(activity)
            .setTitle(group.name)
            .setMultiChoiceItems(keys.map { it.name }.toTypedArray(), checked) { _, which, isChecked -> checked[which] = isChecked }
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm(keys.indices.associate { keys[it] to checked[it] }) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onDecline() }
            .setOnCancelListener { onDecline() }
            .show()
    }

    override fun createWebFileChooser(fragment: Fragment): SuperappUiRouterBridge.WebFileChooser =
        object : SuperappUiRouterBridge.WebFileChooser {
            private var pending: ValueCallback<Array<Uri>>? = null

            override fun showFileChooser(
                callback: ValueCallback<Array<Uri>>,
                params: WebChromeClient.FileChooserParams?
            ): Boolean {
                pending?.onReceiveValue(null)
                pending = callback
                val intent = params?.createIntent()
                    ?: Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
                return runCatching {
                    @Suppress("DEPRECATION")
                    fragment.startActivityForResult(intent, FILE_CHOOSER_REQUEST_CODE)
                }.onFailure { pending = null; callback.onReceiveValue(null) }.isSuccess
            }

            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
                if (requestCode != FILE_CHOOSER_REQUEST_CODE) return false
                pending?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
                pending = null
                return true
            }
        }

    override fun getFriendSelectedResult(intent: Intent?): List<UserId>? =
        intent?.getLongArrayExtra(EXTRA_SELECTED_FRIENDS)?.map { UserId(it) }

    override fun openBannedScreen(banInfo: BanInfo) = Unit

    /** The system's share sheet over the current screen, its result reported under [requestCode]. */
    override fun shareLinkWithResult(app: WebApiApplication?, url: String, requestCode: Int) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
        @Suppress("DEPRECATION")
        runCatching { fragment?.startActivityForResult(Intent.createChooser(send, app?.title), requestCode) }
    }

    override fun shareVkApp(app: WebApiApplication, url: String, requestCode: Int) = shareLinkWithResult(app, url, requestCode)

    override fun openDebugLogs(context: Context) = Unit

    companion object {
        const val FILE_CHOOSER_REQUEST_CODE = 0x3f1
        const val EXTRA_SELECTED_FRIENDS = "selected_friends"
    }
}
