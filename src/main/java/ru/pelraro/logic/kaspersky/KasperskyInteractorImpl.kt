/*
 * Handles the Kaspersky logo, the promo and the feature-is-coming popup. Logo clicks and popup
 * closes open a link through the Navigator, and logo impressions and clicks are reported to
 * analytics. Both enable and reset notify the registered listeners and emit on comingSoonFlow. The
 * promo is offered only while the persisted shown count is zero, so onPromoShown is what switches
 * shouldShowPromo off.
 */
package ru.pelraro.logic.kaspersky

import android.content.Context
import com.fly.app.mail.R
import java.util.Collections
import kotlinx.coroutines.flow.MutableStateFlow
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.arbiter.SuccessObserver
import ru.pelraro.config.Configuration
import ru.pelraro.kaspersky.KasperskyInteractor
import ru.pelraro.kaspersky.LogoState
import ru.pelraro.kaspersky.PromoType
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.logic.navigation.NavigatorPendingAction
import ru.pelraro.logic.navigation.executor.ContextExecutor
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.march.viewmodel.MutableEventFlow
import ru.pelraro.utils.StringResolver

class KasperskyInteractorImpl(
    private val stringResolver: StringResolver,
    private val navigator: Navigator,
    private val contextExecutor: ContextExecutor<Context>,
    private val analytics: MailAppAnalytics,
    private val kasperskyPreferences: KasperskyPreferences,
    private val kasperskyConfig: Configuration.KasperskyConfig
) : KasperskyInteractor {

    override val comingSoonFlow = MutableEventFlow<Unit>()

    /**
     * The logo is always enabled. Its active flag is read from config once, at construction, and
     * is never updated here.
     */
    override val logoState: MutableStateFlow<LogoState> =
        MutableStateFlow(LogoState(enabled = true, active = kasperskyConfig.isAntivirusItemEnabled()))

    /**
     * The list is wrapped so that concurrent add and remove calls keep it consistent.
     */
    private val featureIsComingListeners = Collections.synchronizedList(mutableListOf<KasperskyInteractor.FeatureIsComingListener>())

    /**
     * Navigation resolves asynchronously. Any pending action it yields is performed on the main
     * thread with the context executor, and a null result does nothing.
     */
    private fun openUrl(url: String) {
        navigator.navigate(url)
            .observe(Schedulers.mainThread(), object : SuccessObserver<NavigatorPendingAction?>() {
                override fun onDone(result: NavigatorPendingAction?) {
                    result?.perform(contextExecutor)
                }
            })
    }

    /**
     * This has the same effect as reset: each listener is notified first, then comingSoonFlow
     * emits.
     */
    override fun enable() {
        featureIsComingListeners.forEach { it.onFeatureIsComing() }
        comingSoonFlow.value = Unit
    }

    override fun onPopupClosed() {
        openUrl(kasperskyConfig.getAntivirusInfoLink())
    }

    override fun onLogoClicked(from: String) {
        openUrl(stringResolver.getString(R.string.kaspersky_link))
        analytics.onKasperskyLogoClick(from)
    }

    override fun reset() {
        featureIsComingListeners.forEach { it.onFeatureIsComing() }
        comingSoonFlow.value = Unit
    }

    override fun addFeatureIsComingListener(onFeatureIsComingListener: KasperskyInteractor.FeatureIsComingListener) {
        featureIsComingListeners.add(onFeatureIsComingListener)
    }

    /**
     * With count 0 and any type other than NONE, this is true. A count of 1, or a type of NONE,
     * gives false.
     */
    override fun shouldShowPromo(): Boolean {
        return kasperskyPreferences.promoShownCount == 0 && kasperskyConfig.getPromoType() != PromoType.NONE
    }

    override fun removeFeatureIsComingListener(onFeatureIsComingListener: KasperskyInteractor.FeatureIsComingListener) {
        featureIsComingListeners.remove(onFeatureIsComingListener)
    }

    override fun onPromoShown(promoType: String) {
        // The stored count is incremented no matter which promoType is passed.
        kasperskyPreferences.promoShownCount++
    }

    override fun onLogoShown(from: String) {
        analytics.onKasperskyLogoShown(from)
    }
}
