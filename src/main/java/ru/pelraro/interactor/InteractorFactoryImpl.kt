/*
 * Builds screen-level interactors on request. Each getter hands the InteractorObtainer a class
 * token, sometimes a string key as well, and a creation block that wires this factory's injected
 * dependencies into a new implementation. The factory never runs those blocks itself; it passes
 * them to the obtainer. Item-list interactors are handed off to ItemsListInteractorCreator, many
 * others get a fresh IoExecutor from createExecutor, and keyed requests use mail, attachment,
 * filter or caller-supplied keys so that one implementation class can be requested under several
 * keys. All injected references are read-only vals, so the factory keeps no mutable state of its
 * own.
 */
package ru.pelraro.interactor

import android.content.ContentResolver

import com.google.android.play.core.splitinstall.SplitInstallManager

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.attachments.AddAttachmentsInteractor
import ru.pelraro.attachments.AddAttachmentsInteractorImpl
import ru.pelraro.attachments.CloudAttachmentsInteractor
import ru.pelraro.attachments.CloudAttachmentsInteractorImpl
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.config.Configuration
import ru.pelraro.deeplink.DeeplinkInteractor
import ru.pelraro.dynamicfeature.DynamicFeatureRepository
import ru.pelraro.dynamicfeature.installer.DynamicFeatureInteractor
import ru.pelraro.dynamicfeature.installer.DynamicFeatureInteractorImpl
import ru.pelraro.error_resolver.CoroutineExecutor
import ru.pelraro.imageloader.ImageLoader
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.logic.content.AttachInformation
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.impl.EditOperation
import ru.pelraro.logic.folders.interactor.FolderItemsInteractor
import ru.pelraro.logic.folders.interactor.FolderItemsInteractorImpl
import ru.pelraro.logic.folders.interactor.LoadItemsInteractor
import ru.pelraro.logic.folders.interactor.LoadItemsInteractorImpl
import ru.pelraro.logic.folders.interactor.MailItemActionsInteractor
import ru.pelraro.logic.folders.interactor.MailItemActionsInteractorImpl
import ru.pelraro.logic.folders.interactor.SearchItemsInteractor
import ru.pelraro.logic.folders.interactor.SearchItemsInteractorImpl
import ru.pelraro.logic.folders.interactor.ThreadItemsInteractor
import ru.pelraro.logic.folders.interactor.ThreadItemsInteractorImpl
import ru.pelraro.logic.mytarget.MyTargetAdsManager
import ru.pelraro.logic.mytarget.MyTargetAdsManagerImpl
import ru.pelraro.logic.paymentcenter.PaymentCenterManager
import ru.pelraro.logic.profile.UserProfileManager
import ru.pelraro.logic.universallink.UniversalLinkManager
import ru.pelraro.logic.unpaidbills.UnpaidBillsInfoProvider
import ru.pelraro.march.interactor.InteractorObtainer
import ru.pelraro.marusia.MarusiaInteractor
import ru.pelraro.marusia.MarusiaInteractorImpl
import ru.pelraro.permissions.PermissionManager
import ru.pelraro.portal.PortalManager
import ru.pelraro.ui.addressbook.base.LastSeenManager
import ru.pelraro.ui.addressbook.interactor.AddressBookInteractor
import ru.pelraro.ui.addressbook.interactor.AddressBookInteractorImpl
import ru.pelraro.ui.addressbook.interactor.ContactInfoInteractor
import ru.pelraro.ui.addressbook.interactor.ContactInfoInteractorImpl
import ru.pelraro.ui.addressbook.interactor.PopularContactsInteractor
import ru.pelraro.ui.addressbook.interactor.PopularContactsInteractorImpl
import ru.pelraro.ui.addressbook.interactor.SelectPhoneInteractorImpl
import ru.pelraro.ui.addressbook.model.ContactInfo
import ru.pelraro.ui.apps.promo.AllAppsPromoInteractor
import ru.pelraro.ui.apps.promo.AllAppsPromoInteractorImpl
import ru.pelraro.ui.attachmentsgallery.AttachInteractor
import ru.pelraro.ui.attachmentsgallery.BaseAttachInteractor
import ru.pelraro.ui.attachmentsgallery.ImageAttachInteractor
import ru.pelraro.ui.attachmentsgallery.ImageAttachInteractorImpl
import ru.pelraro.ui.attachmentsgallery.PagerAttachmentInteractor
import ru.pelraro.ui.attachmentsgallery.PagerAttachmentInteractorImpl
import ru.pelraro.ui.cloud.interactor.CloudSectionInteractor
import ru.pelraro.ui.cloud.interactor.CloudSectionInteractorImpl
import ru.pelraro.ui.cloud.interactor.QuotaSectionInteractorImpl
import ru.pelraro.ui.folder.settings.interactor.FoldersSettingsInteractor
import ru.pelraro.ui.folder.settings.interactor.FoldersSettingsInteractorImpl
import ru.pelraro.ui.fragments.InteractorAccessor
import ru.pelraro.ui.fragments.mailbox.LoadMessageContentInteractor
import ru.pelraro.ui.fragments.mailbox.LoadMessageContentInteractorImpl
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyInteractor
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyInteractorImpl
import ru.pelraro.ui.fragments.mailbox.filter.MailboxFolderNameProvider
import ru.pelraro.ui.fragments.mailbox.filter.editfilter.EditFilterInteractor
import ru.pelraro.ui.fragments.mailbox.filter.editfilter.EditFilterInteractorImpl
import ru.pelraro.ui.fragments.mailbox.filter.newfilter.NewFilterInteractor
import ru.pelraro.ui.fragments.mailbox.filter.newfilter.NewFilterInteractorImpl
import ru.pelraro.ui.fragments.mailbox.newmail.presenter.NewMailInteractor
import ru.pelraro.ui.fragments.mailbox.newmail.presenter.NewMailInteractorImpl
import ru.pelraro.ui.fragments.mailbox.plates.PaymentMetaInteractor
import ru.pelraro.ui.fragments.mailbox.plates.PaymentMetaInteractorImpl
import ru.pelraro.ui.fragments.mailbox.plates.taxi.TaxiInteractor
import ru.pelraro.ui.fragments.mailbox.plates.taxi.TaxiInteractorImpl
import ru.pelraro.ui.fragments.mailbox.viewfilter.ViewFilterInteractor
import ru.pelraro.ui.fragments.mailbox.viewfilter.ViewFilterInteractorImpl
import ru.pelraro.ui.fragments.settings.UserProfileInteractor
import ru.pelraro.ui.fragments.settings.UserProfileInteractorImpl
import ru.pelraro.ui.fragments.settings.personaldata.processing.PersonalDataProcessingInteractor
import ru.pelraro.ui.fragments.settings.personaldata.processing.PersonalDataProcessingInteractorImpl
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortInteractor
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortInteractorImpl
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortLocalStorage
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortManager
import ru.pelraro.ui.paymentsection.PaymentsSectionInteractor
import ru.pelraro.ui.paymentsection.PaymentsSectionInteractorImpl
import ru.pelraro.ui.photos.ImageViewerInteractor
import ru.pelraro.ui.photos.ImageViewerInteractorImpl
import ru.pelraro.ui.portal.interactor.MailPortalInteractor
import ru.pelraro.ui.portal.interactor.MailPortalInteractorImpl
import ru.pelraro.ui.portal.promo.PortalPromoData
import ru.pelraro.ui.portal.promo.PortalSectionInteractor
import ru.pelraro.ui.portal.promo.PortalSectionInteractorImpl
import ru.pelraro.ui.presentation.OperationConfirmInteractor
import ru.pelraro.ui.presentation.OperationConfirmInteractorImpl
import ru.pelraro.ui.vk.interactor.VkSectionInteractor
import ru.pelraro.ui.vk.interactor.VkSectionInteractorImpl
import ru.pelraro.ui.webview.AttachmentsInteractor
import ru.pelraro.ui.webview.AttachmentsInteractorImpl
import ru.pelraro.util.DirectoryRepository
import ru.pelraro.util.LicenseAgreementManager
import ru.pelraro.util.log.Logger

/**
 * Constructor parameters are internal rather than private, so module code such as the closure
 * classes that receive this factory as an argument can reach them.
 */
class InteractorFactoryImpl(internal val obtainer: InteractorObtainer,
                            internal val accessor: InteractorAccessor,
                            internal val dataManager: DataManager,
                            internal val configuration: Configuration,
                            internal val featureSupportProvider: FeatureSupportProvider,
                            internal val analytics: MailAppAnalytics,
                            internal val unpaidBillsInfoProvider: UnpaidBillsInfoProvider,
                            internal val dynamicFeatureRepository: DynamicFeatureRepository,
                            internal val splitInstallManager: SplitInstallManager,
                            internal val paymentCenterManager: PaymentCenterManager,
                            internal val contentResolver: ContentResolver,
                            internal val accountManager: AccountManagerWrapper,
                            internal val myTargetAdsManager: MyTargetAdsManager,
                            internal val directoryRepository: DirectoryRepository,
                            internal val permissionManager: PermissionManager,
                            internal val portalManager: PortalManager,
                            internal val lastSeenManager: LastSeenManager,
                            internal val smartSortLocalStorage: SmartSortLocalStorage,
                            internal val smartSortManager: SmartSortManager,
                            internal val deeplinkInteractor: DeeplinkInteractor,
                            internal val userProfileManager: UserProfileManager,
                            internal val licenseAgreementManager: LicenseAgreementManager,
                            internal val mailboxFolderNameProvider: MailboxFolderNameProvider,
                            internal val logger: Logger,
                            internal val imageLoaderRepository: ImageLoaderRepository,
                            internal val itemsListInteractorCreator: ItemsListInteractorCreator,
                            internal val universalLinkManager: UniversalLinkManager) : InteractorFactory {
    // Class token CloudSectionInteractorImpl differs from the QuotaSectionInteractorImpl token in
    // getCloudSectionInteractor, although both getters return CloudSectionInteractor, so the
    // obtainer sees them as two separate requests.
    override fun getCloudSectionItemsInteractor(): CloudSectionInteractor = obtainer.obtain(
            CloudSectionInteractorImpl::class.java) { CloudSectionInteractorImpl(dataManager, accessor) }

    // Request is identified by the class alone, so contactInfo only reaches the interactor through
    // the creation block.
    override fun getContactInfoInteractor(contactInfo: ContactInfo): ContactInfoInteractor = obtainer.obtain(
            ContactInfoInteractorImpl::class.java) {
        val  contactDataManager = dataManager.contactDataManager
        // Executor is built before the constructor call, and like every createExecutor result it
        // is a new IoExecutor bound to accessor and dataManager.
        val executor = createExecutor()
        ContactInfoInteractorImpl(dataManager,  contactDataManager, featureSupportProvider, lastSeenManager,
                accountManager, executor, configuration, contactInfo)
    }

    // Token is FolderItemsInteractorImpl, while construction, including how processContextChange
    // is used, is left to itemsListInteractorCreator; the flag does not take part in the token.
    override fun getFolderItemsInteractor(processContextChange: Boolean): FolderItemsInteractor =
            obtainer.obtain(FolderItemsInteractorImpl::class.java) {
                itemsListInteractorCreator.createFolderItemsInteractor(processContextChange)
            }

    // Only the Marusia interactor receives portalManager as a whole; the payments section takes
    // just its serviceModeResolver.
    override fun getMarusiaInteractor(): MarusiaInteractor = obtainer.obtain(
            MarusiaInteractorImpl::class.java) { MarusiaInteractorImpl(dataManager, portalManager) }

    override fun getPaymentMetaInteractor(): PaymentMetaInteractor = obtainer.obtain(
            PaymentMetaInteractorImpl::class.java) { PaymentMetaInteractorImpl(accessor, dataManager) }

    // Keyed by mail and attachment. For mailId "42" and an attachment with fullName "a.pdf",
    // contentLength 1024 and contentType "application/pdf", buildAttachKey yields
    // "42_a.pdf_1024_application/pdf", so two attachments of the same mail differing only in size
    // get different keys.
    override fun getAttachInteractor(attachInfo: AttachInformation, from: String, mailId: String): AttachInteractor =
            obtainer.obtainKeyed(BaseAttachInteractor::class.java,
                    buildAttachKey(mailId, attachInfo)) {
                // The generic attach interactor takes no executor, unlike the image variant below.
                BaseAttachInteractor(dataManager, permissionManager, attachInfo, from, mailId,
                        directoryRepository, imageLoaderRepository, logger, accessor)
            }

    // Uses the same key as getAttachInteractor, but the class token ImageAttachInteractorImpl
    // differs from BaseAttachInteractor, so the same key does not collide across the two getters.
    override fun getImageAttachInteractor(attachInfo: AttachInformation, from: String, mailId: String): ImageAttachInteractor =
            obtainer.obtainKeyed(ImageAttachInteractorImpl::class.java,
                    buildAttachKey(mailId, attachInfo)) {
                // Gets its own executor from createExecutor at construction time.
                ImageAttachInteractorImpl(dataManager, permissionManager, attachInfo, from, mailId,
                        logger, createExecutor(), directoryRepository, imageLoaderRepository, accessor)
            }

    // Unkeyed, so imageUrl and imageLoader are captured by the creation block only and are not
    // part of the request token.
    override fun getImageViewerInteractor(imageUrl: String, imageLoader: ImageLoader): ImageViewerInteractor = obtainer.obtain(
            ImageViewerInteractorImpl::class.java) {
        ImageViewerInteractorImpl(accessor, imageUrl, dataManager, directoryRepository, imageLoader, permissionManager)
    }

    override fun getMailPortalInteractor(): MailPortalInteractor = obtainer.obtain(
            MailPortalInteractorImpl::class.java) {
        MailPortalInteractorImpl(dataManager, deeplinkInteractor, universalLinkManager)
    }

    // editOperation and isNewslettersOnly are captured by the block; the token is the class alone.
    override fun getOperationConfirmInteractor(editOperation: EditOperation,
                                               isNewslettersOnly: Boolean): OperationConfirmInteractor = obtainer.obtain(
            OperationConfirmInteractorImpl::class.java) {
        OperationConfirmInteractorImpl(dataManager, accessor, editOperation, isNewslettersOnly)
    }

    // The VK section interactor is wired with the executor, analytics, feature support and
    // configuration together.
    override fun getVkSectionInteractor(): VkSectionInteractor = obtainer.obtain(
            VkSectionInteractorImpl::class.java) {
        VkSectionInteractorImpl(dataManager, createExecutor(), analytics, featureSupportProvider, configuration)
    }

    // Thread list construction is delegated to itemsListInteractorCreator, like folder, search and
    // load interactors.
    override fun getThreadItemsInteractor(): ThreadItemsInteractor = obtainer
            .obtain(ThreadItemsInteractorImpl::class.java) {
        itemsListInteractorCreator.createThreadItemsInteractor()
    }

    // Despite returning AddressBookInteractor, this getter builds SelectPhoneInteractorImpl under
    // that class token; getDefaultAddressBookInteractor builds AddressBookInteractorImpl under its
    // own token.
    override fun getAddressBookInteractor(): AddressBookInteractor = obtainer.obtain(SelectPhoneInteractorImpl::class.java) {
        val contactDataManager = dataManager.contactDataManager
        SelectPhoneInteractorImpl(contactDataManager, dataManager, featureSupportProvider, lastSeenManager, createExecutor(), configuration)
    }

    // Search results list interactor also comes from itemsListInteractorCreator.
    override fun getSearchItemsInteractor(): SearchItemsInteractor = obtainer
            .obtain(SearchItemsInteractorImpl::class.java) {
        itemsListInteractorCreator.createSearchItemsInteractor()
    }
    // Needs only dataManager.
    override fun getUnreadMessagesStateInteractor(): UnreadMessagesStateInteractor = obtainer.obtain(UnreadMessagesStateInteractorImpl::class.java) {
        UnreadMessagesStateInteractorImpl(dataManager)
    }

    // Builds a nested dependency first: a MostPriorityContactsInteractorImpl requested under key
    // "POPULAR".
    override fun getPopularContactsInteractor(): PopularContactsInteractor = obtainer.obtain(
            PopularContactsInteractorImpl::class.java) {
        // Keyed request with "POPULAR" differs from the unkeyed MostPriorityContactsInteractorImpl
        // request in getMostPriorityContactsInteractor, so the popular-contacts instance is
        // requested separately. Its creation block is a closure object given this factory.
        val mostPriorityContactsInteractor = obtainer.obtainKeyed(
                MostPriorityContactsInteractorImpl::class.java,
                "POPULAR",
                InteractorFactoryImplCreatePopularContactsInteractorClosure1x1(this)
        )
        // Section settings are read from configuration when the block runs and passed to the
        // constructor.
        val popularContactSectionConfig = configuration.popularContactSection
        PopularContactsInteractorImpl(mostPriorityContactsInteractor, popularContactSectionConfig, analytics)
    }

    // Fixed key "Scanner" pairs with dynamicFeatureRepository.scannerProvider, so this getter
    // serves only the scanner feature.
    override fun getDynamicFeatureInteractor(): DynamicFeatureInteractor = obtainer.obtainKeyed(
            DynamicFeatureInteractorImpl::class.java, "Scanner") {
        DynamicFeatureInteractorImpl(splitInstallManager, dynamicFeatureRepository.scannerProvider)
    }

    // Keyed by filterId alone; account is not in the key and only travels into the closure object
    // together with this factory.
    override fun getEditFilterInteractor(account: String, filterId: String): EditFilterInteractor = obtainer.obtainKeyed(
            EditFilterInteractorImpl::class.java,
            filterId,
            InteractorFactoryImplCreateEditFilterInteractorClosure(account, this, filterId))

    // Same keying as the edit filter getter: filterId as key, with account and the factory passed
    // to the closure.
    override fun getViewFilterInteractor(account: String, filterId: String): ViewFilterInteractor = obtainer.obtainKeyed(
            ViewFilterInteractorImpl::class.java,
            filterId,
            InteractorFactoryImplCreateViewFilterInteractorClosure(account, this, filterId))

    // Unkeyed, so account reaches the interactor only through the creation block.
    override fun getNewFilterInteractor(account: String): NewFilterInteractor = obtainer.obtain(
            NewFilterInteractorImpl::class.java) { NewFilterInteractorImpl(analytics, account, dataManager, logger) }

    // Payments section draws from several sources at once; from portalManager it takes only
    // serviceModeResolver.
    override fun getPaymentsSectionInteractor(): PaymentsSectionInteractor = obtainer.obtain(
            PaymentsSectionInteractorImpl::class.java) {
        PaymentsSectionInteractorImpl(dataManager, featureSupportProvider, configuration, unpaidBillsInfoProvider,
                analytics, paymentCenterManager, portalManager.serviceModeResolver)
    }

    // The only getter that uses the injected myTargetAdsManager.
    override fun getCrossPromoInteractor(): CrossPromoInteractor = obtainer.obtain(
            CrossPromoInteractorImpl::class.java) { CrossPromoInteractorImpl(analytics, myTargetAdsManager, accessor) }

    override fun getAttachmentsInteractor(): AttachmentsInteractor = obtainer.obtain(
            AttachmentsInteractorImpl::class.java) { AttachmentsInteractorImpl(dataManager, accessor) }

    // Plain address book, as opposed to the phone-selection variant returned by
    // getAddressBookInteractor.
    override fun getDefaultAddressBookInteractor(): AddressBookInteractor = obtainer.obtain(
            AddressBookInteractorImpl::class.java) {
        val  contactDataManager = dataManager.contactDataManager
        AddressBookInteractorImpl(dataManager, lastSeenManager, createExecutor(),  contactDataManager,  configuration, featureSupportProvider)
    }

    // Constructs IoExecutor directly with the same arguments createExecutor would use.
    override fun getNewMailInteractor(): NewMailInteractor = obtainer.obtain(
            NewMailInteractorImpl::class.java) {
        val executor = IoExecutor(accessor, dataManager)
        NewMailInteractorImpl(dataManager, executor, featureSupportProvider, accessor, analytics)
    }

    // Only consumer of contentResolver among these getters.
    override fun getAddAttachmentsInteractor(): AddAttachmentsInteractor = obtainer.obtain(
            AddAttachmentsInteractorImpl::class.java) { AddAttachmentsInteractorImpl(dataManager, contentResolver) }

    // Loading interactor also comes from itemsListInteractorCreator.
    override fun getLoadItemsInteractor(): LoadItemsInteractor = obtainer
            .obtain(LoadItemsInteractorImpl::class.java) {
        itemsListInteractorCreator.createLoadItemsInteractor()
    }

    // Combines licenseAgreementManager with a fresh executor and analytics.
    override fun getPersonalDataProcessingInteractor(): PersonalDataProcessingInteractor = obtainer.obtain(
            PersonalDataProcessingInteractorImpl::class.java) {
        PersonalDataProcessingInteractorImpl(dataManager, licenseAgreementManager, createExecutor(), analytics)
    }

    // The only getter that uses userProfileManager.
    override fun getUserProfileInteractor(): UserProfileInteractor = obtainer.obtain(
            UserProfileInteractorImpl::class.java) { UserProfileInteractorImpl(userProfileManager, dataManager,
            permissionManager, accountManager)
    }

    // Keyed by caller-supplied interactorKey, so different portalPromoData values get separate
    // instances only when the caller passes distinct keys.
    override fun getPortalSectionInteractor(portalPromoData: PortalPromoData, interactorKey: String): PortalSectionInteractor = obtainer.obtainKeyed(
            PortalSectionInteractorImpl::class.java,
            interactorKey) {
        PortalSectionInteractorImpl(dataManager, portalManager, featureSupportProvider, portalPromoData)
    }

    // Returns the quota implementation under its own token; see getCloudSectionItemsInteractor for
    // the other CloudSectionInteractor.
    override fun getCloudSectionInteractor(): CloudSectionInteractor = obtainer.obtain(
            QuotaSectionInteractorImpl::class.java) { QuotaSectionInteractorImpl(dataManager, accessor) }

    // Taxi plate interactor takes only accessor and dataManager.
    override fun getTaxiInteractor(): TaxiInteractor = obtainer.obtain(
            TaxiInteractorImpl::class.java) { TaxiInteractorImpl(accessor, dataManager) }

    // Folder settings take the same two dependencies, in the other order.
    override fun getFoldersSettingsInteractor(): FoldersSettingsInteractor = obtainer.obtain(
            FoldersSettingsInteractorImpl::class.java) { FoldersSettingsInteractorImpl(dataManager, accessor) }

    // Profile is read from dataManager.mailboxContext when the block runs and passed in as a
    // value.
    override fun getSmartSortInteractor(): SmartSortInteractor = obtainer.obtain(
            SmartSortInteractorImpl::class.java) {
        val profile = dataManager.mailboxContext.profile
        SmartSortInteractorImpl(dataManager, smartSortManager, smartSortLocalStorage, createExecutor(), profile,
            analytics)
    }

    // Creation block is a standalone closure object that receives no arguments, so it gets none of
    // this factory's dependencies.
    override fun getCloudAttachmentsInteractor(): CloudAttachmentsInteractor = obtainer.obtain(
        CloudAttachmentsInteractorImpl::class.java, InteractorFactoryImplCreateCloudAttachmentsInteractorClosure)

    // Account list loading needs only dataManager and accessor.
    override fun getLoadAccountsInteractor(): LoadAccountsInteractor = obtainer
            .obtain(LoadAccountsInteractorImpl::class.java) { LoadAccountsInteractorImpl(dataManager, accessor) }

    // slot is captured by the block but not part of the class-only token.
    override fun getAllAppsPromoInteractor(slot: Int): AllAppsPromoInteractor = obtainer.obtain(
            AllAppsPromoInteractorImpl::class.java) {
        // Obtains the ads manager via MyTargetAdsManagerImpl.getInstance with the application
        // context, not from the injected myTargetAdsManager field.
        val adsManager = MyTargetAdsManagerImpl.getInstance(dataManager.applicationContext)
        AllAppsPromoInteractorImpl(adsManager, createExecutor(), slot)
    }

    // Fast reply gets dataManager and accessor only.
    override fun getFastReplyInteractor(): FastReplyInteractor = obtainer.obtain(FastReplyInteractorImpl::class.java) {
        FastReplyInteractorImpl(dataManager, accessor)
    }

    // Keyed by mailId, so pager interactors for different mails are requested separately, each
    // with its own executor.
    override fun getPagerAttachmentInteractor(mailId: String): PagerAttachmentInteractor = obtainer.obtainKeyed(
            PagerAttachmentInteractorImpl::class.java, mailId) {
        PagerAttachmentInteractorImpl(dataManager, createExecutor(), mailId, permissionManager, logger, accessor)
    }

    // Current account state combines dataManager with accountManager.
    override fun getCurrentAccountStateInteractor(): CurrentAccountStateInteractor = obtainer.obtain(
            CurrentAccountStateInteractorImpl::class.java) { CurrentAccountStateInteractorImpl(dataManager,
            accountManager)
    }

    // Needs only analytics.
    override fun getMailItemActionsInteractor(): MailItemActionsInteractor = obtainer.obtain(
        MailItemActionsInteractorImpl::class.java) {
        MailItemActionsInteractorImpl(analytics)
    }

    // Unkeyed request, distinct from the "POPULAR" keyed instance built inside
    // getPopularContactsInteractor.
    override fun getMostPriorityContactsInteractor(): MostPriorityContactsInteractor = obtainer
            .obtain(MostPriorityContactsInteractorImpl::class.java) {
                // contactDataManager and lastSyncToken are both read from dataManager when the
                // block runs.
                MostPriorityContactsInteractorImpl(dataManager, dataManager.contactDataManager, createExecutor(),
                        dataManager.lastSyncToken)
            }

    // Message content loading gets dataManager and accessor.
    override fun getLoadMessageContentInteractor(): LoadMessageContentInteractor = obtainer
        .obtain(LoadMessageContentInteractorImpl::class.java) {
            LoadMessageContentInteractorImpl(dataManager, accessor)
        }

    // Each call constructs a new IoExecutor, so interactors built in separate blocks never share
    // an executor object created here.
    internal fun createExecutor(): CoroutineExecutor {
        return IoExecutor(accessor, dataManager)
    }

    // Key that separates attachment interactors of different mails and attachments
    private fun buildAttachKey(mailId: String, attachInfo: AttachInformation) =
            "${mailId}_${attachInfo.fullName}_${attachInfo.contentLength}_${attachInfo.contentType}"
}
