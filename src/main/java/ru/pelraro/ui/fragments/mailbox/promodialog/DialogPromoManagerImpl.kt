/*
 * Picks at most one feature promo to show over a mail screen and records which promos were
 * dismissed. onViewReady takes the promo configs for the MAILVIEW_FRAGMENT location and keeps
 * those that are not dismissed and whose conditions pass. It then takes the first whose target
 * view exists on screen and shows it if its text is found in the strings memcache. A per-feature
 * flag in the default shared preferences is written by dismissPromo and read by shouldPromote.
 */
package ru.pelraro.ui.fragments.mailbox.promodialog

import android.content.Context
import android.preference.PreferenceManager
import android.view.View
import ru.pelraro.config.Configuration.PromoFeatureConfig
import ru.pelraro.config.Configuration.PromoFeatureConfig.Location.MAILVIEW_FRAGMENT
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.cache.ResourceMemcacheImpl
import ru.pelraro.logic.markdown.ConditionChecker
import ru.pelraro.ui.fragments.mailbox.MailViewFragment
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "DialogPromoManagerImpl", logLevel = Level.D)
class DialogPromoManagerImpl(private val context: Context) : DialogPromoManager {

    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * A feature counts as promotable until dismissPromo stores false under its name, because a
     * missing key defaults to true.
     */
    private fun DialogPromoManager.MailView.shouldPromote(config: PromoFeatureConfig) =
            preferences.getBoolean(NEED_TO_PROMOTE_KEY_PREFIX + config.name, true) && config.passesConditions(this)

    private fun PromoFeatureConfig.passesConditions(mailView: DialogPromoManager.MailView): Boolean {
        if (conditions.isEmpty()) return true

        // Conditions the generic checker matches are dropped; every remaining one must hold for
        // this mail view.
        val conditionChecker = ConditionChecker(context)
        val conditions = conditions.filterNot(conditionChecker::matches)

        // If every condition matched generically, no check against the view is needed.
        if (conditions.isEmpty()) return true

        val promoConditionChecker = PromoConditionChecker(mailView)
        return promoConditionChecker.allSatisfied(conditions)
    }
    private fun DialogPromoManager.MailView.findPromoView(viewId: String): View? {
        val mailView = this
        // Resolves the configured view id name to a resource id in the app package; a name that is
        // not found gives 0.
        val id = mailView.context.resources.getIdentifier(viewId, "id", mailView.context.packageName)
        return mailView.findViewById(id)
    }

    override fun onViewReady(mailView: DialogPromoManager.MailView) {
        val promoFeaturesConfigs = ConfigurationRepository.from(context).configuration.promoFeatureConfigs
        val stringsMemcache = ConfigurationRepository.from(context).configuration.stringsMemcache
        log.d("OnViewReady! MailView: $mailView")
        if (!mailView.isPromoted) {
            log.d("Current view is promoted already, returning")
            return
        }

        // Only MailViewFragment is handled, and any other MailView implementation throws.
        when (mailView) {
            is MailViewFragment -> {
                val promoConfigs = promoFeaturesConfigs.filter { it.location == MAILVIEW_FRAGMENT }
                log.d("Searching for features that should be promoted... For current screen there are ${promoConfigs.size} promo")
                val promotedFeatures = promoConfigs
                        .filter { mailView.shouldPromote(it) }
                log.d("Promoted features size: ${promotedFeatures.size}")
                // Config order sets priority, and a feature whose target view is absent from this
                // screen is skipped in favour of the next one.
                val targetPromo = promotedFeatures.firstOrNull {
                    mailView.findPromoView(it.promotedViewId) != null
                }
                log.d("Target promo: $targetPromo")
                targetPromo?.also {
                    val text = stringsMemcache.findStringForConfig(ResourceMemcacheImpl.stringKey(it.promoTextDynamicStringKey), mailView.context.resources.configuration)
                    // A chosen promo without text ends the search; later features are not tried.
                    if (text.isNullOrBlank()) {
                        return log.w("You have to add text for promoting for ${it.name} into configuration!")
                    }
                    showPromoDialog(mailView, text, it)
                }
            }

            else -> throw IllegalStateException("You have to add another branch here for your interface implementation!")
        }
    }

    private fun showPromoDialog(
            mailView: DialogPromoManager.MailView,
            text: String,
            it: PromoFeatureConfig
    ) {
        // Without a fragment manager no dialog is shown.
        val fragmentManager = mailView.fragmentManager ?: return
        // The tag lookup stops a second promo dialog from being added while one is already
        // attached.
        if (fragmentManager.findFragmentByTag(DIALOG_TAG_PROMOTE_FEATURE) == null) {

            val dialog = PromoteViewDialog.newInstance(
                    it.name,
                    mailView.context.resources.getIdentifier(it.promotedViewId, "id", mailView.context.packageName),
                    text,
                    it.iconUrl,
                    it.isEnabled
            )
            fragmentManager
                    .beginTransaction()
                    .add(dialog, DIALOG_TAG_PROMOTE_FEATURE)
                    .commit()
        }
    }

    /**
     * The flag is written with apply(), so the change is visible in memory at once and saved to
     * disk asynchronously.
     */
    fun dismissPromo(featureName: String) {
        preferences
                .edit()
                .putBoolean(NEED_TO_PROMOTE_KEY_PREFIX + featureName, false)
                .apply()
    }

    companion object {
        private val log = Log.getLog(DialogPromoManagerImpl::class.java)
        private const val DIALOG_TAG_PROMOTE_FEATURE = "dialog_promote_feature"
        private const val NEED_TO_PROMOTE_KEY_PREFIX = "need_to_promote_feature_"
    }
}
