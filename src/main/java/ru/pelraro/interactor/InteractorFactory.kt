package ru.pelraro.interactor

import ru.pelraro.attachments.AddAttachmentsInteractor
import ru.pelraro.attachments.CloudAttachmentsInteractor
import ru.pelraro.imageloader.ImageLoader
import ru.pelraro.logic.content.AttachInformation
import ru.pelraro.logic.content.impl.EditOperation
import ru.pelraro.logic.folders.interactor.FolderItemsInteractor
import ru.pelraro.logic.folders.interactor.LoadItemsInteractor
import ru.pelraro.logic.folders.interactor.MailItemActionsInteractor
import ru.pelraro.logic.folders.interactor.SearchItemsInteractor
import ru.pelraro.logic.folders.interactor.ThreadItemsInteractor
import ru.pelraro.marusia.MarusiaInteractor
import ru.pelraro.ui.addressbook.interactor.AddressBookInteractor
import ru.pelraro.ui.addressbook.interactor.ContactInfoInteractor
import ru.pelraro.ui.addressbook.interactor.PopularContactsInteractor
import ru.pelraro.ui.addressbook.model.ContactInfo
import ru.pelraro.ui.apps.promo.AllAppsPromoInteractor
import ru.pelraro.ui.attachmentsgallery.AttachInteractor
import ru.pelraro.ui.attachmentsgallery.ImageAttachInteractor
import ru.pelraro.ui.attachmentsgallery.PagerAttachmentInteractor
import ru.pelraro.ui.cloud.interactor.CloudSectionInteractor
import ru.pelraro.ui.folder.settings.interactor.FoldersSettingsInteractor
import ru.pelraro.ui.fragments.mailbox.LoadMessageContentInteractor
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyInteractor
import ru.pelraro.ui.fragments.mailbox.filter.editfilter.EditFilterInteractor
import ru.pelraro.ui.fragments.mailbox.filter.newfilter.NewFilterInteractor
import ru.pelraro.ui.fragments.mailbox.newmail.presenter.NewMailInteractor
import ru.pelraro.ui.fragments.mailbox.plates.PaymentMetaInteractor
import ru.pelraro.ui.fragments.mailbox.plates.taxi.TaxiInteractor
import ru.pelraro.ui.fragments.mailbox.viewfilter.ViewFilterInteractor
import ru.pelraro.ui.fragments.settings.UserProfileInteractor
import ru.pelraro.ui.fragments.settings.personaldata.processing.PersonalDataProcessingInteractor
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortInteractor
import ru.pelraro.ui.paymentsection.PaymentsSectionInteractor
import ru.pelraro.ui.photos.ImageViewerInteractor
import ru.pelraro.ui.portal.interactor.MailPortalInteractor
import ru.pelraro.ui.portal.promo.PortalPromoData
import ru.pelraro.ui.portal.promo.PortalSectionInteractor
import ru.pelraro.ui.presentation.OperationConfirmInteractor
import ru.pelraro.ui.vk.interactor.VkSectionInteractor
import ru.pelraro.ui.webview.AttachmentsInteractor

/**
 * Central point for obtaining interactors.
 */
interface InteractorFactory : DynamicFeatureInteractorFactory {
    /**
     * The functions take the arguments that set up their interactor, such as a mail id, filter id
     * or slot, so distinct arguments can yield distinct interactors.
     */
    fun getOperationConfirmInteractor(editOperation: EditOperation, isNewslettersOnly: Boolean): OperationConfirmInteractor
    fun getAttachInteractor(attachInfo: AttachInformation, from: String, mailId: String): AttachInteractor
    fun getImageAttachInteractor(attachInfo: AttachInformation, from: String, mailId: String): ImageAttachInteractor
    fun getPagerAttachmentInteractor(mailId: String): PagerAttachmentInteractor
    /**
     * The image loader is passed in by the caller instead of being held by the factory.
     */
    fun getImageViewerInteractor(imageUrl: String, imageLoader: ImageLoader): ImageViewerInteractor
    fun getEditFilterInteractor(account: String, filterId: String): EditFilterInteractor
    fun getViewFilterInteractor(account: String, filterId: String): ViewFilterInteractor
    fun getNewFilterInteractor(account: String): NewFilterInteractor
    fun getContactInfoInteractor(contactInfo: ContactInfo): ContactInfoInteractor
    fun getAllAppsPromoInteractor(slot: Int): AllAppsPromoInteractor
    /**
     * processContextChange decides whether the folder items interactor responds to mailbox context
     * changes.
     */
    fun getFolderItemsInteractor(processContextChange: Boolean): FolderItemsInteractor
    /**
     * interactorKey lets several portal sections coexist, each under its own key.
     */
    fun getPortalSectionInteractor(portalPromoData: PortalPromoData, interactorKey: String): PortalSectionInteractor

    /**
     * The properties take no arguments, so each gives the interactor for its screen or feature
     * without per-call configuration.
     */
    val newMailInteractor: NewMailInteractor
    val attachmentsInteractor: AttachmentsInteractor
    val paymentMetaInteractor: PaymentMetaInteractor
    val crossPromoInteractor: CrossPromoInteractor
    val marusiaInteractor: MarusiaInteractor
    val loadItemsInteractor: LoadItemsInteractor
    val addressBookInteractor: AddressBookInteractor
    val searchItemsInteractor: SearchItemsInteractor
    val threadItemsInteractor: ThreadItemsInteractor
    val mailPortalInteractor: MailPortalInteractor
    val cloudSectionInteractor: CloudSectionInteractor
    val paymentsSectionInteractor: PaymentsSectionInteractor
    val vkSectionInteractor: VkSectionInteractor
    /**
     * A second address book entry, kept apart from addressBookInteractor.
     */
    val defaultAddressBookInteractor: AddressBookInteractor
    val userProfileInteractor: UserProfileInteractor
    val personalDataProcessingInteractor: PersonalDataProcessingInteractor
    val foldersSettingsInteractor: FoldersSettingsInteractor
    val taxiInteractor: TaxiInteractor
    val smartSortInteractor: SmartSortInteractor
    val loadAccountsInteractor: LoadAccountsInteractor
    val fastReplyInteractor: FastReplyInteractor
    val currentAccountStateInteractor: CurrentAccountStateInteractor
    val mailItemActionsInteractor: MailItemActionsInteractor
    val mostPriorityContactsInteractor: MostPriorityContactsInteractor
    val addAttachmentsInteractor: AddAttachmentsInteractor
    val popularContactsInteractor: PopularContactsInteractor
    val cloudAttachmentsInteractor: CloudAttachmentsInteractor
    /**
     * Typed as CloudSectionInteractor like cloudSectionInteractor, but exposed under its own name.
     */
    val cloudSectionItemsInteractor: CloudSectionInteractor
    val unreadMessagesStateInteractor: UnreadMessagesStateInteractor
    val loadMessageContentInteractor: LoadMessageContentInteractor
}
