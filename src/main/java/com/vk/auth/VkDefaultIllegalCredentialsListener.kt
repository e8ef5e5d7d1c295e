/*
 * Handles API credential errors by logging the user out through superappAuth, then optionally
 * showing a ban screen or the passport, and finally running the caller's callback. Both handlers
 * share one guard: calls from ignored or god methods are skipped, and nothing happens when no
 * access token is stored. Both handlers are synchronized on the listener instance, so two error
 * reports never run their logout sequences at the same time.
 */
package com.vk.auth

import android.content.Context
import android.content.Intent
import com.vk.api.sdk.VKApiIllegalCredentialsListener
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.vkui.VkAuthBrowserFragment
import com.vk.core.extensions.startActivityWithNewTaskFlag
import com.vk.superapp.bridges.LogoutReason
import com.vk.superapp.bridges.superappAuth
import com.vk.superapp.browser.ui.VkBrowserActivity
import com.vk.superapp.core.api.models.BanInfo
import org.json.JSONObject

open class VkDefaultIllegalCredentialsListener(
    protected val context: Context,
    protected val openBanScreenOnUserBanned: Boolean = false,
    protected val openPassportOnUserDeactivated: Boolean = false,
    protected val onIllegalCredentialsAction: () -> Unit = {}
) : VKApiIllegalCredentialsListener {

    @Synchronized
    override fun onInvalidCredentials(methodName: String?, userBanInfo: JSONObject?) {
        if (methodName !in ignoredMethodNames && !isGodMethod(methodName)) {
            val currentAccessToken = accessToken
            // With no token there is no session to end, so the method returns early and the
            // callback does not run either.
            if (currentAccessToken.isNullOrBlank()) {
                return
            }

            var banInfo: BanInfo? = null

            // A non-null userBanInfo means the user is banned: the parsed ban info is handed to
            // superappAuth before logout is called.
            val logoutReason = if (userBanInfo != null) {
                banInfo = BanInfo.parse(userBanInfo)
                superappAuth.setBanInfo(banInfo)
                LogoutReason.USER_BANNED
            } else {
                LogoutReason.AT_EXPIRED
            }

            superappAuth.logout(logoutReason)

            // banInfo is only non-null in the banned branch, so an expired token never opens the
            // ban screen.
            if (openBanScreenOnUserBanned && banInfo != null) {
                val prepareInfo = VkBrowserActivity.createIntent(
                    context,
                    VkAuthBrowserFragment::class.java,
                    VkAuthBrowserFragment.createArgsForBanedUser(banInfo)
                )
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

                context.startActivityWithNewTaskFlag(prepareInfo)
            }

            // Runs after logout and any screen launch, whichever reason applied.
            onIllegalCredentialsAction()
        }
    }

    @Synchronized
    override fun onUserDeactivated(methodName: String?) {
        if (methodName !in ignoredMethodNames && !isGodMethod(methodName)) {
            val currentAccessToken = accessToken
            if (currentAccessToken.isNullOrBlank()) {
                return
            }
            superappAuth.logout(LogoutReason.USER_DEACTIVATED)
            if (openPassportOnUserDeactivated) {
                VkClientAuthLib.openPassport(context, currentAccessToken)
            }

            onIllegalCredentialsAction()
        }
    }

    protected val accessToken: String?
        get() = superappAuth.getAuth().accessToken

    // Subclasses override this to exempt more method names. The default exempts none.
    protected open fun isGodMethod(methodName: String?): Boolean = false

    companion object {
        // Methods whose credential errors must not trigger a logout
        private val ignoredMethodNames = arrayOf(
            "auth.logout"
        )
    }
}
