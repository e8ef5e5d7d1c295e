/*
 * Builds the screen presenters for one activity. Each create method constructs a new presenter on
 * every call, wiring the view or listener the caller passes together with shared dependencies held
 * by this factory. The factory keeps no mutable state of its own. Every dependency arrives through
 * the constructor and is handed on, so presenters built by the same factory share one interactor
 * factory, analytics instance, data manager and set of repositories. Some values are read from
 * those dependencies only when a presenter is built, such as the current configuration, the
 * portal-loaded flag and the last sync token. Several methods first get a narrower interactor for
 * a given account, filter or attachment and pass that instead of the whole interactor factory.
 */
package ru.pelraro.presenter

import android.content.Context

import androidx.fragment.app.FragmentActivity

import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.attachments.AddAttachmentsPresenter
import ru.pelraro.attachments.AddAttachmentsPresenterImpl
import ru.pelraro.calendar.api.navigation.CalendarFeature
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.dynamicfeature.DynamicFeatureRepository
import ru.pelraro.dynamicfeature.installer.DynamicFeaturePresenter
import ru.pelraro.dynamicfeature.scanner.ScannerFeaturePresenter
import ru.pelraro.dynamicfeature.scanner.ScannerFeaturePresenterImpl
import ru.pelraro.dynamicfeature.scanner.ScannerNavigator
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.interactor.FeatureSupportProvider
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.logic.bonus.BonusManager
import ru.pelraro.logic.content.AccessibilityErrorDelegate
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.impl.AppCloudInfoProvider
import ru.pelraro.logic.content.impl.EditOperation
import ru.pelraro.logic.share.impl.IntentProcessorFactory
import ru.pelraro.marusia.MarusiaPresenter
import ru.pelraro.marusia.MarusiaPresenterImpl
import ru.pelraro.portal.PortalManager
import ru.pelraro.portal.app.adapter.TabAppAdapter
import ru.pelraro.portal.app.adapter.notifications.tags.AppTagsStorageFactory
import ru.pelraro.portal.app.adapter.routing.Router
import ru.pelraro.ui.AccountSelectionListener
import ru.pelraro.ui.account.AccountChooserPresenter
import ru.pelraro.ui.account.AccountChooserPresenterImpl
import ru.pelraro.ui.account.label.AccountLabelPresenter
import ru.pelraro.ui.account.label.AccountLabelPresenterImpl
import ru.pelraro.ui.addressbook.interactor.factory.AddressBookInteractorFactoryImpl
import ru.pelraro.ui.addressbook.interactor.factory.SelectPhoneInteractorFactoryImpl
import ru.pelraro.ui.addressbook.model.ContactInfo
import ru.pelraro.ui.addressbook.presenter.AddressBookPresenter
import ru.pelraro.ui.addressbook.presenter.AddressBookPresenterImpl
import ru.pelraro.ui.addressbook.presenter.ContactCardPresenter
import ru.pelraro.ui.addressbook.presenter.ContactCardPresenterImpl
import ru.pelraro.ui.addressbook.presenter.PopularContactsPresenter
import ru.pelraro.ui.addressbook.presenter.PopularContactsPresenterImpl
import ru.pelraro.ui.apps.promo.AllAppsPromoPresenter
import ru.pelraro.ui.apps.promo.AllAppsPromoPresenterImpl
import ru.pelraro.ui.attachmentsgallery.AttachHolder
import ru.pelraro.ui.attachmentsgallery.AttachPresenter
import ru.pelraro.ui.attachmentsgallery.BaseAttachPresenter
import ru.pelraro.ui.attachmentsgallery.ConnectionStateProvider
import ru.pelraro.ui.attachmentsgallery.ImageAttachPresenter
import ru.pelraro.ui.attachmentsgallery.ImageAttachPresenterImpl
import ru.pelraro.ui.attachmentsgallery.PagerAttachPresenter
import ru.pelraro.ui.attachmentsgallery.PagerAttachPresenterImpl
import ru.pelraro.ui.attachmentsgallery.UnknownAttachPresenter
import ru.pelraro.ui.attachmentsgallery.UnknownAttachPresenterImpl
import ru.pelraro.ui.bonus.presenter.BonusSectionPresenter
import ru.pelraro.ui.bonus.presenter.BonusSectionPresenterImpl
import ru.pelraro.ui.cloud.presentation.CloudSectionPresenter
import ru.pelraro.ui.cloud.presentation.quota.presenter.QuotaSectionPresenterImpl
import ru.pelraro.ui.cloud.presentation.storage.presenter.CloudSectionPresenterImpl
import ru.pelraro.ui.folder.settings.presenter.FoldersSettingsPresenter
import ru.pelraro.ui.folder.settings.presenter.FoldersSettingsPresenterImpl
import ru.pelraro.ui.fragments.mailbox.MailMessageContentProvider
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenterImpl
import ru.pelraro.ui.fragments.mailbox.filter.MailboxFolderNameProvider
import ru.pelraro.ui.fragments.mailbox.filter.editfilter.EditFilterPresenter
import ru.pelraro.ui.fragments.mailbox.filter.editfilter.EditFilterPresenterImpl
import ru.pelraro.ui.fragments.mailbox.filter.newfilter.NewFilterPresenter
import ru.pelraro.ui.fragments.mailbox.filter.newfilter.NewFilterPresenterImpl
import ru.pelraro.ui.fragments.mailbox.newactions.NewActionsPresenter
import ru.pelraro.ui.fragments.mailbox.newactions.NewActionsPresenterImpl
import ru.pelraro.ui.fragments.mailbox.newmail.presenter.NewMailPresenter
import ru.pelraro.ui.fragments.mailbox.newmail.presenter.NewMailPresenterImpl
import ru.pelraro.ui.fragments.mailbox.newmail.presenter.SendingMessageStrategy
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.attaches.AttachesPreviewListPlatePresenter
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.attaches.AttachesPreviewListPlatePresenterImpl
import ru.pelraro.ui.fragments.mailbox.plates.taxi.TaxiAnalyticDelegateImpl
import ru.pelraro.ui.fragments.mailbox.plates.taxi.TaxiPresenter
import ru.pelraro.ui.fragments.mailbox.plates.taxi.TaxiPresenterImpl
import ru.pelraro.ui.fragments.mailbox.viewfilter.ViewFilterPresenter
import ru.pelraro.ui.fragments.mailbox.viewfilter.ViewFilterPresenterImpl
import ru.pelraro.ui.fragments.settings.UserProfilePresenter
import ru.pelraro.ui.fragments.settings.UserProfilePresenterImpl
import ru.pelraro.ui.fragments.settings.notifications.portal.PortalAppNotificationsPresenter
import ru.pelraro.ui.fragments.settings.notifications.portal.PortalAppNotificationsPresenterImpl
import ru.pelraro.ui.fragments.settings.personaldata.processing.PersonalDataProcessingPresenter
import ru.pelraro.ui.fragments.settings.personaldata.processing.PersonalDataProcessingPresenterImpl
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortPresenter
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortPresenterImpl
import ru.pelraro.ui.mytarget.presenter.MyTargetAdsPresenter
import ru.pelraro.ui.mytarget.presenter.MyTargetAdsPresenterImpl
import ru.pelraro.ui.paymentsection.PaymentsSectionPresenter
import ru.pelraro.ui.paymentsection.PaymentsSectionPresenterImpl
import ru.pelraro.ui.photos.ImageViewerPresenter
import ru.pelraro.ui.photos.ImageViewerPresenterImpl
import ru.pelraro.ui.popup.accs.AccountsPopupPresenter
import ru.pelraro.ui.popup.accs.AccountsPopupPresenterImpl
import ru.pelraro.ui.popup.email.NewEmailPopupPresenter
import ru.pelraro.ui.popup.email.NewEmailPopupPresenterImpl
import ru.pelraro.ui.portal.presenter.MailPortalPresenter
import ru.pelraro.ui.portal.presenter.MailPortalPresenterImpl
import ru.pelraro.ui.portal.promo.CalendarPortalOptionPresenter
import ru.pelraro.ui.portal.promo.CalendarPortalOptionPresenterImpl
import ru.pelraro.ui.portal.promo.PortalOptionPresenter
import ru.pelraro.ui.portal.promo.PortalOptionPresenterImpl
import ru.pelraro.ui.portal.promo.PortalPromoData
import ru.pelraro.ui.portal.promo.TasksPortalOptionPresenter
import ru.pelraro.ui.portal.promo.TasksPortalOptionPresenterImpl
import ru.pelraro.ui.presentation.OperationConfirmPresenter
import ru.pelraro.ui.presentation.OperationConfirmPresenterImpl
import ru.pelraro.ui.presenter.BottomAppBarPresenter
import ru.pelraro.ui.presenter.BottomAppBarPresenterImpl
import ru.pelraro.ui.vk.presenter.VkSectionPresenter
import ru.pelraro.ui.vk.presenter.VkSectionPresenterImpl
import ru.pelraro.ui.webview.AttachNavigatorImpl
import ru.pelraro.utils.Locator
import ru.pelraro.utils.StringResolver
import ru.pelraro.utils.TimeUtils

/**
 * Every dependency is a private read-only property shared by all presenters this instance creates.
 * calendarFeature is the only nullable one; it is forwarded as-is to the new-actions and
 * new-email-popup presenters, so they receive null when none is supplied. The activity is used
 * both as a source of the application context and directly, for attachment navigation and the
 * image-loader lookup.
 */
class PresenterFactoryImpl(private val activity: FragmentActivity,
                           private val interactorFactory: InteractorFactory,
                           private val analytics: MailAppAnalytics,
                           private val dataManager: DataManager,
                           private val configurationRepository: ConfigurationRepository,
                           private val dynamicFeatureRepository: DynamicFeatureRepository,
                           private val scannerFeatureNavigator: ScannerNavigator,
                           private val bonusManager: BonusManager,
                           private val portalManager: PortalManager,
                           private val featureSupportProvider: FeatureSupportProvider,
                           private val calendarFeature: CalendarFeature?,
                           private val router: Router,
                           private val stringResolver: StringResolver,
                           private val mailboxFolderNameProvider: MailboxFolderNameProvider,
                           private val connectionStateProvider: ConnectionStateProvider) : PresenterFactory {
    override fun createAddAttachmentsPresenter(view: AddAttachmentsPresenter.View): AddAttachmentsPresenter {
        // A new mail intent processor is made for each presenter from the application context,
        // which outlives the activity, so the activity itself is not handed to it.
        return AddAttachmentsPresenterImpl(view,
                interactorFactory,
                IntentProcessorFactory.createMailProcessor(activity.applicationContext))
    }

    override fun createOperationConfirmPresenter(view: OperationConfirmPresenter.View,
                                                 operation: EditOperation,
                                                 isNewslettersOnly: Boolean) : OperationConfirmPresenter {
        // The operation and the newsletters-only flag pass straight through; how they shape the
        // confirmation is decided inside OperationConfirmPresenterImpl.
        return OperationConfirmPresenterImpl(interactorFactory, view, operation, isNewslettersOnly)
    }

    override fun createPagerAttachPresenter(view: PagerAttachPresenter.View, mailId: String): PagerAttachPresenter {
        // mailId and the shared string resolver are forwarded unchanged; constructor arguments are
        // positional, so their order must match PagerAttachPresenterImpl's signature.
        return PagerAttachPresenterImpl(view, interactorFactory, mailId, stringResolver)
    }

    /**
     * One content provider goes to both the presenter and its analytics delegate, so both work
     * from the same source. The delegate gets its own new TimeUtils.Time instance on every call.
     */
    override fun createTaxiPresenter(view: TaxiPresenter.TaxiView,
                                     contentProvider: MailMessageContentProvider): TaxiPresenter =
            TaxiPresenterImpl(view,
                    configurationRepository,
                    contentProvider,
                    TaxiAnalyticDelegateImpl(TimeUtils.Time(), contentProvider, analytics),
                    interactorFactory)

    override fun createAttachesPreviewListPlatePresenter(): AttachesPreviewListPlatePresenter {
        // AttachNavigatorImpl receives the activity itself rather than the application context,
        // and a new navigator is built per presenter. The configuration is read here once, so the
        // presenter gets the value current at creation.
        return AttachesPreviewListPlatePresenterImpl(interactorFactory, AttachNavigatorImpl(activity), analytics,
                configurationRepository.configuration, dataManager)
    }

    override fun createScannerFeaturePresenter(view: DynamicFeaturePresenter.View): ScannerFeaturePresenter {
        // The scanner provider is read from the dynamic feature repository at creation time and
        // passed along with the factory's shared scanner navigator.
        return ScannerFeaturePresenterImpl(interactorFactory, view, dynamicFeatureRepository.scannerProvider, analytics, scannerFeatureNavigator)
    }

    override fun createCalendarPortalOptionPresenter(view: CalendarPortalOptionPresenter.View, portalPromoData: PortalPromoData): CalendarPortalOptionPresenter {
        // Built with the same arguments as the tasks option presenter below, differing only in
        // view type; portalPromoData is forwarded unchanged.
        return CalendarPortalOptionPresenterImpl(interactorFactory, view, analytics, portalPromoData)
    }

    override fun createTasksPortalOptionPresenter(view: TasksPortalOptionPresenter.View, portalPromoData: PortalPromoData): TasksPortalOptionPresenter {
        // Same wiring as the calendar option presenter, so a change to one usually belongs in both
        // for the two options to stay consistent.
        return TasksPortalOptionPresenterImpl(interactorFactory, view, analytics, portalPromoData)
    }

    override fun createFastReplyPresenter(listener: FastReplyPresenter.SmartReplyLoadedListener): FastReplyPresenter {
        // Unlike most presenters here, this one takes a listener instead of a view and receives
        // nothing but the interactor factory.
        return FastReplyPresenterImpl(listener, interactorFactory)
    }

    override fun createQuotaSectionPresenter(view: CloudSectionPresenter.View, context: Context): CloudSectionPresenter {
        // Returns the CloudSectionPresenter interface, as createCloudSectionPresenter does.
        // Callers of the two methods therefore get the same type backed by different
        // implementations: quota here, storage there.
        return QuotaSectionPresenterImpl(interactorFactory, view, dataManager, analytics)
    }

    override fun createPortalAppNotificationsPresenter(view: PortalAppNotificationsPresenter.View, app: TabAppAdapter): PortalAppNotificationsPresenter {
        // A new tags storage is created from the application context on every call and paired with
        // the given app adapter.
        return PortalAppNotificationsPresenterImpl(view, app, AppTagsStorageFactory.createStorage(activity.applicationContext))
    }

    override fun createPopularContactsPresenter(view: PopularContactsPresenter.View): PopularContactsPresenter {
        // Presenters needing only their view and the interactor factory take this shape; whether
        // the view or the factory comes first differs between implementations.
        return PopularContactsPresenterImpl(view, interactorFactory)
    }

    override fun createPaymentsSectionPresenter(view: PaymentsSectionPresenter.View): PaymentsSectionPresenter {
        return PaymentsSectionPresenterImpl(view, interactorFactory)
    }

    override fun createNewMailPresenter(view: NewMailPresenter.View, sendingMessageStrategy: SendingMessageStrategy): NewMailPresenter {
        // The sending strategy chosen by the caller is passed unchanged, together with the shared
        // analytics.
        return NewMailPresenterImpl(interactorFactory, view, sendingMessageStrategy, analytics)
    }

    override fun createContactCardPresenter(view: ContactCardPresenter.View, contactInfo: ContactInfo): ContactCardPresenter {
        // contactInfo is forwarded exactly as the caller supplies it.
        return ContactCardPresenterImpl(view, interactorFactory, contactInfo)
    }

    override fun createUserProfilePresenter(view: UserProfilePresenter.View): UserProfilePresenter {
        return UserProfilePresenterImpl(view, interactorFactory)
    }

    override fun createSmartSortPresenter(view: SmartSortPresenter.View): SmartSortPresenter {
        return SmartSortPresenterImpl(view, interactorFactory)
    }

    override fun createAllAppsPromoPresenter(view: AllAppsPromoPresenter.View, slot: Int): AllAppsPromoPresenter {
        // slot sits between the view and the interactor factory, following
        // AllAppsPromoPresenterImpl's parameter order.
        return AllAppsPromoPresenterImpl(view, slot, interactorFactory)
    }

    override fun createNewActionsPresenter(view: NewActionsPresenter.View): NewActionsPresenter {
        // Both dataManager and its networkManager are passed, the latter read from dataManager at
        // this moment. portalManager.isPortalLoaded and the configuration are also read once here,
        // so the presenter gets the values they hold when it is created.
        return NewActionsPresenterImpl(
                interactorFactory,
                featureSupportProvider,
                portalManager.isPortalLoaded,
                view,
                analytics,
                dataManager,
                calendarFeature,
                configurationRepository.configuration,
                stringResolver,
                dataManager.networkManager)
    }

    override fun createAccountLabelPresenter(view: AccountLabelPresenter.View): AccountLabelPresenter {
        return AccountLabelPresenterImpl(interactorFactory, view)
    }

    override fun createCloudSectionPresenter(view: CloudSectionPresenter.View, context: Context): CloudSectionPresenter {
        // The cloud info provider is built from the context the caller passes, not from the
        // activity, and a new provider is created on each call.
        return CloudSectionPresenterImpl(interactorFactory, view, analytics, AppCloudInfoProvider(context), dataManager)
    }

    override fun createUnknownAttachPresenter(view: UnknownAttachPresenter.View,
                                              mailId: String,
                                              mailAccount: String,
                                              from: String,
                                              mailContainsEmptyAttach: Boolean,
                                              attachHolder: AttachHolder, folderId: Long): UnknownAttachPresenter {
        // The interactor is requested per attachment from the holder's attach plus sender and mail
        // id. Note the order: the interactor takes attach, from, mailId, while the presenter takes
        // mailId before from. Of the three attachment presenters, only this one is also given
        // folderId.
        return UnknownAttachPresenterImpl(view, interactorFactory.getAttachInteractor(attachHolder.attach, from, mailId),
                analytics, mailId, from, folderId, attachHolder, connectionStateProvider,
                configurationRepository, stringResolver)
    }

    override fun createAccountChooserPresenter(view: AccountChooserPresenter.View,
                                               accountsSelectionListener: AccountSelectionListener): AccountChooserPresenter {
        // The selection listener is forwarded between the view and the interactor factory, so
        // account picks are reported to the caller's listener.
        return AccountChooserPresenterImpl(view, accountsSelectionListener, interactorFactory)
    }

    override fun createEditFilterPresenter(
            view: EditFilterPresenter.View,
            account: String,
            filterId: String
    ): EditFilterPresenter {
        // A new edit interactor is fetched for this account and filter id on every call. Here the
        // folder name provider comes before the string resolver, while NewFilterPresenterImpl
        // takes them in the opposite order, so arguments must follow each constructor's own
        // signature.
        return EditFilterPresenterImpl(view, interactorFactory.getEditFilterInteractor(account, filterId), mailboxFolderNameProvider, stringResolver)
    }

    override fun createNewFilterPresenter(view: NewFilterPresenter.View, account: String): NewFilterPresenter {
        // The new-filter interactor is requested with only the account and no filter id.
        return NewFilterPresenterImpl(view, interactorFactory.getNewFilterInteractor(account), stringResolver, mailboxFolderNameProvider)
    }

    override fun createBonusSectionPresenter(view: BonusSectionPresenter.View): BonusSectionPresenter {
        // bonusManager reaches a presenter only through this method.
        return BonusSectionPresenterImpl(interactorFactory, analytics, view, bonusManager)
    }

    override fun createImageViewerPresenter(view: ImageViewerPresenter.View,
                                            uriProvider: ImageViewerPresenter.UriProvider,
                                            url: String): ImageViewerPresenter {
        // The image loader repository is looked up through the activity with Locator, and a loader
        // is requested for the data manager's last sync token as it stands now. A later token
        // change does not alter the loader already given to this presenter.
        val imageLoader = Locator.locate(activity, ImageLoaderRepository::class.java).getLoader(dataManager.lastSyncToken)
        // url is the first constructor argument here, ahead of the loader and the view.
        return ImageViewerPresenterImpl(url, imageLoader, view, uriProvider, interactorFactory)
    }

    override fun createMarusiaPresenter(view: MarusiaPresenter.View): MarusiaPresenter {
        // No interactor is built in advance; the presenter receives the whole interactor factory
        // and the shared analytics.
        return MarusiaPresenterImpl(view, analytics, interactorFactory)
    }

    /**
     * The personal-data interactor takes no arguments and is requested anew on each call; the
     * configuration is read at creation time.
     */
    override fun createPersonalDataProcessingPresenter(view: PersonalDataProcessingPresenter.View): PersonalDataProcessingPresenter =
            PersonalDataProcessingPresenterImpl(view, interactorFactory.getPersonalDataProcessingInteractor(),
                    configurationRepository.configuration,
                    stringResolver)

    override fun createImageAttachPresenter(view: ImageAttachPresenter.View,
                                            mailId: String,
                                            mailAccount: String,
                                            from: String,
                                            mailContainsEmptyAttach: Boolean,
                                            attachHolder: AttachHolder): ImageAttachPresenter {
        // Same wiring as the unknown-attachment presenter, except that the interactor comes from
        // getImageAttachInteractor and no folder id is passed.
        return ImageAttachPresenterImpl(view, interactorFactory.getImageAttachInteractor(attachHolder.attach, from, mailId),
                analytics, mailId, from, attachHolder, connectionStateProvider,
                configurationRepository, stringResolver)
    }

    /**
     * The full address book and the select-phone variant share AddressBookPresenterImpl. Only the
     * wrapping interactor factory differs, so any difference in behaviour between them comes from
     * AddressBookInteractorFactoryImpl versus SelectPhoneInteractorFactoryImpl.
     */
    override fun createAddressBookPresenter(view: AddressBookPresenter.View,
                                            delegate: AddressBookPresenter.PermissionsDelegate): AddressBookPresenter = AddressBookPresenterImpl(AddressBookInteractorFactoryImpl(interactorFactory), view, delegate)

    override fun createSelectPhoneAddressBookPresenter(view: AddressBookPresenter.View,
                                                       delegate: AddressBookPresenter.PermissionsDelegate): AddressBookPresenter = AddressBookPresenterImpl(SelectPhoneInteractorFactoryImpl(interactorFactory), view, delegate)

    override fun createBottomAppBarPresenter(view: BottomAppBarPresenter.View): BottomAppBarPresenter {
        // The configuration object is read when the bottom bar presenter is built.
        return BottomAppBarPresenterImpl(interactorFactory, view, configurationRepository.configuration)
    }

    override fun createPortalOptionPresenter(view: PortalOptionPresenter.View): PortalOptionPresenter {
        // Unlike the calendar and tasks options, this generic option presenter gets no portal
        // promo data.
        return PortalOptionPresenterImpl(interactorFactory, view, analytics)
    }

    override fun createMyTargetAdsPresenter(view: MyTargetAdsPresenter.View): MyTargetAdsPresenter {
        // The application context is passed rather than the activity, so the ads presenter is not
        // handed the activity itself.
        return MyTargetAdsPresenterImpl(interactorFactory, view, activity.applicationContext)
    }

    override fun createFoldersSettingsPresenter(view: FoldersSettingsPresenter.View): FoldersSettingsPresenter {
        // Like the taxi and attachment presenters, this one receives the configuration repository
        // itself rather than a configuration read at creation time.
        return FoldersSettingsPresenterImpl(interactorFactory, view, analytics, configurationRepository)
    }

    override fun createAccountsPopupPresenter(view: AccountsPopupPresenter.View,
                                              accountsSelectionListener: AccountSelectionListener): AccountsPopupPresenter {
        // Only the accounts popup section of the configuration is extracted, and only at creation
        // time; analytics comes last in this constructor.
        return AccountsPopupPresenterImpl(interactorFactory, view, dataManager, accountsSelectionListener,
                configurationRepository.configuration.getAccountsPopupConfig(),
                analytics)
    }

    override fun createMailPortalPresenter(errorDelegate: AccessibilityErrorDelegate, view: MailPortalPresenter.View): MailPortalPresenter {
        // The shared router is passed together with the caller's error delegate. Note that this
        // method takes the delegate before the view, while the presenter's constructor takes the
        // view first.
        return MailPortalPresenterImpl(interactorFactory, view, errorDelegate, router)
    }

    override fun createViewFilterPresenter(
            view: ViewFilterPresenter.View,
            account: String,
            filterId: String
    ): ViewFilterPresenter {
        // The view-filter interactor is fetched for the account and filter id, as for editing, but
        // this presenter gets no folder name provider.
        return ViewFilterPresenterImpl(view, interactorFactory.getViewFilterInteractor(account, filterId), stringResolver)
    }

    override fun createNewEmailPopupPresenter(view: NewEmailPopupPresenter.View): NewEmailPopupPresenter {
        // Mirrors the new-actions presenter's dependencies, except that it takes the new-email
        // popup section of the configuration instead of the whole configuration and gets no string
        // resolver. isPortalLoaded and networkManager are again read at creation.
        return NewEmailPopupPresenterImpl(
                interactorFactory,
                view,
                analytics,
                dataManager,
                configurationRepository.configuration.getNewEmailPopupConfig(),
                featureSupportProvider,
                portalManager.isPortalLoaded,
                calendarFeature,
                dataManager.networkManager)
    }

    override fun createVkSectionPresenter(view: VkSectionPresenter.View, context: Context): VkSectionPresenter {
        // Only the interactor factory and the view are handed over.
        return VkSectionPresenterImpl(interactorFactory, view)
    }

    override fun createAttachPresenter(view: AttachPresenter.View,
                                       mailId: String,
                                       mailAccount: String,
                                       from: String,
                                       mailContainsEmptyAttach: Boolean,
                                       attachHolder: AttachHolder): AttachPresenter {
        // The generic attachment case uses BaseAttachPresenter directly. It gets its interactor
        // from getAttachInteractor, as the unknown-attachment case does, but without a folder id.
        return BaseAttachPresenter(view, interactorFactory.getAttachInteractor(attachHolder.attach, from, mailId),
                analytics, mailId, from, attachHolder, connectionStateProvider,
                configurationRepository, stringResolver)
    }
}
