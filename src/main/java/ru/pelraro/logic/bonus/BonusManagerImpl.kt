/*
 * Stores bonus preferences in the default shared preferences and computes where to promote the
 * feature. A promotion spot shows only when the bonus feature is enabled, its remote config toggle
 * is on and its local preference is still at the default true. The disable methods and
 * clearPromotions write false to those preferences. Cache files live in the app cache directory,
 * one per login.
 */
package ru.pelraro.logic.bonus

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.impl.CommonDataManager
import java.io.File

class BonusManagerImpl(private val context: Context) : BonusManager {

    /**
     * Lazy, so the preferences are fetched on first use rather than at construction.
     */
    private val prefs: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    override fun clearPromotions() {
        disableToolbarPromo()
        disablePromoView()
        // The sidebar preference is written directly, while the toolbar one goes through
        // disableToolbarPromo and may not be written.
        prefs.edit().putBoolean(KEY_PROMOTE_BONUS_OFFLINE_WITH_STAR_IN_SIDEBAR, false).apply()
    }

    override fun hasCachedBonuses(context: Context, login: String): Boolean =
            cacheFileFor(context, login).let { it.exists() && it.isFile && it.length() > 0 }

    override fun isBonusFeatureEnabled(): Boolean =
            CommonDataManager.getInstance(context).hasFeature(MailFeature.bonusOffline, context)

    override fun getPromoInfo(): BonusManager.PromoInfo {
        // Inside the block, this is the feature flag; with it off, every spot is false without
        // reading configuration or preferences.
        with(isBonusFeatureEnabled()) {
            if (!this) {
                return BonusManager.PromoInfo(false, false, false)
            }

            val configuration = ConfigurationRepository.from(context).configuration

            return BonusManager.PromoInfo(
                    shouldPromoteInToolbar = configuration.bonusOfflinePromoConfig.isToolbarPromoEnabled && prefs.getBoolean(KEY_PROMOTE_BONUS_OFFLINE_IN_TOOLBAR, true),
                    shouldPromoteWithPromoViewButton = configuration.bonusOfflinePromoConfig.isPromoViewEnabled && prefs.getBoolean(KEY_PROMOTE_BONUS_OFFLINE_WITH_PROMO_VIEW, true),
                    shouldPromoteWithIconInSidebar = configuration.bonusOfflinePromoConfig.isSidebarStarEnabled && prefs.getBoolean(KEY_PROMOTE_BONUS_OFFLINE_WITH_STAR_IN_SIDEBAR, true)
            )
        }
    }

    override fun updateLastSyncTime() {
        prefs.edit().putLong(KEY_LAST_BONUS_OFFLINE_SYNC, System.currentTimeMillis()).apply()
    }

    override fun acceptTerms() {
        prefs.edit().putBoolean(KEY_OFFLINE_BONUSES_USER_AGREEMENT_ACCEPTED, true).apply()
    }

    override fun cacheFileFor(context: Context, login: String): File =
            File(context.cacheDir, "${login}_bonuses$JSON_EXTENSION")

    override fun isTermsAccepted(): Boolean =
            prefs.getBoolean(KEY_OFFLINE_BONUSES_USER_AGREEMENT_ACCEPTED, false)

    fun disableToolbarPromo() {
        // Writes false only when the toolbar is currently promoted, so with the feature or its
        // remote toggle off, the stored preference stays as it was.
        with(getPromoInfo().shouldPromoteInToolbar) {
            if (this) {
                prefs.edit()
                        .putBoolean(KEY_PROMOTE_BONUS_OFFLINE_IN_TOOLBAR, false)
                        .apply()
            }
        }
    }

    fun disablePromoView() {
        prefs.edit()
                .putBoolean(KEY_PROMOTE_BONUS_OFFLINE_WITH_PROMO_VIEW, false)
                .apply()
    }

    companion object {
        private const val KEY_PROMOTE_BONUS_OFFLINE_IN_TOOLBAR = "promote_bonus_offline_in_toolbar"
        private const val KEY_PROMOTE_BONUS_OFFLINE_WITH_PROMO_VIEW = "promote_bonus_offline_with_promo_view"
        private const val KEY_PROMOTE_BONUS_OFFLINE_WITH_STAR_IN_SIDEBAR = "promote_bonus_offline_with_star_in_sidebar"
        private const val KEY_LAST_BONUS_OFFLINE_SYNC = "last_bonus_offline_sync"
        private const val KEY_OFFLINE_BONUSES_USER_AGREEMENT_ACCEPTED = "bonus_offline_terms_of_the_agreement_accepted"
        private const val JSON_EXTENSION = ".json"
    }
}
