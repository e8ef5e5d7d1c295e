/*
 * Hilt module that builds the interactors and helpers the view model component injects. Each
 * provider takes shared dependencies such as DataManager, ConfigurationRepository, analytics, the
 * application Context or a qualified dispatcher, and passes them, or values read from them, to an
 * implementation class. Several providers read dataManager.mailboxContext and derive account info
 * and folder state from it, so the interactor gets the values present when the provider runs. Some
 * bindings feed others in this module, such as PromoFactory into PromoPlateInteractor and
 * NotificationManagerCompat into PushPromoInteractor, and Hilt works out that order itself.
 */
package ru.pelraro.dependencies

import android.content.Context
import android.content.SharedPreferences

import androidx.core.app.NotificationManagerCompat
import androidx.preference.PreferenceManager

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.qualifiers.ApplicationContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.kaspersky.KasperskyInteractor
import ru.pelraro.logic.content.ContactDataManager
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.logic.content.NetworkManager
import ru.pelraro.logic.content.impl.FoldersRepository
import ru.pelraro.logic.helpers.HelpersRepository
import ru.pelraro.logic.helpers.LocalHelpersStorage
import ru.pelraro.logic.kaspersky.SafeAttachmentsDelegate
import ru.pelraro.logic.security.checkup.SecurityCheckupInteractor
import ru.pelraro.logic.security.checkup.SecurityCheckupInteractorImpl
import ru.pelraro.survey.CsatInteractor
import ru.pelraro.survey.SurveyConfig
import ru.pelraro.ui.auth.universal.logscollector.LoginLogsInteractor
import ru.pelraro.ui.auth.universal.logscollector.LoginLogsInteractorImpl
import ru.pelraro.ui.auth.universal.vkidbindpromo.implementations.SocialBindInfoProvider
import ru.pelraro.ui.dialogs.spam.ConfirmMarkSpamInteractor
import ru.pelraro.ui.dialogs.spam.ConfirmMarkSpamInteractorImpl
import ru.pelraro.ui.folder.chooser.FolderChooserInteractor
import ru.pelraro.ui.folder.chooser.FolderChooserInteractorImpl
import ru.pelraro.ui.fragments.mailbox.DeleteAccountInteractor
import ru.pelraro.ui.fragments.mailbox.DeleteAccountInteractorImpl
import ru.pelraro.ui.fragments.mailbox.attach.plate.gallery.SafeAttachInteractor
import ru.pelraro.ui.fragments.mailbox.attach.plate.gallery.SafeAttachInteractorImpl
import ru.pelraro.ui.fragments.mailbox.coloredtags.ColoredTagsInteractor
import ru.pelraro.ui.fragments.mailbox.coloredtags.ColoredTagsInteractorImpl
import ru.pelraro.ui.fragments.mailbox.grouping.GroupingInteractor
import ru.pelraro.ui.fragments.mailbox.grouping.GroupingInteractorImpl
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewInteractor
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewInteractorImpl
import ru.pelraro.ui.fragments.mailbox.mailview.MarkOperationsInteractor
import ru.pelraro.ui.fragments.mailbox.mailview.MarkOperationsInteractorImpl
import ru.pelraro.ui.fragments.mailbox.newmail.bundlestorage.BundleStorageInteractor
import ru.pelraro.ui.fragments.mailbox.newmail.bundlestorage.BundleStorageInteractorImpl
import ru.pelraro.ui.fragments.mailbox.newmail.edit.EditNewMailInteractor
import ru.pelraro.ui.fragments.mailbox.newmail.edit.EditNewMailInteractorImpl
import ru.pelraro.ui.fragments.mailbox.newmail.feedback.FeedbackInteractor
import ru.pelraro.ui.fragments.mailbox.newmail.feedback.FeedbackInteractorImpl
import ru.pelraro.ui.fragments.mailbox.newmail.filled.FilledMailInteractor
import ru.pelraro.ui.fragments.mailbox.newmail.filled.FilledMailInteractorImpl
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackInteractor
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackInteractorImpl
import ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoInteractor
import ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoInteractorImpl
import ru.pelraro.ui.fragments.mailbox.plates.relevant.RelevantPlateInteractor
import ru.pelraro.ui.fragments.mailbox.plates.relevant.RelevantPlateInteractorImpl
import ru.pelraro.ui.fragments.mailbox.promoplate.PromoFactory
import ru.pelraro.ui.fragments.mailbox.promoplate.PromoFactoryImpl
import ru.pelraro.ui.fragments.mailbox.promoplate.PromoPlateInteractor
import ru.pelraro.ui.fragments.mailbox.promoplate.PromoPlateInteractorImpl
import ru.pelraro.ui.fragments.mailbox.translate.TranslateLetterInteractor
import ru.pelraro.ui.fragments.mailbox.translate.TranslateLetterInteractorImpl
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortManager
import ru.pelraro.ui.promosheet.PromoSheetProviderFactory
import ru.pelraro.ui.promosheet.PromoSheetProviderFactoryImpl
import ru.pelraro.ui.quickactions.folders.FoldersWatcherInteractor
import ru.pelraro.ui.quickactions.folders.FoldersWatcherInteractorImpl
import ru.pelraro.util.DirectoryRepository
import ru.pelraro.util.analytics.interactor_analytics.InteractorAnalyticsProvider
import ru.pelraro.util.feature.MailFeatureProvider
import ru.pelraro.util.shared_prefs.SharedPreferencesProvider
import ru.pelraro.util.vk_account.VkAccountProvider
import ru.pelraro.utils.TimeProvider
import ru.pelraro.webcomponent.ssl.SSLCertificatesManager

/**
 * Installed in the view model component: the view models are the ones that take these interactors.
 * None of the methods carries a scope annotation, so every injection point receives a freshly
 * built instance.
 */
@Module
@InstallIn(ViewModelComponent::class)
object ViewModelModule {

    /**
     * The committed provider factories reach the module through this field.
     */
    @JvmField
    val instance: ViewModelModule = this
    @Provides
    fun provideBundleStorageInteractor(@ApplicationContext context: Context): BundleStorageInteractor {
        // Only the application context is handed to DirectoryRepository.from, so nothing
        // view-bound reaches the storage interactor through this provider.
        return BundleStorageInteractorImpl(DirectoryRepository.from(context))
    }

    @Provides
    fun provideColoredTagsInteractor(
        @ApplicationContext context: Context,
        requestArbiter: RequestArbiter,
        dataManager: DataManager,
        @ViewModelDispatcher dispatcher: CoroutineDispatcher
    ): ColoredTagsInteractor {
        // The mailbox context is read once, when this provider runs, and passed next to the
        // DataManager it came from.
        val mailboxContext = dataManager.mailboxContext
        // The dispatcher is the @ViewModelDispatcher binding, while provideGroupingInteractor asks
        // for @IoDispatcher, so the two interactors get differently qualified dispatchers.
        return ColoredTagsInteractorImpl(
            context = context,
            mailBoxContext = mailboxContext,
            requestArbiter = requestArbiter,
            dataManager = dataManager,
            dispatcher = dispatcher
        )
    }

    @Provides
    fun provideDeleteAccountInteractor(
        dataManager: DataManager,
        networkManager: NetworkManager,
        analytics: MailAppAnalytics
    ): DeleteAccountInteractor {
        // The interactor gets the delete-account repository held by DataManager rather than
        // DataManager itself.
        val repository = dataManager.deleteAccountRepository
        return DeleteAccountInteractorImpl(repository, networkManager, analytics)
    }

    @Provides
    fun provideFolderChooserInteractor(
        dataManager: DataManager,
        analytics: MailAppAnalytics
    ): FolderChooserInteractor {
        // DataManager is passed both whole and through its foldersManager, as two separate
        // arguments.
        return FolderChooserInteractorImpl(
            dataManager,
            dataManager.foldersManager,
            analytics
        )
    }

    @Provides
    fun providePromoFactory(
        kasperskyInteractor: KasperskyInteractor,
        configRepo: ConfigurationRepository
    ): PromoFactory {
        // Only the promo type from the Kaspersky section is read here, when the provider runs; the
        // factory is not given the repository itself.
        return PromoFactoryImpl(kasperskyInteractor, configRepo.configuration.kasperskyConfig.promoType)
    }

    @Provides
    fun provideMailCategoryFeedbackInteractor(
        dataManager: DataManager,
        analytics: MailAppAnalytics,
        @ApplicationContext context: Context
    ): MailCategoryFeedbackInteractor {
        // Account info and folder state both come from this one mailbox context value, so they
        // describe the same mailbox state.
        val mailboxContext = dataManager.mailboxContext
        return MailCategoryFeedbackInteractorImpl(
            dataManager,
            analytics,
            MailboxContextUtil.getAccountInfo(mailboxContext, dataManager),
            MailboxContextUtil.getFolderState(mailboxContext),
            PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        )
    }

    @Provides
    fun providePromoSheetProviderFactory(
        dataManager: DataManager,
        configRepo: ConfigurationRepository,
        accountManager: AccountManagerWrapper,
        @ApplicationContext context: Context,
        smartSortManager: SmartSortManager,
        kasperskyInteractor: KasperskyInteractor,
        vkAccountProvider: VkAccountProvider,
        mailFeatureProvider: MailFeatureProvider,
        sharedPreferencesProvider: SharedPreferencesProvider,
        analyticsProvider: InteractorAnalyticsProvider,
        mailAppAnalytics: MailAppAnalytics,
        surveyConfig: SurveyConfig,
        csatInteractor: CsatInteractor,
        securityCheckupInteractor: SecurityCheckupInteractor,
        socialBindInfoProvider: SocialBindInfoProvider,
        timeProvider: TimeProvider
    ): PromoSheetProviderFactory {
        // The arguments are positional and their order differs from the parameter list, for
        // example smartSortManager comes before context. SecurityCheckupInteractor comes from
        // provideSecurityCheckupInteractor here, and SocialBindInfoProvider comes from
        // VkAuthModule.
        return PromoSheetProviderFactoryImpl(
            configRepo.configuration,
            dataManager,
            accountManager,
            smartSortManager,
            context,
            kasperskyInteractor,
            vkAccountProvider,
            mailFeatureProvider,
            sharedPreferencesProvider,
            analyticsProvider,
            mailAppAnalytics,
            surveyConfig,
            csatInteractor,
            securityCheckupInteractor,
            socialBindInfoProvider,
            timeProvider
        )
    }

    @Provides
    fun provideSafeAttachInteractor(
        configRepo: ConfigurationRepository,
        analytics: MailAppAnalytics
    ): SafeAttachInteractor {
        // Both plate settings come from kasperskyConfig in the configuration read now.
        // SafeAttachmentsDelegate is created directly for each interactor rather than injected.
        return SafeAttachInteractorImpl(
            configRepo.configuration.kasperskyConfig.attachSafetyPlate,
            configRepo.configuration.kasperskyConfig.safeAttachPlateExcludeFolders,
            SafeAttachmentsDelegate(),
            analytics
        )
    }

    @Provides
    fun provideSecurityCheckupInteractor(
        configRepo: ConfigurationRepository,
        dataManager: DataManager,
        appScope: CoroutineScope,
        helpersRepository: HelpersRepository,
        accountManager: AccountManagerWrapper,
        localHelpersStorage: LocalHelpersStorage
    ): SecurityCheckupInteractor = SecurityCheckupInteractorImpl(
        config = configRepo.configuration.securityCheckup,
        scope = appScope,
        helpersRepository = helpersRepository,
        accountManager = accountManager,
        localHelpersStorage = localHelpersStorage,
        dataManager = dataManager
    )

    @Provides
    fun provideTranslateLetterInteractor(
        dataManager: DataManager,
        analytics: MailAppAnalytics
    ): TranslateLetterInteractor {
        // Same derivation as provideMailCategoryFeedbackInteractor, here with named arguments and
        // no preferences.
        val mailboxContext = dataManager.mailboxContext
        return TranslateLetterInteractorImpl(
            dataManager = dataManager,
            analytics = analytics,
            accountInfo = MailboxContextUtil.getAccountInfo(mailboxContext, dataManager),
            folderState = MailboxContextUtil.getFolderState(mailboxContext)
        )
    }

    @Provides
    fun provideConfirmMarkSpamInteractor(dataManager: DataManager): ConfirmMarkSpamInteractor {
        return ConfirmMarkSpamInteractorImpl(dataManager)
    }

    @Provides
    fun provideEditNewMailInteractor(dataManager: DataManager): EditNewMailInteractor {
        return EditNewMailInteractorImpl(dataManager)
    }

    @Provides
    fun provideFeedbackInteractor(
        dataManager: DataManager,
        sslCertificatesManager: SSLCertificatesManager,
        configRepo: ConfigurationRepository
    ): FeedbackInteractor {
        // The SSLCertificatesManager is the singleton from WebModule. The configuration is passed
        // as the value read now, not as the repository.
        return FeedbackInteractorImpl(
            dataManager,
            sslCertificatesManager,
            configRepo.configuration
        )
    }

    @Provides
    fun provideFilledMailInteractor(dataManager: DataManager): FilledMailInteractor {
        return FilledMailInteractorImpl(dataManager)
    }

    @Provides
    fun provideFoldersRepository(dataManager: DataManager): FoldersRepository {
        // Nothing is constructed here: the binding returns whatever dataManager.foldersRepository
        // yields at each injection.
        return dataManager.foldersRepository
    }

    @Provides
    fun provideFoldersWatcherInteractor(
        dataManager: DataManager
    ): FoldersWatcherInteractor {
        // As in provideFolderChooserInteractor, DataManager and its foldersManager go in as
        // separate arguments.
        return FoldersWatcherInteractorImpl(dataManager, dataManager.foldersManager)
    }

    @Provides
    fun provideGroupingInteractor(
        prefs: SharedPreferences,
        configRepo: ConfigurationRepository,
        @IoDispatcher dispatcher: CoroutineDispatcher
    ): GroupingInteractor {
        // Unlike most providers here, the repository itself is passed rather than its
        // configuration, and the dispatcher is the @IoDispatcher binding.
        return GroupingInteractorImpl(
            prefs,
            configRepo,
            dispatcher
        )
    }

    @Provides
    fun provideLoginLogsInteractor(
        @ApplicationContext context: Context,
        dataManager: DataManager,
    ): LoginLogsInteractor {
        // DataManager comes first and context second, the reverse of the parameter order.
        return LoginLogsInteractorImpl(
            dataManager,
            context
        )
    }

    @Provides
    fun provideMailViewInteractor(
        dataManager: DataManager,
        contactDataManager: ContactDataManager
    ): MailViewInteractor {
        return MailViewInteractorImpl(dataManager, contactDataManager)
    }

    @Provides
    fun provideMarkOperationsInteractor(dataManager: DataManager): MarkOperationsInteractor {
        return MarkOperationsInteractorImpl(dataManager)
    }

    @Provides
    fun provideNotificationManagerCompat(@ApplicationContext context: Context): NotificationManagerCompat {
        // This binding feeds providePushPromoInteractor below.
        return NotificationManagerCompat.from(context)
    }

    @Provides
    fun providePromoPlateInteractor(promoFactory: PromoFactory): PromoPlateInteractor {
        // The factory is built by providePromoFactory, and neither binding is scoped, so each
        // PromoPlateInteractor gets its own factory.
        return PromoPlateInteractorImpl(promoFactory)
    }

    @Provides
    fun providePushPromoInteractor(
        @ApplicationContext context: Context,
        notificationManager: NotificationManagerCompat,
        prefs: SharedPreferences
    ): PushPromoInteractor {
        // prefs comes from the injected SharedPreferences binding, not from PreferenceManager as
        // in provideMailCategoryFeedbackInteractor.
        return PushPromoInteractorImpl(context, notificationManager, prefs)
    }

    @Provides
    fun provideRelevantPlateInteractor(
        smartSortManager: SmartSortManager,
        dataManager: DataManager
    ): RelevantPlateInteractor {
        // The same SmartSortManager binding is also handed to the promo sheet factory.
        return RelevantPlateInteractorImpl(smartSortManager, dataManager)
    }
}
