/*
 * Implements RestoreVkEmailHelper for one FragmentActivity. It opens the restore screens as
 * fragments that replace whatever sits in the parentViewId container. It also starts the VK ID
 * change-password flow. Every result of that flow except a user cancel restarts the activity by
 * relaunching its own intent with no animation.
 */
package ru.pelraro.ui.auth.unblockvkusers

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import com.vk.auth.changepassword.VkChangePasswordResult
import com.vk.auth.main.VkClientAuthLib
import ru.pelraro.credentialsexchanger.unblockvkusers.RestoreVkEmailHelper
import ru.pelraro.ui.auth.universal.forceauthorizationbyvkid.BeforeRecoveryForceVKIDAuthFragment
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "RestoreVkEmailHelperDelegate")
internal class RestoreVkEmailHelperDelegate(
    private val activity: FragmentActivity,
    @IdRes
    private val parentViewId: Int
) : RestoreVkEmailHelper {
    /**
     * Each screen uses its own tag and back-stack name, so the web view and restore transactions
     * can be told apart.
     */
    private val restoreFragmentTag = "go_to_restore_fragment_tag"
    private val restoreFragmentName = "go_to_restore_fragment_name"
    private val webViewFragmentTag = "unblock_vk_email_webview_fragment_tag"
    private val webViewFragmentName = "unblock_vk_email_webview_fragment_name"
    private val log = Log.getLog(RestoreVkEmailHelperDelegate::class.java)

    /**
     * The result arrives later through the two method references, so the log line runs before
     * either callback.
     */
    override fun cancelRestoreEmail() {
        VkClientAuthLib.changePassword(activity,
            ::onChangePass,
            ::onErrorChangePass)
        log.d("Start VkClientAuthLib.changePassword")
    }

    private fun onErrorChangePass(errorResult: VkChangePasswordResult.Error) {
        // A cancel only logs and leaves the current screen in place; not-authorized, unknown
        // errors and success all end in restartActivity.
        when (errorResult) {
            is VkChangePasswordResult.Error.Cancelled -> log.d("VK ID change password cancel")
            is VkChangePasswordResult.Error.NotAuthorized -> onNotAuthorized()
            else -> onUnknownError()
        }
    }

    /**
     * Starts the activity's current intent again and finishes this instance. Passing 0, 0 right
     * after finish suppresses the transition animation.
     */
    private fun restartActivity() {
        val intent = activity.intent
        activity.startActivity(intent)
        activity.finish()
        @Suppress("DEPRECATION")
        activity.overridePendingTransition(0, 0)
    }

    private fun onNotAuthorized() {
        log.d("VK ID change password not autorized error")
        restartActivity()
    }

    private fun onChangePass() {
        onChangePasswordSuccess()
    }

    private fun onChangePasswordSuccess() {
        log.d("VK ID change password success")
        restartActivity()
    }

    private fun onUnknownError() {
        log.d("VK ID change password unknown error")
        restartActivity()
    }

    /**
     * Replace removes the fragment currently in the container. With addToBackStack, pressing back
     * returns to that fragment.
     */
    override fun openRestoreEmailScreen(failUrl: String, addToBackStack: Boolean) {
        val fragment = UnblockUsersWebViewFragment.newInstance(failUrl)
        val fragTransaction = activity.supportFragmentManager.beginTransaction()
            .replace(parentViewId, fragment, webViewFragmentTag)
        if (addToBackStack) {
            fragTransaction.addToBackStack(webViewFragmentName)
        }
        // This commit does not throw after state is saved, but the transaction can be lost if the
        // activity is later restored.
        fragTransaction.commitAllowingStateLoss()
        log.d("Open UnblockUsersWebViewFragment")
    }

    override fun openRestoreEmailScreenForBlockedEmail(
        blockedEmail: String,
        failUrl: String,
        addToBackStack: Boolean
    ) {
        val fragment = BeforeRecoveryForceVKIDAuthFragment.newInstance(blockedEmail, failUrl)
        val fragTransaction = activity.supportFragmentManager.beginTransaction()
            .replace(parentViewId, fragment, restoreFragmentTag)
        if (addToBackStack) {
            fragTransaction.addToBackStack(restoreFragmentName)
        }
        fragTransaction.commitAllowingStateLoss()
        log.d("Open BeforeRecoveryForceVKIDAuthFragment")
    }
}
