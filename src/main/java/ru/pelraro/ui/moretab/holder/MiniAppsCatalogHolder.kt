/*
 * Supplies the mini-apps catalog entry when the feature provider supports it. Both its shown and
 * clicked analytics events carry the VK login state.
 */
package ru.pelraro.ui.moretab.holder

import com.vk.auth.main.VkClientAuthLib
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.interactor.FeatureSupportProvider
import ru.pelraro.ui.moretab.MoreTabListItem
import ru.pelraro.ui.moretab.MoreTabListItemsFactory
import ru.pelraro.ui.moretab.MoreTabNavigator
import ru.pelraro.util.log.Log

class MiniAppsCatalogHolder(
        private val factory: MoreTabListItemsFactory,
        private val featureSupportProvider: FeatureSupportProvider,
        private val analytics: MailAppAnalytics,
        private val navigator: MoreTabNavigator,
) : Holder {

    override fun create(): MoreTabListItem {
        // Read once per create call. The click handler reuses this value, so a later login or
        // logout is not reflected until the item is rebuilt.
        val isLoggedIn = VkClientAuthLib.isLoggedIn()
        analytics.moreTabMiniAppsCatalogShown(isLoggedIn)
        return factory.createMiniAppsItem {
            log.i("Miniapps catalog clicked")
            navigator.openMiniApps()
            analytics.moreTabOnMiniAppsCatalogClicked(isLoggedIn)
        }
    }

    override fun isAvailable(): Boolean {
        return featureSupportProvider.isMiniAppsCatalogSupported()
    }

    companion object {
        private val log = Log.getLog(MiniAppsCatalogHolder::class.java)
    }
}
