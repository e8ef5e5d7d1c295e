package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintDocumentAdapter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import com.fly.app.mail.R;
import com.bridelio.android.view.web.MailWebView;
import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.plates.NotificationPromoPlate;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.portal.ui.HeaderInfoState;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.attachmentsgallery.AttachIntent;
import ru.pelraro.ui.attachmentsgallery.browser.FileBrowserIntentProcessorCompat;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.calendar.CalendarCreateEventDelegate;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.EntityAction;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;
import ru.pelraro.ui.fragments.adapter.AttachableEntity;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.mailbox.attach.AttachGallery;
import ru.pelraro.ui.fragments.mailbox.category.CategoryViewModel;
import ru.pelraro.ui.fragments.mailbox.coloredtags.ColoredLabelsSections;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewAccessibilityDelegate;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.menu.Resolution;
import ru.pelraro.ui.fragments.mailbox.menu.ResolutionApplier;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.FragmentPaymentPlatesDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.MoveToAnalyticsManager;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.TrustedMailViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.parentModerate.ParentModeratePlateViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.relevant.RelevantPlateView;
import ru.pelraro.ui.fragments.mailbox.promodialog.DialogPromoManager;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.ToolbarPromoManager;
import ru.pelraro.ui.fragments.mailbox.translate.OnTranslateListener;
import ru.pelraro.ui.fragments.mailbox.translate.TranslateSection;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.readmail.MailViewListener;
import ru.pelraro.ui.reminder.LetterReminderDelegate;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.view.CheckableImageView;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogBuilder;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.printing.PdfPrintAdapter;
import ru.pelraro.util.reporter.AbstractErrorReporter;
import ru.pelraro.utils.UriUtils;
import ru.pelraro.view.letterview.LetterView;

/**
 * Screen for a single opened message. Lifecycle callbacks are forwarded to the current State
 * object, and a state deferred in pendingState is applied on the next onResume.
 */
@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
@AndroidEntryPoint
public class MailViewFragment extends Hilt_MailViewFragment implements
        AttachmentsAdapter.OnAttachClickListener,
        MailWebView.ActionModeListener,
        BubblePopupWindow.BubbleActionsListener,
        LoaderManager.LoaderCallbacks<String>,
        GetMessageEventCallback,
        MailFooterState.FooterBroker,
        ContentImagesView,
        MessageRenderStatusListener,
        Replyable,
        MailFooterConfiguration.MailFooterContainer,
        FastReplyPresenter.SmartReplyLoadedListener,
        SubmitHandlerListener,
        MailViewMutationHost,
        DateTimePickerDialog.DateTimePickerObserver,
        WebEventsInterface.AmpListener,
        AmpBridge.AmpLoadingListener,
        ToolbarPromoManager.MailView,
        DialogPromoManager.MailView,
        MailMessageContentProvider,
        AbstractPlateDelegate.PlateOwner,
        AbstractPlateDelegate.PlateViewOwner,
        ReceiptViewDelegate.AttachOwner,
        PhishingViewDelegate.PhishingOwner,
        ParentModeratePlateViewDelegate.ParentModeratePlateOwner,
        MonetaViewDelegate.MessageCategoryProvider,
        FileSaver,
        FragmentPaymentPlatesDelegate.Listener,
        OnTranslateListener,
        MailViewViewModel.View,
        TrustedMailViewDelegate.TrustedMailOwner,
        RelevantPlateView.RelevantPlateContentOwner,
        MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner,
        PushPromoViewDelegate.PushPromoDelegateOwner,
        SnackbarHost {

    private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);

    private static final Log log = Log.getLog(MailViewFragment.class);

    @NonNull
    private Resolution resolution;
    private MailViewListener mailViewListener;
    private HeaderInfo headerInfo;
    @Nullable
    private HeaderInfoState headerInfoState;
    private AttachInformation selectedAttach = null;
    private LinearLayout noticeContainer;
    private MailViewImagePresenter imagePresenter;
    private boolean darkThemeEnabled;
    private boolean customThemeEnabled;
    private ConstraintLayout rootConstraintLayout;
    private LetterReminderDelegate letterReminderDelegate;
    private CalendarCreateEventDelegate calendarCreateEventDelegate;
    private View contentContainer;
    private View bodyContainer;
    private View loadingView;
    private AttachGallery attachGallery;
    private PdfPrintAdapter pdfPrintAdapter;
    private AbstractPlateDelegate plateDelegate;
    private AbstractPlateDelegate firstPlateDelegate;
    private CategoryViewModel categoryViewModel;
    private AbstractPlateDelegate fourthPlateDelegate;
    private MailWebView webView;
    @Nullable
    private MailMessageContent messageContent;
    private String accountEmail;
    private TranslateSection translateSection;
    private boolean isSenderContact;
    private AbstractPlateDelegate footerPlateDelegate;
    private AbstractPlateDelegate fastReplyPlateDelegate;
    private TrustedMailViewDelegate trustedMailViewDelegate;
    private PushPromoViewDelegate pushPromoViewDelegate;
    private NotificationPromoPlate notificationPromoPlate;
    private LetterView fromAddrBlock;
    private RelativeLayout fromAddrBlockContainer;
    private CheckableImageView checkableImage;
    private ToolbarPromoManager toolbarPromoManager;
    @Inject
    EmailsActionAnalyticsHandler analyticsHandler;


    /**
     * Lifecycle calls go to this object. pendingState is applied once in onResume and then
     * cleared, so it never outlives one resume.
     */
    private State state = State.INITIALIZATION_STARTED;
    private State pendingState = null;
    private final MailContentDivider contentDivider = new MailContentDivider();
    private ColoredLabelsSections coloredLabelsSections = null;
    private MailViewAccessibilityDelegate accessibilityDelegate = new MailViewAccessibilityDelegate();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The permission gate runs before the promo manager records the click. A blocked action
        // only shows the notice and still returns true, so the super handler never sees it.
        if (!isMenuActionAllowed(id)) {
            showDisableNotificationError();
            return true;
        }

        toolbarPromoManager.onMenuItemClicked(id);
        switch (id) {
            case android.R.id.home:
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().onBackPressed();
                return true;
            case R.id.toolbar_mailview_action_add_colored_tag:
            case R.id.toolbar_mailview_action_change_colored_tag:
                MailAppDependencies.analytics(getContext()).onChangeLabelClick(
                        getFolderId(),
                        getMailMessageId(),
                        id == R.id.toolbar_mailview_action_change_colored_tag);
                coloredLabelsSections.getController().openLabelsEditor(true);
                return true;
            case R.id.toolbar_mailview_action_translate_letter:
                MailAppDependencies.analytics(requireContext()).onMailTranslateMenuOptionClicked();
                // Read the field once so the null check and the use below see the same instance.
                MailMessageContent content = messageContent;
                if (content == null) {
                    return true;
                }
                String htmlBody = content.getFormattedBodyHtml();
                // An empty body starts no translation, but the item still counts as handled.
                if (!TextUtils.isEmpty(htmlBody)) {
                    translateSection.startTranslation(htmlBody, true);
                }
                return true;
            case R.id.toolbar_mailview_action_move:
                showMoveToFolderDialog();
                MoveToAnalyticsManager.trackMoveTo(messageContent);
                return true;
            case R.id.toolbar_mailview_action_spam:
                markSpam();
                trustedMailViewDelegate.trackAction(TrustedAnalyticsType.Spam.INSTANCE, getMessageContent());
                return true;
            case R.id.toolbar_mailview_action_unspam:
                markNotSpam();
                return true;
            case R.id.toolbar_mailview_action_archive:
                archiveMail();
                trustedMailViewDelegate.trackAction(TrustedAnalyticsType.Archive.INSTANCE, getMessageContent());
                return true;
            case R.id.toolbar_mailview_action_redirect:
                redirectMessage();
                return true;
            case R.id.toolbar_mailview_action_save_to_cloud:
                saveAttachesToCloud();
                return true;
            case R.id.toolbar_mailview_action_save_as_pdf:
                // On P and newer, saving as PDF goes through the print flow. Older releases use
                // the separate save path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    printMessage();
                } else {
                    saveAsPdf();
                }
                return true;
            case R.id.toolbar_mailview_action_save_all_attachments:
                saveAllAttachments();
                return true;
            case R.id.toolbar_mailview_action_delete:
                log.d("mMailHeader.getMailMessageId() " + headerInfo.getMailMessageId());
                deleteOrTrash();
                trustedMailViewDelegate.trackAction(TrustedAnalyticsType.Delete.INSTANCE, getMessageContent());
                return true;
            case R.id.toolbar_mailview_action_create_event:
                calendarCreateEventDelegate.createEvent(headerInfo, messageContent);
                return true;
            case R.id.toolbar_mailview_action_print:
                printMessage();
                return true;
            case R.id.toolbar_mailview_action_toggle_dark_mode:
                toggleDarkTheme();
                return true;
            case R.id.toolbar_mailview_action_share_all_attachments:
                applyMessageAction();
                return true;
            case R.id.toolbar_mailview_action_change_cat:
                showChangeCategoryDialog(Configuration.CategoryChangeBehavior.ViewType.DOTS);
                return true;
            case R.id.toolbar_mailview_action_remind:
                letterReminderDelegate.onDismiss();
                return true;
            case R.id.toolbar_mailview_action_unsubscribe:
                showUnsubscribeDialog();
                return true;
            case R.id.toolbar_mailview_action_mute:
                trackContactNotification(accountEmail, true);
                return true;
            case R.id.toolbar_mailview_action_unmute:
                trackContactNotification(accountEmail, false);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onPause() {
        super.onPause();
        // The state sees the pause after the framework. Enter animation 0 and a fade-out exit
        // replace the default transition when the screen leaves.
        state.onPause(this);
        getActivity().overridePendingTransition(0, R.anim.fade_out);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Configuration configuration = getConfiguration();
        // Nothing is changed while the fragment is hidden, so the menu keeps whatever it already
        // had.
        if (isVisible()) {
            mailViewListener.onMessageLoaded();
            log.d(new LogBuilder("onPrepareOptionsMenu").addString("subject", headerInfo.getSubject()).build());
            // The order matters. The resolution sets base visibility first, and the later blocks
            // only switch extra items on.
            new ResolutionApplier(getAppContext())
                    .applyResolution(menu, resolution);
            toolbarPromoManager.attachBadgeToMenu(menu);
            // The translate item is shown only when folder sorting is enabled. A menu without the
            // item is skipped.
            if (configuration.isFolderSortingEnabled()) {
                MenuItem translateItem = menu.findItem(R.id.toolbar_mailview_action_translate_letter);
                if (translateItem != null) {
                    translateItem.setVisible(true);
                }
            }

            if (configuration.getColoredTagsConfig().isEnabled()) {
                // Only one of the two tag items is made visible: "change" when the message already
                // has labels, "add" otherwise.
                MenuItem coloredTagMenuItem = hasColoredLabels()
                        ? menu.findItem(R.id.toolbar_mailview_action_change_colored_tag)
                        : menu.findItem(R.id.toolbar_mailview_action_add_colored_tag);
                if (coloredTagMenuItem != null) {
                    coloredTagMenuItem.setVisible(true);
                }
            }

            // The promo manager hears about the resolution only after the toolbar has been
            // updated.
            updateToolbarMenu(menu);
            toolbarPromoManager.onMainResolution(resolution);
            accessibilityDelegate.prepareToolbarMenu(requireActivity(), getViewLifecycleOwner());
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // addContact runs whatever the request code or grant results are.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        addContact();
    }

    @Override
    @SuppressLint("NewApi")
    public void onResume() {
        // The state gets onResume before super, while a pending state is applied only after super
        // has run.
        state.onResume(this);
        super.onResume();
        if (pendingState != null) {
            applyState(pendingState);
            pendingState = null;
        }
        imagePresenter.onResume();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("selected_attach", selectedAttach);
        outState.putBoolean("menu_visibility", isMenuVisible());
        outState.putBoolean("extra_dark_theme_in_mail", darkThemeEnabled);
        outState.putBoolean("extra_custom_theme_in_mail", customThemeEnabled);
        outState.putParcelable("extra_mail_header_info", headerInfo);
        outState.putParcelable("extra_header_info_state", headerInfoState);
        outState.putParcelable("extra_image_loader_state", imagePresenter.saveState());
        // Every plate delegate writes into the same bundle as the keys above. A key shared by two
        // writers keeps only the last value.
        firstPlateDelegate.onSaveInstanceState(outState);
        footerPlateDelegate.onSaveInstanceState(outState);
        fastReplyPlateDelegate.onSaveInstanceState(outState);
        fourthPlateDelegate.onSaveInstanceState(outState);
        plateDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        state.onViewCreated(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void showFileUri(@NonNull Uri uri) {
        // A content URI has no folder worth showing, so only a generic toast appears. For other
        // URIs the parent folder is shown: "/sdcard/Download/a.pdf" gives "/sdcard/Download". A
        // null path shows nothing.
        if (UriUtils.isContentUri(uri)) {
            showToast(R.string.file_saved_successfully);
        } else {
            String dirPath = uri.getPath();
            if (dirPath != null) {
                dirPath = new File(dirPath).getParent();
                showFormattedMessage(R.string.file_saved_in_folder, dirPath);
            }
        }
    }

    public void showUnsubscribeDialog() {
        ResultReceiverDialog dialog = createUnsubscribeDialog(createEditorFactory());
        dialog.setRequestCode(EntityAction.UNSUBSCRIBE.getCode(EntityAction.Entity.MAIL));
        // commitAllowingStateLoss lets the dialog be added even after state was saved. In that
        // case it can be lost on recreation.
        getFragmentManager().beginTransaction().add(dialog, "UnsubscribeCompleteDialog").commitAllowingStateLoss();
        analyticsHandler.trackThreadMessageAction("Unsubscribe", isThreadEnabled(), getMailMessageId(), getAccount(), getHeaderInfo(), getMessageContent());
    }

    public void toggleImportantFlag() {
        // Without the grant only the notice is shown and the flag is left as it was.
        if (!hasFolderGrant(GrantsEnum.MARK_AS_IMPORTANT)) {
            showDisableNotificationError();
        } else {
            if (headerInfo.isFlagged()) {
                markUnflagged();
            } else {
                markFlagged();
            }
        }
    }

    @Override
    public void showContactStatus(boolean isContact) {
        isSenderContact = isContact;
        updateFooter();
    }

    @Override
    public void showFormattedMessage(int resId, String... vals) {
        // Called with no extra arguments, Java passes an empty array, not null, so String.format
        // still runs. Only an explicit null skips formatting.
        String text = vals == null ? getResources().getString(resId)
                : String.format(getResources().getString(resId), vals);
        AbstractErrorReporter.getInstance(requireContext()).builder()
                .message(text)
                .build().show();
    }

    public void toggleReadState() {
        if (headerInfo.isNew()) {
            markAsRead();
            trustedMailViewDelegate.trackAction(TrustedAnalyticsType.MarkAsRead.INSTANCE, getMessageContent());
        } else {
            markAsUnread();
            trustedMailViewDelegate.trackAction(TrustedAnalyticsType.MarkAsUnread.INSTANCE, getMessageContent());
        }
    }

    @Nullable
    public Attach findAttachByPartId(String partId) {
        // Returns the first Attach whose part id matches. Other attachable entities are skipped,
        // and a null list gives null.
        List<AttachableEntity> attaches = attachGallery.getAttachments();
        if (attaches != null) {
            log.d("Receipt view attachments size: " + attaches.size());
            for (int i = 0; i < attaches.size(); i++) {
                AttachableEntity attach = attaches.get(i);
                if (attach instanceof Attach) {
                    Attach mailAttach = (Attach) attach;
                    if (mailAttach.getPartId().equals(partId)) {
                        return mailAttach;
                    }
                }
            }
            return null;
        }
        return null;
    }

    @Override
    public void requestPart(@NotNull String partId) {
        Attach attach = findAttachByPartId(partId);
        // An unknown part id is logged and ignored. No attachment is opened.
        if (attach == null) {
            log.w("Attach is null!! Part ID = " + partId);
            return;
        }
        openAttach(attach, 0);
    }

    @Override
    public void openFileByName(@NonNull String fileName, @NonNull String path) {
        Intent intent = new FileBrowserIntentProcessorCompat().createIntent(getContext(), path, fileName);
        // The browser is started for a result under SAVE_ATTACHMENT, with the slide-up transition
        // applied right after.
        launchForResult(intent, RequestCode.SAVE_ATTACHMENT);
        getActivity()
                .overridePendingTransition(R.anim.open_up_activity, R.anim.close_up_activity);
    }

    @Override
    public void showNotificationFilterPromo() {
        // With attachToRoot true, inflate returns the container, not the new layout, so the promo
        // view has to be looked up by id.
        final View promoView = getActivity().getLayoutInflater()
                .inflate(R.layout.notification_filter_promo, fromAddrBlockContainer, true)
                .findViewById(R.id.notification_promo_view);
        // Closing only hides the view, which stays in the container, and resets the plate state.
        promoView.findViewById(com.vk.superapp.R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportContactNotificationClosed();
                promoView.setVisibility(View.GONE);
                notificationPromoPlate.resetState();
            }
        });
        // The plate is marked shown as soon as the view is inflated, before any user action.
        notificationPromoPlate.markShown();
        reportContactNotificationShown();
    }

    @Override
    public void shareUri(@NonNull Uri uri, @Nullable String mimeType) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The URI is resolved before it goes into EXTRA_STREAM. The type may be null.
        uri = AttachIntent.resolveUri(uri, getAppContext());
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType(mimeType);
        startExternalActivity(intent);
    }

    @Override
    public void onAllowed() {
        // The undo listener is taken for this fixed folder id, and the dialog moves only this
        // message.
        UndoPreparedListener undoListener = createUndoListenerFabric().getForFolder(500017L);
        EditorFactory editorFactory = createEditorFactory();
        MailsUndoStringProvider stringProvider = new MailsUndoStringProvider(1);
        ResultReceiverDialog undoDialog = new WaitForActionDialogComplereFactory()
                .createMoveCompleteDialog(0L, editorFactory, stringProvider, undoListener);
        undoDialog.setRequestCode(RequestCode.MOVE_MAIL);
        // The tag and RequestCode.MOVE_MAIL route the dialog's result. Added with state loss
        // allowed, like the unsubscribe dialog.
        getFragmentManager().beginTransaction().add(undoDialog, "MoveCompleteDialog").commitAllowingStateLoss();
    }

    @Override
    public void openUri(@NonNull Uri uri, @Nullable String mimeType) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW);
        // The receiving app gets read access to the URI, and the grant may be persisted.
        intent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
                | android.content.Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        uri = AttachIntent.resolveUri(uri, getAppContext());
        intent.setDataAndType(uri, mimeType);
        startExternalActivity(intent);
    }

    @Override
    public void showAttachLinks(@Nullable Collection<AttachLink> attaches) {
        setAttachLinks(attaches);
        updateAttachList();
    }

    @Override
    public void onAboutOpened() {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(getResources().getString(R.string.security_letters_link))));
    }

    public void startPrint(PrintDocumentAdapter printAdapter) {
        // Replaces any earlier print adapter, then restarts the content loader.
        pdfPrintAdapter = new PdfPrintAdapter(getActivity(), printAdapter);
        restartContentLoader();
    }

    void setCheckedState(boolean checked) {
        // Checking also re-enables the view.
        checkableImage.setChecked(checked);
        checkableImage.setEnabled(true);
    }

    @Override
    public void updateCategoryNotice() {
        Configuration.CategoryChangeBehavior categoryChangeBehavior = ConfigurationRepository.from(getAppContext())
                .getConfiguration().getCategoryChangeBehavior();
        // When category change is unavailable, neither the notice nor the stored view model
        // changes.
        if (!isChangeCategoryAvailable()) {
            return;
        }
        CategoryViewModel newViewModel = createCategoryViewModel();
        boolean hasCategory = false;
        switch (newViewModel.getType()) {
            case TRANSACTION:
            case METATHREAD:
                // For categorised mail the plate is bound only when PLATE is listed among the
                // hidden view types. Otherwise the notice container is emptied.
                if (categoryChangeBehavior.getHiddenViewTypes().contains(Configuration.CategoryChangeBehavior.ViewType.PLATE)) {
                    bindCategoryView(
                            getChangeCategoryNotice(),
                            newViewModel.getIcon(),
                            newViewModel.getIconTintColor(),
                            newViewModel.getName(),
                            false,
                            false,
                            ContextCompat.getColor(requireContext(), R.color.text),
                            R.drawable.ic_arrow_down,
                            getResources().getColor(R.color.icon_secondary)
                    );
                    hasCategory = true;
                } else {
                    noticeContainer.removeAllViews();
                }
                break;
            case NO_CATEGORY:
                // For uncategorised mail the plate is bound only when PLATE is among the visible
                // view types. Otherwise the container is emptied.
                if (categoryChangeBehavior.getVisibleViewTypes().contains(Configuration.CategoryChangeBehavior.ViewType.PLATE)) {
                    bindCategoryView(
                            getChangeCategoryNotice(),
                            R.drawable.ic_all_apps,
                            getResources().getColor(R.color.icon_secondary),
                            R.string.add_mail_category,
                            true,
                            true,
                            getResources().getColor(R.color.contrast_primary),
                            -1,
                            -1
                    );
                    hasCategory = true;
                } else {
                    noticeContainer.removeAllViews();
                }
                break;
            default:
                // Any other category type is rejected at once.
                throw new IllegalArgumentException("wrong cat");
        }
        // The view event is reported only when a plate was bound and the model differs from the
        // last one. The first call compares against null, so it always reports if bound.
        if (hasCategory && !newViewModel.equals(categoryViewModel)) {
            reportCategoryAlertView();
        }
        // Stored even when nothing was bound, so a later identical model does not report again.
        categoryViewModel = newViewModel;
    }

    @Override
    public void hideImages() {
        try {
            // The body is re-rendered from the current content. A web view failure closes the
            // screen instead of leaving a broken view.
            renderBody(messageContent);
        } catch (RuntimeException e) {
            log.e("Web view init error on refresh content", e);
            closeOnError();
        }
    }

    @Override
    public void showMessageBody(@NonNull String body) {
        // Null content is only recorded in analytics. The body is still rendered.
        if (messageContent == null) {
            MailAppDependencies.analytics(getAppContext()).onMailViewAppendScriptsFinishedWithContentNull();
        }
        renderMessageContent(body);
    }

    @Override
    public void onImagesError() {
        if (loadingView != null) {
            // The progress bar's top is re-anchored to the divider before the loading view is
            // hidden. The constraints are cloned, changed and applied as one set.
            ConstraintSet set = new ConstraintSet();
            set.clone(rootConstraintLayout);
            set.connect(com.vk.search.R.id.progress_bar,
                    ConstraintSet.TOP,
                    R.id.gray_line_divider3,
                    ConstraintSet.BOTTOM);
            set.applyTo(rootConstraintLayout);
            loadingView.setVisibility(View.GONE);
        }
        if (webView != null) {
            // After an image error the web view may load images itself, both automatic loading and
            // network images.
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setBlockNetworkImage(false);
        }
    }

    @Override
    public boolean isNotificationPromoAvailable() {
        // The checks short-circuit, so messageContent is never dereferenced when it is null.
        return getActivity() != null && fromAddrBlock != null &&
                messageContent != null &&
                notificationPromoPlate.shouldShowPromo(messageContent.getId(), messageContent.isNewsletter());
    }
}
