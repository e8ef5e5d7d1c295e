/*
 * Builds the InteractorFactoryImpl that an activity's screens use, gathering every dependency from
 * the activity's application context. Most collaborators come from application-wide lookups such
 * as Locator and static from, obtain or getInstance helpers. Others are newly constructed on each
 * call, among them the feature support provider, the smart sort storage and manager, the user
 * profile manager and the unpaid bills provider. The caller supplies the interactor obtainer, the
 * accessor and the auth operation executor, which are handed on unchanged.
 */
package ru.pelraro.interactor

import android.app.Application

import androidx.fragment.app.FragmentActivity

import com.google.android.play.core.splitinstall.SplitInstallManagerFactory

import ru.pelraro.MailApplication
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.deeplink.DeeplinkInteractor
import ru.pelraro.dependencies.BaseModuleEntryPoint
import ru.pelraro.dynamicfeature.DynamicFeatureRepository
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.mytarget.MyTargetAdsManagerImpl
import ru.pelraro.logic.paymentcenter.PaymentCenterManager
import ru.pelraro.logic.profile.AuthOperationExecutor
import ru.pelraro.logic.profile.AvatarApiImpl
import ru.pelraro.logic.profile.AvatarStorageImpl
import ru.pelraro.logic.profile.UserProfileApiImpl
import ru.pelraro.logic.profile.UserProfileManagerImpl
import ru.pelraro.logic.universallink.UniversalLinkManager
import ru.pelraro.logic.unpaidbills.UnpaidBillsInfoProvider
import ru.pelraro.logic.unpaidbills.UnpaidBillsStorage
import ru.pelraro.march.interactor.InteractorObtainer
import ru.pelraro.permissions.PermissionInteractorFactory
import ru.pelraro.portal.PortalManager
import ru.pelraro.ui.BaseMailActivity
import ru.pelraro.ui.addressbook.base.LastSeenManager
import ru.pelraro.ui.fragments.InteractorAccessor
import ru.pelraro.ui.fragments.mailbox.filter.MailboxFolderNameProviderImpl
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortLocalStorageImpl
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortManagerImpl
import ru.pelraro.util.DirectoryRepository
import ru.pelraro.util.FolderMatcherImpl
import ru.pelraro.util.LicenseAgreementManager
import ru.pelraro.util.push.NotificationHandler
import ru.pelraro.utils.Locator

object InteractorFactoryCreator {

    /**
     * Shortcut for BaseMailActivity callers: it takes the auth operation executor from the
     * activity itself and otherwise behaves exactly like createFactory.
     */
    @JvmStatic
    fun createFactoryFromBaseActivity(activity: BaseMailActivity,
                                      interactorObtainer: InteractorObtainer,
                                      interactorAccessor: InteractorAccessor): InteractorFactory {
        return createFactory(activity, interactorObtainer, interactorAccessor, activity.authOperationExecutor)
    }

    @JvmStatic
    fun createFactory(activity: FragmentActivity,
                      interactorObtainer: InteractorObtainer,
                      interactorAccessor: InteractorAccessor,
                      authOperationExecutor: AuthOperationExecutor): InteractorFactory {
        // Only the application context is passed on below, so none of the dependencies built here
        // receives the activity object itself.
        val context = activity.applicationContext
        val locator = Locator.from(context)
        val logger = BaseModuleEntryPoint.createLogger(context)
        val dataManager = CommonDataManager.getInstance(context)
        val analytics = MailAppDependencies.analytics(context)
        val configuration = ConfigurationRepository.from(context).configuration
        val paymentCenterManager = PaymentCenterManager.obtain(context)
        val dynamicFeatureRepository = DynamicFeatureRepository.from(context)
        val splitInstallManager = SplitInstallManagerFactory.create(dataManager.applicationContext)
        val featureSupportProvider = FeatureSupportProviderImpl(dataManager, context)
        // Both casts require the application object to be a MailApplication, which is also an
        // Application; any other application class fails here with a ClassCastException.
        val accountManagerWrapper = (context as MailApplication).accountManagerWrapper
        val permissionInteractorFactory = PermissionInteractorFactory(
                (context as Application),
                interactorObtainer
        )
        // The permission interactor is created once and handed to the factory; its own factory
        // object is not kept.
        val permissionInteractor = permissionInteractorFactory.createPermissionInteractor()
        val portalManager = locator.locate(PortalManager::class.java)
        val lastSeenManager = locator.locate(LastSeenManager::class.java)
        // This same storage instance goes both into the smart sort manager and directly into the
        // factory, so both work with one object.
        val localStorage = SmartSortLocalStorageImpl(context)
        val smartSortManager = SmartSortManagerImpl(context, FolderMatcherImpl(context), configuration, localStorage)
        val deeplinkInteractor = locator.locate(DeeplinkInteractor::class.java)
        val requestArbiter = locator.locate(RequestArbiter::class.java)
        // The avatar API and the profile API both receive the mailbox context as read from the
        // data manager at this moment, and they share the caller's auth operation executor.
        val userProfileManager = UserProfileManagerImpl(
            avatarApi = AvatarApiImpl(
                context,
                dataManager.mailboxContext,
                authOperationExecutor,
            ),
            avatarStorage = AvatarStorageImpl(
                context = context,
                requestArbiter = requestArbiter,
                imageRepository = locator.locate(ImageLoaderRepository::class.java),
            ),
            userProfileApi = UserProfileApiImpl(
                context,
                dataManager.mailboxContext,
                authOperationExecutor,
            )
        )
        val licenseAgreementManager = locator.locate(LicenseAgreementManager::class.java)
        val mailboxFolderNameProvider = MailboxFolderNameProviderImpl(context)
        // ImageLoaderRepository is looked up again here for the factory, separately from the
        // lookup passed to the avatar storage above.
        val imageLoaderRepository = locator.locate(ImageLoaderRepository::class.java)
        // The item list interactor creator receives the same data manager, configuration and
        // interactor accessor that the factory itself gets.
        val interactorCreator = ItemsListInteractorCreator(
                context,
                dataManager,
                configuration,
                interactorAccessor,
                NotificationHandler.from(context)
        )
        
        val universalLinkManager = locator.locate(UniversalLinkManager::class.java)
        val unpaidBillsStorage = UnpaidBillsStorage(context)
        // The bills provider combines local storage with the configuration read above.
        val unpaidBillsInfoProvider = UnpaidBillsInfoProvider(unpaidBillsStorage, configuration)

        // Arguments are positional, so their order must match InteractorFactoryImpl's constructor;
        // swapping two parameters of the same type would still compile and silently wire the wrong
        // object.
        return InteractorFactoryImpl(
                interactorObtainer,
                interactorAccessor,
                dataManager,
                configuration,
                featureSupportProvider,
                analytics,
                unpaidBillsInfoProvider,
                dynamicFeatureRepository,
                splitInstallManager,
                paymentCenterManager,
                activity.applicationContext.contentResolver,
                accountManagerWrapper,
                MyTargetAdsManagerImpl.getInstance(context),
                DirectoryRepository.from(context),
                permissionInteractor,
                portalManager,
                lastSeenManager,
                localStorage,
                smartSortManager,
                deeplinkInteractor,
                userProfileManager,
                licenseAgreementManager,
                mailboxFolderNameProvider,
                logger,
                imageLoaderRepository,
                interactorCreator,
                universalLinkManager
        )
    }
}
