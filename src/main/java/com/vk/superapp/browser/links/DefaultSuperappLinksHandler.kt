/*
 * Sends a URL to the right screen. Links on a VK host are acted on directly by their first path
 * segment or resolved through the superapp API into a web app. Every other link, and every failed
 * resolve, goes to openLinkInExternalApp. Rx work is added to the caller's disposables, so
 * disposing them cancels it.
 */
package com.vk.superapp.browser.links

import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.vk.auth.internal.AuthLibBridge
import com.vk.core.extensions.addTo
import com.vk.core.extensions.toActivitySafe
import com.vk.core.util.VkLinkUtils
import com.vk.superapp.bridges.SuperappUiRouterBridge
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappLinksBridge
import com.vk.superapp.bridges.superappUiRouter
import com.vk.superapp.browser.utils.VkBrowserUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable

open class DefaultSuperappLinksHandler : SuperappLinksHandler {

    override fun handleLink(context: Context, url: String, disposables: CompositeDisposable): Boolean {
        // For VK hosts the result is always true, even while the resolve is still pending; for
        // other hosts it is whatever the external open reports.
        val handled = if (VkLinkUtils.isVKHost(url)) {
            val isRedirectToGooglePlayLink = Uri.parse(url).pathSegments
                ?.getOrNull(0)?.let { item ->
                    when (item) {
                        "validate_phone" -> {
                            // Phone validation needs a FragmentActivity; without one the chain
                            // yields null, which becomes false, so the link is resolved instead.
                            context.toActivitySafe()
                                ?.let { it as? FragmentActivity }
                                ?.let { activity ->
                                    AuthLibBridge.phoneValidationManager
                                        .verifyUserPhone(activity, canChange = false, presetPhoneExists = true)
                                        .addTo(disposables)
                                    true
                                }
                        }
                        "services" -> superappUiRouter.openVkApps(context)
                            .let { true }
                        else -> null
                    }
                } ?: false
            if (isRedirectToGooglePlayLink) {
                return true
            } else {
                resolveAndOpenLink(context, url, disposables)
                true
            }
        } else {
            openLinkInExternalApp(context, url)
        }

        return handled
    }

    private fun resolveAndOpenLink(context: Context, url: String, disposables: CompositeDisposable) {
        // On success the resolved app opens as a web app; if that screen fails, goes to the
        // background, or the request errors, the URL goes to the external opener.
        superappApi.app.sendAppResolveByUrl(url)
            .subscribe(
                { result ->
                    superappUiRouter.openWebApp(
                        app = result.app,
                        embeddedUrl = result.embeddedUrl,
                        groupId = result.groupId,
                        null,
                        callback = object : SuperappUiRouterBridge.OpenCallback {
                            override fun onScreenFailed() {
                                openLinkInExternalApp(context, url)
                            }

                            override fun onBackground() {
                                openLinkInExternalApp(context, url)
                            }
                        }
                    )
                },
                { openLinkInExternalApp(context, url) },
            )
            .addTo(disposables)
    }

    /**
     * Open so subclasses can replace the fallback used for non-VK hosts and for every resolve
     * failure.
     */
    protected open fun openLinkInExternalApp(context: Context, url: String): Boolean {
        return VkBrowserUtils.openLinkInAppOrBridge(context, superappLinksBridge, url)
    }
}
