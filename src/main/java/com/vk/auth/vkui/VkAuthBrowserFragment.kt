/*
 * Hosts the VK UI web pages used during authorization (account restore, the blocked-account page
 * and the passport page) inside a browser fragment. The companion builders put a page URL and
 * credentials into the argument bundle, and provideBridge reads them back to override what the JS
 * bridge would otherwise use. The closer getter wraps the assigned closer so that auth callbacks
 * fire, and after a logout the login screen can be reopened. A lazily created lifecycle helper
 * follows resume, visibility and view creation to style the status bar.
 */
package com.vk.auth.vkui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.vk.auth.AuthIntentHelper
import com.vk.auth.main.AuthLib
import com.vk.auth.main.VkClientAuthActivity
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.utils.VkAuthFragmentLifeCycle
import com.vk.core.extensions.startActivityWithNewTaskFlag
import com.vk.core.util.KeyboardUtils
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.bridges.dto.AuthData
import com.vk.superapp.bridges.superappUi
import com.vk.superapp.browser.internal.bridges.js.JsVkOverridenAuthBridge
import com.vk.superapp.browser.internal.delegates.data.VkUiCloseData
import com.vk.superapp.browser.internal.utils.VkUiAppIds
import com.vk.superapp.browser.ui.VkBrowserFragment
import com.vk.superapp.core.api.models.BanInfo
import com.vk.superapp.core.extensions.closePath
import com.vk.superapp.core.utils.ThreadUtils

internal open class VkAuthBrowserFragment : VkBrowserFragment() {

    companion object {
        fun createArgsForRestore(
            accessToken: String? = null,
            urlFrom: String? = null,
            login: String? = null
        ): Bundle {
            val url = Uri.Builder()
                .scheme("https")
                .authority(VkClientAuthLib.vkUiHost)
                .appendPath("restore")
                .closePath()
                .apply {
                    if (!TextUtils.isEmpty(urlFrom)) {
                        val uri = Uri.parse(urlFrom)
                        uri.queryParameterNames.forEach { key ->
                            appendQueryParameter(key, uri.getQueryParameter(key))
                        }
                    }

                    if (!TextUtils.isEmpty(login)) {
                        appendQueryParameter("login", login)
                    }
                }
                .build()
                .toString()
            return createArgs(url).apply {
                putString("accessToken", accessToken)
            }
        }

        /**
         * A null memberName becomes an empty first_name parameter; the token and secret go into
         * the arguments, so the bridge uses them instead of its own auth data.
         */
        fun createArgsForBanedUser(banInfo: BanInfo): Bundle {
            val url = Uri.Builder()
                .scheme("https")
                .authority(VkClientAuthLib.vkUiHost)
                .appendPath(VkUiAppIds.APP_ID_BLOCKED.path)
                .closePath()
                .appendQueryParameter("first_name", banInfo.memberName ?: "")
                .build()
                .toString()
            return createArgs(url).apply {
                putString("accessToken", banInfo.accessToken)
                putString("secret", banInfo.secret)
            }
        }

        fun createArgsForPassport(
            accessToken: String?,
            authCredentials: VkAuthCredentials?,
            forceCloseOnAuth: Boolean
        ): Bundle {
            val url = VkClientAuthLib.passportUrl
            return createArgs(url).apply {
                putString("accessToken", accessToken)
                putParcelable("authCredentials", authCredentials)
                // Read back in provideBridge; when forceCloseOnAuth is true, the bridge's
                // close-on-auth value is turned to false there.
                putBoolean("keepAlive", forceCloseOnAuth)
            }
        }
    }

    // The getter wraps the assigned closer: auth callbacks are notified and the login screen
    // may be reopened around the actual close.
    override var closer: (VkUiCloseData) -> Unit = { activity?.onBackPressed() }
        get() = { closeData ->
            val tryOpenRegistered = when (closeData) {
                is VkUiCloseData.Logout -> {
                    // Only a logout asking for login and password yields a context-intent pair;
                    // single-top plus clear-top reuses an existing VkClientAuthActivity instead of
                    // stacking a new one.
                    if (closeData.showLoginPassword) {
                        requireContext().let { context ->
                            val intent = Intent(context, VkClientAuthActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            // requireContext is resolved here, before posting to the UI thread,
                            // and throws if the fragment is no longer attached.
                            context to AuthIntentHelper.putOpenLoginPass(intent, true)
                        }
                    } else {
                        null
                    }
                }
                is VkUiCloseData.Auth -> {
                    // Callbacks are notified synchronously on the calling thread, before the close
                    // itself is posted.
                    AuthLib.forEachCallback { it.onAuth(closeData.authResult) }
                    null
                }
                else -> null
            }

            ThreadUtils.runUiThread {
                // field is the assigned closer; it runs before the login activity is started, both
                // on the UI thread.
                field(closeData)
                tryOpenRegistered?.let { (context, intent) ->
                    context.startActivityWithNewTaskFlag(intent)
                }
            }
        }

    /**
     * Lazy, so the helper is created on first use in a lifecycle callback, not during
     * construction.
     */
    private val closerDelegate by lazy { StatusBarLifeCycle(this) }

    private class StatusBarLifeCycle(fragment: VkAuthBrowserFragment) :
        VkAuthFragmentLifeCycle(fragment) {
        /**
         * The navigation bar is left as it is.
         */
        override fun updateNavigationBar(value: Boolean) = Unit
        override fun updateStatusBar(value: Boolean) {
            super.updateStatusBar(value)
            // After the base update, the status bar is set light whenever the superapp dark theme
            // is inactive.
            setStatusBarIsLight(!superappUi.isDarkThemeActive())
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        closerDelegate.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
        closerDelegate.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closerDelegate.onViewCreated(view)
        KeyboardUtils.hideKeyboard(view)
    }

    /**
     * Each lambda gets the bridge's default value as it and returns either an override taken from
     * the arguments or that default.
     */
    override fun provideBridge(): JsVkOverridenAuthBridge = JsVkOverridenAuthBridge(presenter, {
        arguments?.getString("accessToken")?.let {
            // A stored access token replaces the bridge's auth data, with UserId.DEFAULT and zeros
            // for the numeric fields; with no token, the default is kept.
            AuthData(it, UserId.DEFAULT, arguments?.getString("secret"), 0, 0L)
        } ?: it
    }, {
        arguments?.getParcelable<VkAuthCredentials>("authCredentials") ?: it
    }, {
        // Returns false whenever keepAlive was stored as true; otherwise it passes the bridge's
        // value through unchanged.
        !((arguments?.getBoolean("keepAlive", false) ?: false) == true) && it
    })
}
