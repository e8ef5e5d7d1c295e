package ru.pelraro.ui.auth.universal.vkidbindpromo.implementations

import kotlinx.coroutines.CoroutineScope
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.Configuration
import ru.pelraro.logic.content.DataManager
import ru.pelraro.ui.promosheet.PromoSheet
import ru.pelraro.ui.promosheet.PromoSheetProvider
import ru.pelraro.util.analytics.interactor_analytics.InteractorAnalyticsProvider
import ru.pelraro.util.feature.MailFeatureProvider
import ru.pelraro.util.shared_prefs.SharedPreferencesProvider
import ru.pelraro.util.vk_account.VkAccountProvider

/**
 * Offers once per mailbox to bind it to the VK ID signed in on the device, when the promo is on,
 * a VK ID is there and the mailbox is not bound yet. An unknown bind state gives null.
 */
class EmailBinderPromoSheetProvider(
    private val coroutineScope: CoroutineScope,
    private val config: Configuration.VKIDBindEmailPromoConfig,
    private val vkAccountProvider: VkAccountProvider,
    private val dataManager: DataManager,
    private val mailFeatureProvider: MailFeatureProvider,
    private val sharedPreferencesProvider: SharedPreferencesProvider,
    private val analyticsProvider: InteractorAnalyticsProvider,
    private val mailAppAnalytics: MailAppAnalytics,
    private val socialBindInfoProvider: SocialBindInfoProvider
) : PromoSheetProvider {

    override suspend fun shouldShow(): Boolean? {
        if (!config.isEnabled) return false
        val login = currentLogin() ?: return false
        if (sharedPreferencesProvider.get(PREFS, KEY_SHOWN + login, Boolean::class.javaObjectType) == true) return false
        if (vkAccountProvider.fetchSilentAuthInfo() == null) return false
        val hasBind = socialBindInfoProvider.hasBind(login) ?: return null
        return !hasBind
    }

    override fun createSheet(): PromoSheet {
        currentLogin()?.let { sharedPreferencesProvider.put(PREFS, KEY_SHOWN + it, true) }
        return VKIDBindDefaultPromo.newInstance()
    }

    override fun dismiss() = Unit

    private fun currentLogin(): String? = dataManager.mailboxContext?.profile?.login

    private companion object {
        const val PREFS = "vkid_bind_email_promo"
        const val KEY_SHOWN = "shown_"
    }
}
