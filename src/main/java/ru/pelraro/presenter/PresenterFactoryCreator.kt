/*
 * Assembles a PresenterFactory for one FragmentActivity. create looks up shared services, mostly
 * from the application context, and builds the few helpers that need the activity itself. It then
 * passes all of them, with the given InteractorFactory, to PresenterFactoryImpl. The object keeps
 * no state between calls, so each call constructs a new factory along with a new scanner
 * navigator, string resolver and folder name provider.
 */
package ru.pelraro.presenter

import androidx.fragment.app.FragmentActivity
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import kotlin.jvm.JvmStatic
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.calendar.api.navigation.CalendarFeature
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.dynamicfeature.DynamicFeatureRepository
import ru.pelraro.dynamicfeature.scanner.ScannerNavigatorImpl
import ru.pelraro.interactor.FeatureSupportProviderImpl
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.logic.bonus.BonusManager
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.portal.PortalManager
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.ui.attachmentsgallery.ConnectionStateProvider
import ru.pelraro.ui.fragments.mailbox.filter.MailboxFolderNameProviderImpl
import ru.pelraro.util.StringResolverImpl
import ru.pelraro.utils.Locator

object PresenterFactoryCreator {

    @JvmStatic
    fun create(activity: FragmentActivity, interactorFactory: InteractorFactory): PresenterFactory {
        // Most lookups use the application context, but the scanner navigator, string resolver and
        // connection state provider are built from the activity, and the activity is passed on
        // too, so the returned factory holds a reference to it.
        val appContext = activity.applicationContext
        val dataManager = CommonDataManager.getInstance(appContext)
        val analytics = MailAppDependencies.analytics(appContext)
        val configurationRepository = ConfigurationRepository.from(appContext)
        val dynamicFeatureRepository = DynamicFeatureRepository.from(appContext)
        // The split install manager is built from the data manager's application context and is
        // given only to the scanner navigator, together with the scanner provider from the dynamic
        // feature repository.
        val manager = SplitInstallManagerFactory.create(dataManager.applicationContext)
        val supportProvider = FeatureSupportProviderImpl(dataManager, appContext)
        val calendarFeature = Portal.getFeatureProvider().getFeature(CalendarFeature::class.java)
        val scannerNavigator = ScannerNavigatorImpl(
            activity,
            manager,
            dynamicFeatureRepository.scannerProvider
        )
        val bonusManager = BonusManager.locateBonusManager(appContext)
        val portalManager = Locator.from(appContext).locate(PortalManager::class.java)
        val portalRouter = Portal.getRouter()
        val resolver = StringResolverImpl(activity)
        val folderNameProvider = MailboxFolderNameProviderImpl(appContext)
        val connectionStateProvider = ConnectionStateProvider.from(activity)

        // The arguments are positional, so their order must match the PresenterFactoryImpl
        // constructor exactly.
        return PresenterFactoryImpl(
            activity,
            interactorFactory,
            analytics,
            dataManager,
            configurationRepository,
            dynamicFeatureRepository,
            scannerNavigator,
            bonusManager,
            portalManager,
            supportProvider,
            calendarFeature,
            portalRouter,
            resolver,
            folderNameProvider,
            connectionStateProvider
        )
    }
}
