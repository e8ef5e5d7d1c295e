/*
 * Builds and shows a full-screen consent bottom sheet for a sub-app sign-in, listing which party
 * sends data to which. showConsentData assembles the consent entries from the constructor's scope
 * lists and the sub-app info. It then inflates the scopes layout, wires the consent view with the
 * avatar, the data and the legal-link opener, and shows the sheet. Scopes for the first entry come
 * from a request whose result is cached on this instance.
 */
package com.vk.auth.ui.subapp

import androidx.fragment.app.FragmentActivity
import com.vk.auth.client.R
import com.vk.auth.main.LegalInfoOpenerDelegate
import com.vk.auth.ui.VkAuthToolbar
import com.vk.auth.ui.consent.VkConsentScreenContract
import com.vk.auth.ui.consent.VkConsentView
import com.vk.auth.utils.VkConnectToolbarUtils
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.ui.bottomsheet.internal.ConsentSnapStrategy
import com.vk.core.util.Screen
import com.vk.superapp.api.dto.auth.VkAuthAppScope
import com.vk.superapp.api.dto.auth.VkAuthSubAppInfo
import com.vk.superapp.bridges.superappApi
import com.vk.superapp.bridges.superappAuth
import com.vk.superapp.ext.styledSak
import io.reactivex.rxjava3.core.Observable

internal class VKSubAppConsentDelegate(
    private val activity: FragmentActivity,
    private val scopeServiceToSubApp: List<VkAuthAppScope>,
    private val scopeConnectToSubApp: List<VkAuthAppScope>,
    private val subAppInfo: VkAuthSubAppInfo
) {

    private val legalInfoOpenerDelegate = LegalInfoOpenerDelegate(activity)

    /**
     * Null until the first getAppScopes emission is stored. It is volatile because the write
     * happens on whichever thread emits, while reads happen wherever the observable is built.
     */
    @Volatile
    private var cachedScopes: List<VkAuthAppScope>? = null

    // Serves the app scopes from the cache, loading and caching them on first use
    private fun getScopeServiceToConnectCacheObservable(): Observable<List<VkAuthAppScope>> {
        // The cache is read when this function is called, not on subscription, so calls made
        // before the first emission each start their own request.
        return cachedScopes?.let { Observable.just(it) }
            ?: superappApi.auth
                .getAppScopes()
                .doOnNext { cachedScopes = it }
    }

    /**
     * Up to three entries are built in a fixed order, and null placeholders are dropped by
     * filterNotNull. The entries are VK app to VK ID (only when the flag is true), VK app to the
     * trusted app, and VK ID to the trusted app. For example, with the flag true, an empty
     * scopeServiceToSubApp and a non-empty scopeConnectToSubApp, the sheet shows two entries: the
     * cached-scope one and the VK ID one.
     */
    fun showConsentData(needScopeServiceToConnectCache: Boolean) {
        val nameVkId = activity.getString(R.string.vk_connect_consent_connect_name_vkid)
        val nameVkApp = activity.getString(R.string.app_name)
        val nameTrustedApp = subAppInfo.name
        val data = VkConsentScreenContract.Data(
            appName = nameTrustedApp,
            appIcon = VkConsentScreenContract.ServiceIcon.Remote(
                url = subAppInfo.icon.getImageByWidth(Screen.dp(56)).url,
                isShadowEnabled = true
            ),
            apps = listOf(
                if (needScopeServiceToConnectCache) VkConsentScreenContract.Data.ConsentApp(
                    name = nameVkApp,
                    actionName = activity.getString(R.string.vk_connect_consent_send_data, nameVkApp, nameVkId),
                    getScopesShortDescription = ::getScopeServiceToConnectCacheObservable
                ) else null,
                if (scopeServiceToSubApp.isEmpty()) null else VkConsentScreenContract.Data.ConsentApp(
                    name = nameTrustedApp,
                    actionName = activity.getString(R.string.vk_connect_consent_send_data, nameVkApp, nameTrustedApp),
                    getScopesShortDescription = { Observable.just(scopeServiceToSubApp) }
                ),
                if (scopeConnectToSubApp.isEmpty()) null else VkConsentScreenContract.Data.ConsentApp(
                    name = nameVkId,
                    actionName = activity.getString(R.string.vk_connect_consent_send_data, nameVkId, nameTrustedApp),
                    getScopesShortDescription = { Observable.just(scopeConnectToSubApp) }
                )
            ).filterNotNull(),
            isSubApp = true
        )
        // Inflated with a null parent; the bottom sheet builder receives it through setView.
        val view = activity.layoutInflater.inflate(R.layout.vk_apps_vk_connect_scopes, null).apply {
            findViewById<VkConsentView>(R.id.vk_apps_vkc_consent_view).apply {
                setAvatarUrl(superappAuth.avatarUrl)
                setConsentData(data)
                // The opener gets the same terms and privacy link providers that the consent data
                // carries.
                legalInfoOpenerDelegate.setServiceLinkProviders(data.serviceTermsLinkProvider, data.servicePrivacyLinkProvider)
                setLegalInfoOpenerDelegate(legalInfoOpenerDelegate)
            }

            findViewById<VkAuthToolbar>(R.id.vk_apps_vkc_toolbar).apply {
                setPicture(VkConnectToolbarUtils.getToolbarPicture(activity))
            }
        }

        // The sheet is built without its own toolbar and with zero content padding, because the
        // inflated layout already contains a toolbar. ConsentSnapStrategy is given the same view,
        // and the sheet is shown under the tag vkAuthSubApp.
        ModalBottomSheet.Builder(activity)
            .styledSak()
            .setView(view)
            .setContentBottomPadding(0)
            .setContentTopPadding(0)
            .setWithoutToolbar(true)
            .setBackgroundFullScreenColor(R.attr.vk_background_content)
            .fullScreen(ConsentSnapStrategy(view)).show("vkAuthSubApp")
    }

    companion object
}
