package ru.pelraro.interactor;

import ru.pelraro.attachments.AddAttachmentsInteractor;
import ru.pelraro.attachments.CloudAttachmentsInteractor;
import ru.pelraro.imageloader.ImageLoader;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.impl.EditOperation;
import ru.pelraro.logic.folders.interactor.FolderItemsInteractor;
import ru.pelraro.logic.folders.interactor.LoadItemsInteractor;
import ru.pelraro.logic.folders.interactor.MailItemActionsInteractor;
import ru.pelraro.logic.folders.interactor.SearchItemsInteractor;
import ru.pelraro.logic.folders.interactor.ThreadItemsInteractor;
import ru.pelraro.marusia.MarusiaInteractor;
import ru.pelraro.ui.addressbook.interactor.AddressBookInteractor;
import ru.pelraro.ui.addressbook.interactor.ContactInfoInteractor;
import ru.pelraro.ui.addressbook.interactor.PopularContactsInteractor;
import ru.pelraro.ui.addressbook.model.ContactInfo;
import ru.pelraro.ui.apps.promo.AllAppsPromoInteractor;
import ru.pelraro.ui.attachmentsgallery.AttachInteractor;
import ru.pelraro.ui.attachmentsgallery.ImageAttachInteractor;
import ru.pelraro.ui.attachmentsgallery.PagerAttachmentInteractor;
import ru.pelraro.ui.cloud.interactor.CloudSectionInteractor;
import ru.pelraro.ui.folder.settings.interactor.FoldersSettingsInteractor;
import ru.pelraro.ui.fragments.mailbox.LoadMessageContentInteractor;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyInteractor;
import ru.pelraro.ui.fragments.mailbox.filter.editfilter.EditFilterInteractor;
import ru.pelraro.ui.fragments.mailbox.filter.newfilter.NewFilterInteractor;
import ru.pelraro.ui.fragments.mailbox.newmail.presenter.NewMailInteractor;
import ru.pelraro.ui.fragments.mailbox.plates.PaymentMetaInteractor;
import ru.pelraro.ui.fragments.mailbox.plates.taxi.TaxiInteractor;
import ru.pelraro.ui.fragments.mailbox.viewfilter.ViewFilterInteractor;
import ru.pelraro.ui.fragments.settings.UserProfileInteractor;
import ru.pelraro.ui.fragments.settings.personaldata.processing.PersonalDataProcessingInteractor;
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortInteractor;
import ru.pelraro.ui.paymentsection.PaymentsSectionInteractor;
import ru.pelraro.ui.photos.ImageViewerInteractor;
import ru.pelraro.ui.portal.interactor.MailPortalInteractor;
import ru.pelraro.ui.portal.promo.PortalPromoData;
import ru.pelraro.ui.portal.promo.PortalSectionInteractor;
import ru.pelraro.ui.presentation.OperationConfirmInteractor;
import ru.pelraro.ui.vk.interactor.VkSectionInteractor;
import ru.pelraro.ui.webview.AttachmentsInteractor;

/**
 * Central point for obtaining interactors.
 */
public interface InteractorFactory extends DynamicFeatureInteractorFactory {

    OperationConfirmInteractor getOperationConfirmInteractor(EditOperation editOperation, boolean isNewslettersOnly);

    AttachInteractor getAttachInteractor(AttachInformation attachInfo, String from, String mailId);

    ImageAttachInteractor getImageAttachInteractor(AttachInformation attachInfo, String from, String mailId);

    PagerAttachmentInteractor getPagerAttachmentInteractor(String mailId);

    ImageViewerInteractor getImageViewerInteractor(String imageUrl, ImageLoader imageLoader);

    EditFilterInteractor getEditFilterInteractor(String account, String filterId);

    ViewFilterInteractor getViewFilterInteractor(String account, String filterId);

    NewFilterInteractor getNewFilterInteractor(String account);

    ContactInfoInteractor getContactInfoInteractor(ContactInfo contactInfo);

    AllAppsPromoInteractor getAllAppsPromoInteractor(int slot);

    FolderItemsInteractor getFolderItemsInteractor(boolean processContextChange);

    PortalSectionInteractor getPortalSectionInteractor(PortalPromoData portalPromoData, String interactorKey);

    NewMailInteractor getNewMailInteractor();

    AttachmentsInteractor getAttachmentsInteractor();

    PaymentMetaInteractor getPaymentMetaInteractor();

    CrossPromoInteractor getCrossPromoInteractor();

    MarusiaInteractor getMarusiaInteractor();

    LoadItemsInteractor getLoadItemsInteractor();

    AddressBookInteractor getAddressBookInteractor();

    SearchItemsInteractor getSearchItemsInteractor();

    ThreadItemsInteractor getThreadItemsInteractor();

    MailPortalInteractor getMailPortalInteractor();

    CloudSectionInteractor getCloudSectionInteractor();

    PaymentsSectionInteractor getPaymentsSectionInteractor();

    VkSectionInteractor getVkSectionInteractor();

    AddressBookInteractor getDefaultAddressBookInteractor();

    UserProfileInteractor getUserProfileInteractor();

    PersonalDataProcessingInteractor getPersonalDataProcessingInteractor();

    FoldersSettingsInteractor getFoldersSettingsInteractor();

    TaxiInteractor getTaxiInteractor();

    SmartSortInteractor getSmartSortInteractor();

    LoadAccountsInteractor getLoadAccountsInteractor();

    FastReplyInteractor getFastReplyInteractor();

    CurrentAccountStateInteractor getCurrentAccountStateInteractor();

    MailItemActionsInteractor getMailItemActionsInteractor();

    MostPriorityContactsInteractor getMostPriorityContactsInteractor();

    AddAttachmentsInteractor getAddAttachmentsInteractor();

    PopularContactsInteractor getPopularContactsInteractor();

    CloudAttachmentsInteractor getCloudAttachmentsInteractor();

    CloudSectionInteractor getCloudSectionItemsInteractor();

    UnreadMessagesStateInteractor getUnreadMessagesStateInteractor();

    LoadMessageContentInteractor getLoadMessageContentInteractor();
}
