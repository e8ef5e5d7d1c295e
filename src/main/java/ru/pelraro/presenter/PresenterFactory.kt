/*
 * Declares one construction method per presenter, so screens get their presenters through this
 * interface instead of building them and their dependencies themselves. Nearly every method takes
 * the view that the new presenter reports to, plus whatever data that screen already holds, and
 * returns the presenter. Because the interface extends DynamicFeaturePresenterFactory, an
 * implementation must also supply the scanner feature presenter. PresenterFactoryCreator.create
 * returns an instance of this interface for a given activity. Each method is independent, so the
 * order in which callers use them does not matter.
 */
package ru.pelraro.presenter

import android.content.Context
import ru.pelraro.attachments.AddAttachmentsPresenter
import ru.pelraro.logic.content.AccessibilityErrorDelegate
import ru.pelraro.logic.content.impl.EditOperation
import ru.pelraro.marusia.MarusiaPresenter
import ru.pelraro.portal.app.adapter.TabAppAdapter
import ru.pelraro.ui.AccountSelectionListener
import ru.pelraro.ui.account.AccountChooserPresenter
import ru.pelraro.ui.account.label.AccountLabelPresenter
import ru.pelraro.ui.addressbook.model.ContactInfo
import ru.pelraro.ui.addressbook.presenter.AddressBookPresenter
import ru.pelraro.ui.addressbook.presenter.ContactCardPresenter
import ru.pelraro.ui.addressbook.presenter.PopularContactsPresenter
import ru.pelraro.ui.apps.promo.AllAppsPromoPresenter
import ru.pelraro.ui.attachmentsgallery.AttachHolder
import ru.pelraro.ui.attachmentsgallery.AttachPresenter
import ru.pelraro.ui.attachmentsgallery.ImageAttachPresenter
import ru.pelraro.ui.attachmentsgallery.PagerAttachPresenter
import ru.pelraro.ui.attachmentsgallery.UnknownAttachPresenter
import ru.pelraro.ui.bonus.presenter.BonusSectionPresenter
import ru.pelraro.ui.cloud.presentation.CloudSectionPresenter
import ru.pelraro.ui.folder.settings.presenter.FoldersSettingsPresenter
import ru.pelraro.ui.fragments.mailbox.MailMessageContentProvider
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter
import ru.pelraro.ui.fragments.mailbox.filter.editfilter.EditFilterPresenter
import ru.pelraro.ui.fragments.mailbox.filter.newfilter.NewFilterPresenter
import ru.pelraro.ui.fragments.mailbox.newactions.NewActionsPresenter
import ru.pelraro.ui.fragments.mailbox.newmail.presenter.NewMailPresenter
import ru.pelraro.ui.fragments.mailbox.newmail.presenter.SendingMessageStrategy
import ru.pelraro.ui.fragments.mailbox.plates.mailslist.attaches.AttachesPreviewListPlatePresenter
import ru.pelraro.ui.fragments.mailbox.plates.taxi.TaxiPresenter
import ru.pelraro.ui.fragments.mailbox.viewfilter.ViewFilterPresenter
import ru.pelraro.ui.fragments.settings.UserProfilePresenter
import ru.pelraro.ui.fragments.settings.notifications.portal.PortalAppNotificationsPresenter
import ru.pelraro.ui.fragments.settings.personaldata.processing.PersonalDataProcessingPresenter
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortPresenter
import ru.pelraro.ui.mytarget.presenter.MyTargetAdsPresenter
import ru.pelraro.ui.paymentsection.PaymentsSectionPresenter
import ru.pelraro.ui.photos.ImageViewerPresenter
import ru.pelraro.ui.popup.accs.AccountsPopupPresenter
import ru.pelraro.ui.popup.email.NewEmailPopupPresenter
import ru.pelraro.ui.portal.presenter.MailPortalPresenter
import ru.pelraro.ui.portal.promo.CalendarPortalOptionPresenter
import ru.pelraro.ui.portal.promo.PortalOptionPresenter
import ru.pelraro.ui.portal.promo.PortalPromoData
import ru.pelraro.ui.portal.promo.TasksPortalOptionPresenter
import ru.pelraro.ui.presentation.OperationConfirmPresenter
import ru.pelraro.ui.presenter.BottomAppBarPresenter
import ru.pelraro.ui.vk.presenter.VkSectionPresenter

/**
 * Only two methods here take no view: createFastReplyPresenter takes a smart reply listener
 * instead, and createAttachesPreviewListPlatePresenter takes no arguments at all.
 */
interface PresenterFactory : DynamicFeaturePresenterFactory {
    fun createUserProfilePresenter(view: UserProfilePresenter.View): UserProfilePresenter

    fun createSmartSortPresenter(view: SmartSortPresenter.View): SmartSortPresenter

    /**
     * The error delegate comes before the view here, unlike the other methods, where the view is
     * always the first argument.
     */
    fun createMailPortalPresenter(errorDelegate: AccessibilityErrorDelegate, view: MailPortalPresenter.View): MailPortalPresenter

    fun createPortalOptionPresenter(view: PortalOptionPresenter.View): PortalOptionPresenter

    fun createMyTargetAdsPresenter(view: MyTargetAdsPresenter.View): MyTargetAdsPresenter

    fun createBottomAppBarPresenter(view: BottomAppBarPresenter.View): BottomAppBarPresenter

    /**
     * The unknown, image and generic attach presenters all take the same mail id, account, sender,
     * empty-attach flag and attach holder; only this one also needs the folder id.
     */
    fun createUnknownAttachPresenter(
        view: UnknownAttachPresenter.View,
        mailId: String,
        mailAccount: String,
        from: String,
        mailContainsEmptyAttach: Boolean,
        attachHolder: AttachHolder,
        folderId: Long
    ): UnknownAttachPresenter

    fun createImageAttachPresenter(
        view: ImageAttachPresenter.View,
        mailId: String,
        mailAccount: String,
        from: String,
        mailContainsEmptyAttach: Boolean,
        attachHolder: AttachHolder
    ): ImageAttachPresenter

    /**
     * Besides the view, the presenter receives the edit operation to confirm and a flag for
     * whether it applies to newsletters only.
     */
    fun createOperationConfirmPresenter(view: OperationConfirmPresenter.View, operation: EditOperation, isNewslettersOnly: Boolean): OperationConfirmPresenter

    /**
     * Takes the same listener type as createAccountsPopupPresenter, so both account pickers report
     * a selection the same way.
     */
    fun createAccountChooserPresenter(view: AccountChooserPresenter.View, accountsSelectionListener: AccountSelectionListener): AccountChooserPresenter

    /**
     * Editing and viewing a filter both need the account and the filter id, while
     * createNewFilterPresenter needs only the account because no filter exists yet.
     */
    fun createEditFilterPresenter(view: EditFilterPresenter.View, account: String, filterId: String): EditFilterPresenter

    fun createNewFilterPresenter(view: NewFilterPresenter.View, account: String): NewFilterPresenter

    /**
     * Needs only the mail id, not the sender, account or attach holder that the single-attach
     * presenters take.
     */
    fun createPagerAttachPresenter(view: PagerAttachPresenter.View, mailId: String): PagerAttachPresenter

    fun createFastReplyPresenter(listener: FastReplyPresenter.SmartReplyLoadedListener): FastReplyPresenter

    fun createPaymentsSectionPresenter(view: PaymentsSectionPresenter.View): PaymentsSectionPresenter

    fun createNewActionsPresenter(view: NewActionsPresenter.View): NewActionsPresenter

    /**
     * The sending strategy is chosen by the caller, so the same presenter type serves every way of
     * sending a message.
     */
    fun createNewMailPresenter(view: NewMailPresenter.View, sendingMessageStrategy: SendingMessageStrategy): NewMailPresenter

    fun createAccountLabelPresenter(view: AccountLabelPresenter.View): AccountLabelPresenter

    /**
     * The caller passes both the URL and a UriProvider for the image.
     */
    fun createImageViewerPresenter(view: ImageViewerPresenter.View, uriProvider: ImageViewerPresenter.UriProvider, url: String): ImageViewerPresenter

    fun createContactCardPresenter(view: ContactCardPresenter.View, contactInfo: ContactInfo): ContactCardPresenter

    fun createPopularContactsPresenter(view: PopularContactsPresenter.View): PopularContactsPresenter

    fun createAddressBookPresenter(view: AddressBookPresenter.View, delegate: AddressBookPresenter.PermissionsDelegate): AddressBookPresenter

    /**
     * Has the same parameters and return type as createAddressBookPresenter; which of the two
     * methods is called is the only thing that tells them apart.
     */
    fun createSelectPhoneAddressBookPresenter(view: AddressBookPresenter.View, delegate: AddressBookPresenter.PermissionsDelegate): AddressBookPresenter

    /**
     * The slot number is passed straight through to the promo presenter.
     */
    fun createAllAppsPromoPresenter(view: AllAppsPromoPresenter.View, slot: Int): AllAppsPromoPresenter

    fun createFoldersSettingsPresenter(view: FoldersSettingsPresenter.View): FoldersSettingsPresenter

    fun createViewFilterPresenter(view: ViewFilterPresenter.View, account: String, filterId: String): ViewFilterPresenter

    fun createAccountsPopupPresenter(view: AccountsPopupPresenter.View, accountsSelectionListener: AccountSelectionListener): AccountsPopupPresenter

    /**
     * The VK, cloud and quota section presenters each take a Context explicitly as well as their
     * view.
     */
    fun createVkSectionPresenter(view: VkSectionPresenter.View, context: Context): VkSectionPresenter

    fun createCloudSectionPresenter(view: CloudSectionPresenter.View, context: Context): CloudSectionPresenter

    fun createAttachPresenter(
        view: AttachPresenter.View,
        mailId: String,
        mailAccount: String,
        from: String,
        mailContainsEmptyAttach: Boolean,
        attachHolder: AttachHolder
    ): AttachPresenter

    /**
     * Shares the parameter list and return type of createCloudSectionPresenter, including
     * CloudSectionPresenter.View, so both return a CloudSectionPresenter and differ only by which
     * method was called.
     */
    fun createQuotaSectionPresenter(view: CloudSectionPresenter.View, context: Context): CloudSectionPresenter

    fun createNewEmailPopupPresenter(view: NewEmailPopupPresenter.View): NewEmailPopupPresenter

    fun createPersonalDataProcessingPresenter(view: PersonalDataProcessingPresenter.View): PersonalDataProcessingPresenter

    fun createMarusiaPresenter(view: MarusiaPresenter.View): MarusiaPresenter

    fun createBonusSectionPresenter(view: BonusSectionPresenter.View): BonusSectionPresenter

    /**
     * The calendar and tasks option presenters both take the same PortalPromoData, which the
     * caller must already have loaded.
     */
    fun createCalendarPortalOptionPresenter(view: CalendarPortalOptionPresenter.View, portalPromoData: PortalPromoData): CalendarPortalOptionPresenter

    fun createTasksPortalOptionPresenter(view: TasksPortalOptionPresenter.View, portalPromoData: PortalPromoData): TasksPortalOptionPresenter

    fun createAddAttachmentsPresenter(view: AddAttachmentsPresenter.View): AddAttachmentsPresenter

    /**
     * The content provider gives the taxi presenter access to the message being shown.
     */
    fun createTaxiPresenter(view: TaxiPresenter.TaxiView, contentProvider: MailMessageContentProvider): TaxiPresenter

    /**
     * Takes no view or data, so any input must come from the implementation or from later calls on
     * the presenter.
     */
    fun createAttachesPreviewListPlatePresenter(): AttachesPreviewListPlatePresenter

    /**
     * Receives the portal app adapter whose notification settings the screen shows.
     */
    fun createPortalAppNotificationsPresenter(view: PortalAppNotificationsPresenter.View, app: TabAppAdapter): PortalAppNotificationsPresenter
}
