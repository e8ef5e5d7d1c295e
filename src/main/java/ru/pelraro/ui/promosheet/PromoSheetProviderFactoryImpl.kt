package ru.pelraro.ui.promosheet

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.config.Configuration
import ru.pelraro.kaspersky.KasperskyInteractor
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.security.checkup.SecurityCheckupInteractor
import ru.pelraro.survey.CsatInteractor
import ru.pelraro.survey.SurveyConfig
import ru.pelraro.ui.auth.universal.vkidbindpromo.implementations.EmailBinderPromoSheetProvider
import ru.pelraro.ui.auth.universal.vkidbindpromo.implementations.SocialBindInfoProvider
import ru.pelraro.ui.dialogs.metathreadpromo.MetaThreadsPromoSheetProvider
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortManager
import ru.pelraro.ui.multiaccpromo.MultiAccPromoSheetProvider
import ru.pelraro.ui.promosheet.bgpermission.BackgroundPermissionPromoSheetProvider
import ru.pelraro.ui.promosheet.marusia.MarusiaPromoSheetProvider
import ru.pelraro.ui.promosheet.omicronpromo.OmicronPromoSheetProvider
import ru.pelraro.ui.promosheet.widget.CalendarWidgetPromoSheetProvider
import ru.pelraro.util.analytics.interactor_analytics.InteractorAnalyticsProvider
import ru.pelraro.util.feature.MailFeatureProvider
import ru.pelraro.util.shared_prefs.SharedPreferencesProvider
import ru.pelraro.util.vk_account.VkAccountProvider
import ru.pelraro.utils.TimeProvider

/**
 * Receives every dependency that any concrete provider needs and passes each provider only its own
 * subset. Each create call builds a new provider, and nothing is cached, so calling a method twice
 * gives two independent instances.
 */
class PromoSheetProviderFactoryImpl(
    private val config: Configuration,
    private val dataManager: DataManager,
    private val accountManagerWrapper: AccountManagerWrapper,
    private val smartSortManager: SmartSortManager,
    private val appContext: Context,
    private val kasperskyInteractor: KasperskyInteractor,
    private val vkAccountProvider: VkAccountProvider,
    private val mailFeatureProvider: MailFeatureProvider,
    private val sharedPreferencesProvider: SharedPreferencesProvider,
    private val analyticsProvider: InteractorAnalyticsProvider,
    private val mailAppAnalytics: MailAppAnalytics,
    private val csatConfig: SurveyConfig,
    private val csatInteractor: CsatInteractor,
    private val securityCheckupInteractor: SecurityCheckupInteractor,
    private val socialBindInfoProvider: SocialBindInfoProvider,
    private val timeProvider: TimeProvider
) : PromoSheetProviderFactory {

    /**
     * Needs only the application context and Configuration.
     */
    override fun createMarusiaProvider(): PromoSheetProvider = MarusiaPromoSheetProvider(appContext, config)

    /**
     * Also gets mailAppAnalytics, so this provider can report events itself.
     */
    override fun createOmicronProvider(): PromoSheetProvider = OmicronPromoSheetProvider(appContext, config, mailAppAnalytics)

    /**
     * Gets dataManager and accountManagerWrapper in addition to the context and Configuration.
     */
    override fun createNpcProvider(): PromoSheetProvider = NpcPromoSheetProvider(appContext, config, dataManager, accountManagerWrapper)

    /**
     * The only provider built with timeProvider, which gives it a clock it can query.
     */
    override fun createBackgroundPermissionProvider(): PromoSheetProvider = BackgroundPermissionPromoSheetProvider(appContext, timeProvider, mailAppAnalytics, config)

    /**
     * Gets smartSortManager and dataManager along with the Configuration and context.
     */
    override fun createMetaThreadsProvider(): PromoSheetProvider = MetaThreadsPromoSheetProvider(config, dataManager, smartSortManager, appContext)

    /**
     * The VK ID bind promo config is read from Configuration at call time rather than at
     * construction, so each new provider sees the current config. The caller's coroutineScope
     * comes first in the argument list.
     */
    override fun createEmailBinderProvider(coroutineScope: CoroutineScope): PromoSheetProvider = EmailBinderPromoSheetProvider(coroutineScope, config.getVkIdBindPromoConfig(), vkAccountProvider, dataManager, mailFeatureProvider, sharedPreferencesProvider, analyticsProvider, mailAppAnalytics, socialBindInfoProvider)

    override fun createMultiAccProvider(): PromoSheetProvider = MultiAccPromoSheetProvider(appContext, config, dataManager)

    /**
     * Like the email binder provider, it gets only its own part of Configuration, read at call
     * time, together with the interactor.
     */
    override fun createKasperskyProvider(): PromoSheetProvider = KasperskyPromoSheetProvider(kasperskyInteractor, config.getKasperskyConfig())

    /**
     * Depends only on the interactor, which both makes the show decision and records dismissal.
     */
    override fun createSecurityCheckupProvider(): PromoSheetProvider = SecurityCheckupPromoSheetProvider(securityCheckupInteractor)

    /**
     * Uses the separate csatConfig survey config instead of the general Configuration.
     */
    override fun createCsatFeedbackProvider(): PromoSheetProvider = CsatFeedbackSheetProvider(csatConfig, csatInteractor)

    /**
     * Takes the same context, Configuration and analytics as the Omicron provider.
     */
    override fun createCalendarWidgetProvider(): PromoSheetProvider = CalendarWidgetPromoSheetProvider(appContext, config, mailAppAnalytics)
}
