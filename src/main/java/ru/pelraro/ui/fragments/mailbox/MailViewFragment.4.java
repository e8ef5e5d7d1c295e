package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;

import com.fly.app.mail.R;
import com.google.android.material.color.MaterialColors;
import com.bridelio.android.view.web.MailWebView;
import dagger.hilt.android.AndroidEntryPoint;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloud;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.FolderMatcher;
import ru.pelraro.logic.content.impl.MarkNoSpamOperation;
import ru.pelraro.logic.content.impl.MoveArchiveOperation;
import ru.pelraro.logic.content.impl.MoveTrashOperation;
import ru.pelraro.logic.content.impl.RemoveFromTrashOperation;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.snackbar.SnackbarWrapper;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;
import ru.pelraro.ui.dialogs.WebViewMenu;
import ru.pelraro.ui.dialogs.spam.ConfirmMarkSpamDialog;
import ru.pelraro.ui.dkim.DkimDelegate;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.mailbox.attach.AttachGallery;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.newmail.BubbleView;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.FragmentPaymentPlatesDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.TrustedMailViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.parentModerate.ParentModeratePlateViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingProvider;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.relevant.RelevantPlateView;
import ru.pelraro.ui.fragments.mailbox.promodialog.DialogPromoManager;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.ToolbarPromoManager;
import ru.pelraro.ui.fragments.mailbox.translate.OnTranslateListener;
import ru.pelraro.ui.fragments.mailbox.translate.TranslateSection;
import ru.pelraro.ui.fragments.view.AddressViewModel;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.dialog.AlertDialog;
import ru.pelraro.util.DarkThemeUtils;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AbstractErrorReporter;

/**
 * Fragment that shows one mail message: its header and senders, the body in a web view,
 * attachments, and the toolbar actions on the message.
 */
@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
@AndroidEntryPoint
public class MailViewFragment extends Hilt_MailViewFragment implements AttachmentsAdapter.OnAttachClickListener,
        MailWebView.ActionModeListener, BubblePopupWindow.BubbleActionsListener, LoaderManager.LoaderCallbacks<String>,
        GetMessageEventCallback, MailFooterState.FooterBroker, ContentImagesView, MessageRenderStatusListener,
        Replyable, MailFooterConfiguration.MailFooterContainer, FastReplyPresenter.SmartReplyLoadedListener,
        SubmitHandlerListener, MailViewMutationHost, DateTimePickerDialog.DateTimePickerObserver,
        WebEventsInterface.AmpListener, AmpBridge.AmpLoadingListener, ToolbarPromoManager.MailView,
        DialogPromoManager.MailView, MailMessageContentProvider, AbstractPlateDelegate.PlateOwner,
        AbstractPlateDelegate.PlateViewOwner, ReceiptViewDelegate.AttachOwner, PhishingViewDelegate.PhishingOwner,
        ParentModeratePlateViewDelegate.ParentModeratePlateOwner, MonetaViewDelegate.MessageCategoryProvider,
        FileSaver, FragmentPaymentPlatesDelegate.Listener, OnTranslateListener, MailViewViewModel.View,
        TrustedMailViewDelegate.TrustedMailOwner, RelevantPlateView.RelevantPlateContentOwner,
        MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner, PushPromoViewDelegate.PushPromoDelegateOwner,
        SnackbarHost {
    private static final Log log = Log.getLog(MailViewFragment.class);
    private MailWebView mWebView;
    private HeaderInfo mHeaderInfo;

    @NonNull
    private final FragmentLifecycleLogger mLifecycleLogger = new FragmentLifecycleLogger(this);
    private int mAttachCount;
    private Collection<Attach> mAttachments;
    private Collection<AttachLink> mAttachLink;
    private Collection<AttachCloud> mAttachsCloud;
    private Collection<AttachCloudStock> mAttachsCloudStock;
    private String mFrom;

    @Inject
    ImageLoaderRepository imageLoaderRepository;
    @Inject
    EmailsActionAnalyticsHandler emailsActionAnalyticsHandler;

    /**
     * Starts at INITIALIZATION_STARTED. ACCESS_DENIED disables all toolbar actions in
     * updateToolbarMenu.
     */
    private State mState = State.INITIALIZATION_STARTED;
    @Nullable
    private MailMessageContent mMailMessageContent;
    private DkimDelegate mDkimDelegate;
    private boolean mAmpMode;
    private AttachGallery mAttachmentsGallery;
    private ViewGroup attachmentsContainer;
    private View mContentContainer;
    private View mContentPlaceholder;
    private View mAccessDeniedContent;
    private View mAccessDeniedBlock;
    private View mEmptyContent;
    private ToggleButton toggleButton;

    private MailViewViewModel mMailViewViewModel;
    private TranslateSection translateSection;

    private class BubbleClickListener implements View.OnClickListener {
        private final AddressViewModel addressModel;

        private BubbleClickListener(AddressViewModel addressModel) {
            this.addressModel = addressModel;
        }

        @Override
        public void onClick(View v) {
            trackContactTap();
            openContactCard(addressModel);
        }
    }

    private class BubbleLongClickListener implements View.OnLongClickListener {
        private final AddressViewModel addressModel;

        private BubbleLongClickListener(AddressViewModel addressModel) {
            this.addressModel = addressModel;
        }

        @Override
        public boolean onLongClick(View v) {
            trackContactLongTap();
            showAddressPopup(v, addressModel);
            return true;
        }
    }

    private void setMenuItemEnabled(Menu menu, int resId, boolean enabled) {
        MenuItem item = menu.findItem(resId);
        // Menus that lack this item are skipped silently.
        if (item == null) {
            return;
        }
        item.setEnabled(enabled);
        // Actions not granted in this folder are shown greyed out
        if (FolderGrantsManager.isKnownFolder(getHeaderInfo().getFolderId()) && !isMenuActionAllowed(resId)) {
            Drawable icon = item.getIcon();
            String title = item.getTitle().toString();
            SpannableString s = new SpannableString(title);
            // Opaque grey is spanned over the whole title, from 0 to its length.
            s.setSpan(new ForegroundColorSpan(0xFF888888), 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            item.setTitle(s);
            if (icon != null) {
                // Alpha 123 of 255 leaves the icon at about 48% opacity.
                icon.setAlpha(123);
            }
        }
    }

    /**
     * Returns true only for a strict descendant: the walk starts at the parent, so a view compared
     * with itself gives false.
     */
    private boolean isDescendantOf(@NonNull View first, @NonNull ViewGroup second) {
        ViewParent p = first.getParent();
        while (p != null) {
            if (p == second) {
                return true;
            }
            p = p.getParent();
        }
        return false;
    }

    private void removeFromTrash() {
        final MailsUndoStringProvider stringProvider = new MailsUndoStringProvider(1);
        final WaitForActionDialogComplereFactory factory = new WaitForActionDialogComplereFactory();
        new RemoveFromTrashOperation.Builder()
                .setEditorFactory(createEditorFactory())
                .setStringProvider(stringProvider)
                .setUndoListener(createUndoListenerFabric().getForFolder(-1L))
                .setRequestCode(RequestCode.REMOVE_FROM_TRASH_DIALOG)
                .setDialogFactory(factory)
                .setAccessHolder(getAccessHolder())
                .setFragmentManager(getActivity().getSupportFragmentManager())
                .build().execute();
        // Tracked as soon as execute() returns. All three delete paths report through the same
        // analytics handler with their own action name.
        emailsActionAnalyticsHandler.trackThreadMessageAction("Delete", isThreadEnabled(), getMailMessageId(), getAccount(), getHeaderInfo(), getMessageContent());
    }

    private void updateToolbarMenu(Menu menu) {
        // With no loaded content, or when access is denied, every action below is disabled. Saving
        // to cloud also needs file attachments, and saving or sharing all attachments needs no
        // empty attach.
        boolean isEnabled = getMessageContent() != null && mState != State.ACCESS_DENIED;
        setMenuItemEnabled(menu, R.id.toolbar_mailview_action_move, isEnabled);
        setMenuItemEnabled(menu, R.id.toolbar_mailview_action_spam, isEnabled);
        setMenuItemEnabled(menu, R.id.toolbar_mailview_action_unspam, isEnabled);
        setMenuItemEnabled(menu, R.id.toolbar_mailview_action_delete, isEnabled);
        setMenuItemEnabled(menu, R.id.toolbar_mailview_action_archive, isEnabled);
        setMenuItemEnabled(menu, R.id.toolbar_mailview_action_print, isEnabled);
        setMenuItemEnabled(menu, R.id.toolbar_mailview_action_change_cat, isEnabled);
        setMenuItemEnabled(menu, R.id.toolbar_mailview_action_change_colored_tag, isEnabled);
        setMenuItemEnabled(menu, R.id.toolbar_mailview_action_add_colored_tag, isEnabled);
        setMenuItemEnabled(menu, R.id.toolbar_mailview_action_save_to_cloud, isEnabled && hasFileAttachments());
        setMenuItemEnabled(menu, R.id.toolbar_mailview_action_save_as_pdf, isEnabled);
        setMenuItemEnabled(menu, R.id.toolbar_mailview_action_unsubscribe, isEnabled);
        setMenuItemEnabled(menu, R.id.toolbar_mailview_action_save_all_attachments, isEnabled && !hasEmptyAttach());
        setMenuItemEnabled(menu, R.id.toolbar_mailview_action_share_all_attachments, isEnabled && !hasEmptyAttach());
        setMenuItemEnabled(menu, R.id.toolbar_mailview_action_redirect, isEnabled);
        setMenuItemEnabled(menu, R.id.toolbar_mailview_action_mute, isEnabled);
        setMenuItemEnabled(menu, R.id.toolbar_mailview_action_unmute, isEnabled);
        setMenuItemEnabled(menu, R.id.toolbar_mailview_action_remind, isEnabled);
        setMenuItemEnabled(menu, R.id.toolbar_mailview_action_toggle_dark_mode, isEnabled);
        setMenuItemEnabled(menu, R.id.toolbar_mailview_action_create_event, isEnabled);
        // Translation depends only on content being loaded without an AMP body. It ignores the
        // access-denied state used by the other items.
        setMenuItemEnabled(menu, R.id.toolbar_mailview_action_translate_letter, mMailMessageContent != null && TextUtils.isEmpty(mMailMessageContent.getAmpBody()));
    }

    private String getSubjectOrEmptyText(String subject) {
        // A null or empty subject is replaced by the localized empty-subject placeholder.
        return TextUtils.isEmpty(subject) ? getString(R.string.mailbox_mailmessage_empty_subject) : subject;
    }

    @Keep
    private String getNightModeSetting() {
        DarkThemeUtils.DarkThemeSetting darkThemeSetting = new DarkThemeUtils(getContext()).getSetting();
        // Any setting other than LIGHT or DARK, null included, maps to "system".
        if (darkThemeSetting == DarkThemeUtils.DarkThemeSetting.LIGHT) return "light";
        else if (darkThemeSetting == DarkThemeUtils.DarkThemeSetting.DARK) return "dark";
        else return "system";
    }

    private void showSdCardNotReadyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.mailbox_mailcontent_attach_sd_card_is_not_ready));
        builder.setTitle(com.vk.search.R.string.app_name);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    @Keep
    private boolean hasHtmlThumbnail() {
        MailMessageContent messageContent = getMessageContent();
        if (messageContent != null) {
            for (Attach attach : messageContent.getAttachList()) {
                if (!TextUtils.isEmpty(attach.getThumbnailHtml())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void archiveMail() {
        final MailsUndoStringProvider stringProvider = new MailsUndoStringProvider(1);
        // The undo listener is bound to the same folder id the message is moved to.
        long id = FolderGrantsManager.getArchiveFolderIdForFolder(getFolderId(), 500010L);
        new MoveArchiveOperation.Builder()
                .setFolderId(id)
                .setAccessHolder(getAccessHolder())
                .setStringProvider(stringProvider)
                .setUndoListener(createUndoListenerFabric().getForFolder(id))
                .setEditorFactory(createEditorFactory())
                .setFragmentManager(getActivity().getSupportFragmentManager())
                .setRequestCode(RequestCode.ARCHIVE_MAIL_DIALOG).build().execute();
        emailsActionAnalyticsHandler.trackThreadMessageAction("Archive", isThreadEnabled(), getMailMessageId(), getAccount(), getHeaderInfo(), getMessageContent());
    }

    /**
     * The DKIM warning is added only when content is loaded and the delegate flags its DKIM value.
     * It is placed into the attachments container.
     */
    private void inflateDkimBanner() {
        if (mMailMessageContent != null &&
                mDkimDelegate.shouldShowWarning(mMailMessageContent.getDkim())) {
            mDkimDelegate.addWarningHeader(LayoutInflater.from(getContext()), attachmentsContainer);
        }
    }

    /**
     * If toggleOverlay refuses the change, the button is set back to its previous state, and
     * neither the width nor the mute flag in the view model is touched.
     */
    private void onToggleChanged(CompoundButton button, boolean isChecked) {
        if (toggleOverlay(isChecked)) {
            // Resize the button to fit its new label
            ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
            int paddings = toggleButton.getPaddingLeft() + toggleButton.getPaddingRight();
            final String text = (isChecked ? toggleButton.getTextOn() : toggleButton.getTextOff()).toString();
            // The width is the horizontal padding plus the label measured in upper case, so an
            // all-caps label still fits. For example, paddings of 16 + 16 and a measured text of
            // 60.5 give a width of 92, since the cast drops the fraction.
            layoutParams.width = (int) (paddings + toggleButton.getPaint().measureText(text.toUpperCase()));
            button.setLayoutParams(layoutParams);
            mMailViewViewModel.setMuteChecked(isChecked);
        } else {
            button.setChecked(!isChecked);
        }
    }

    /**
     * A null or empty email skips the per-address mute update, but the analytics event is still
     * sent.
     */
    private void trackContactNotification(@Nullable String email, boolean isMuted) {
        if (!TextUtils.isEmpty(email)) {
            mMailViewViewModel.setAddressMuteState(email, isMuted);
        }
        MailAppDependencies.analytics(getContext()).contactNotificationAction("dots", isMuted);
    }

    private void moveToBin() {
        final MailsUndoStringProvider stringProvider = new MailsUndoStringProvider(1);
        final WaitForActionDialogComplereFactory factory = new WaitForActionDialogComplereFactory();
        // The undo listener uses the same trash folder id as the move itself.
        long idFolderBin = FolderGrantsManager.getTrashFolderId(getFolderId(), MailBoxFolder.trashFolderId());
        new MoveTrashOperation.Builder()
                .setFolderId(idFolderBin)
                .setStringProvider(stringProvider)
                .setUndoListener(createUndoListenerFabric().getForFolder(idFolderBin))
                .setEditorFactory(createEditorFactory())
                .setAccessHolder(getAccessHolder())
                .setFragmentManager(getActivity().getSupportFragmentManager())
                .setRequestCode(RequestCode.REMOVE_DIALOG)
                .setDialogFactory(factory).build().execute();
        emailsActionAnalyticsHandler
                .trackThreadMessageAction("MoveToBin", isThreadEnabled(), getMailMessageId(), getAccount(), getHeaderInfo(), getMessageContent());
    }

    @Nullable
    private ActionBar getActionBarCompat() {
        FragmentActivity activity = getActivity();
        // Null when detached from an activity. The host is assumed to be an AppCompatActivity,
        // otherwise the cast throws.
        return activity != null ? ((AppCompatActivity) activity).getSupportActionBar() : null;
    }

    private void showContextMenu(WebViewMenu.Creator creator) {
        ResultReceiverDialog dialog = creator.create();
        dialog.setTargetFragmentWithCode(this, RequestCode.CONTEXT_MENU);
        // commitAllowingStateLoss lets the menu be shown even after onSaveInstanceState. Such a
        // dialog is not restored on recreation.
        getFragmentManager()
                .beginTransaction()
                .add(dialog, "CONTEXT_MENU_FRAGMENT")
                .commitAllowingStateLoss();
    }

    /**
     * Outside the trash the message is moved there. Inside the trash it goes through the
     * remove-from-trash operation instead.
     */
    private void deleteOrTrash() {
        if (!FolderMatcher.isTrashFolder(mHeaderInfo.getFolderId())) {
            moveToBin();
        } else {
            removeFromTrash();
        }
    }

    /**
     * Hides every alternative state view (gallery, placeholder, empty, access denied), so only the
     * content container stays visible.
     */
    private void showContentView() {
        mAttachmentsGallery.setVisibility(View.GONE);
        mContentContainer.setVisibility(View.VISIBLE);
        mContentPlaceholder.setVisibility(View.GONE);
        mEmptyContent.setVisibility(View.GONE);
        mAccessDeniedContent.setVisibility(View.GONE);
        mAccessDeniedBlock.setVisibility(View.GONE);
    }

    /**
     * Prefers the host activity's snackbar updater and falls back to one attached to this
     * fragment.
     */
    private void showSnackbar(SnackbarParams params) {
        if (getActivity() instanceof SnackbarUpdater) {
            ((SnackbarUpdater) getActivity()).showParams(params);
        } else {
            SnackbarWrapper.ofFragment(this).showSnackbar(params);
        }
    }

    private View createBubbleView(@NotNull AddressViewModel addressModel) {
        // Inflated with no parent, so the root's XML layout params take effect only once the
        // caller adds the view to a container.
        BubbleView bubbleView = (BubbleView) getActivity().getLayoutInflater().inflate(R.layout.bubble_item, null);
        bubbleView.setBaselineChildIndex(0);
        bubbleView.setOnClickListener(new BubbleClickListener(addressModel));
        bubbleView.setOnLongClickListener(new BubbleLongClickListener(addressModel));
        TextView bubbleText = bubbleView.findViewById(com.vk.qr.R.id.text);
        // All four conditions must hold to flag a bubble. The message is suspected phishing, the
        // phishing feature is on, this address is in the sender field, and the user has not closed
        // the phishing dialog for this message.
        boolean messageIsMaybePhishing = mMailMessageContent != null && mMailMessageContent.isMaybePhishing();
        boolean isPhishingEnabled = getConfiguration().getPhishingConfig().isEnabled();
        boolean isFromBubble = mHeaderInfo != null && mHeaderInfo.getFrom() != null && mHeaderInfo.getFrom().contains(addressModel.getEmail());
        boolean isProviderDialogClosed = mHeaderInfo != null && PhishingProvider.isDialogClosed(getContext(), mHeaderInfo.getMailMessageId());
        // A suspected phishing sender is shown by its raw address, highlighted
        if (messageIsMaybePhishing && isPhishingEnabled && isFromBubble && !isProviderDialogClosed) {
            bubbleText.setText(addressModel.getEmail());
            bubbleText.setTextColor(MaterialColors.getColor(bubbleText,
                    R.attr.vkuiColorTextNegative));
        } else {
            bubbleText.setText(addressModel.getFormattedName());
        }
        bubbleView.findViewById(R.id.mute_icon).setVisibility(addressModel.isMuted() ? View.VISIBLE : View.GONE);
        ImageView leftIcon = bubbleView.findViewById(R.id.left_icon);
        // The avatar is hidden from accessibility services, since the bubble text already carries
        // the name or address.
        leftIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        imageLoaderRepository.createAvatarLoader(addressModel.getEmail())
                .loadInto(leftIcon, addressModel.getName(), getActivity(), null);
        return bubbleView;
    }

    @Nullable
    private String getHitTestExtra() {
        final WebView.HitTestResult result = mWebView.getHitTestResult();
        // Null when the web view has no hit-test result.
        return result != null ? result.getExtra() : null;
    }

    @Nullable
    private int getHitTestType() {
        // A missing hit-test result is reported as 0, which is WebView.HitTestResult.UNKNOWN_TYPE.
        final WebView.HitTestResult result = mWebView.getHitTestResult();
        return result != null ? result.getType() : 0;
    }

    /**
     * Expects mMailMessageContent to be non-null. Content is re-pushed to the view model only when
     * the message has an attach-link group.
     */
    private void updateAttachLinks() {
        if (mMailMessageContent.getAttachLinkGroupId() != null) {
            mMailViewViewModel.showMessageContent(getMessageContent());
        }
    }

    private void markNotSpam() {
        final MailsUndoStringProvider stringProvider = new MailsUndoStringProvider(1);
        new MarkNoSpamOperation.Builder()
                .setAccessHolder(getAccessHolder())
                .setEditorFactory(createEditorFactory())
                .setStringProvider(stringProvider)
                .setUndoListener(createUndoListenerFabric().getNotSpamListener())
                .setRequestCode(RequestCode.NO_SPAM_DIALOG)
                .setFragmentManager(getActivity().getSupportFragmentManager()).build().execute();
        emailsActionAnalyticsHandler.trackThreadMessageAction("MarkNotSpam", isThreadEnabled(), getMailMessageId(), getAccount(), getHeaderInfo(), getMessageContent());
    }

    /**
     * The suggestion is considered only for a non-AMP message detected as English. Exactly one
     * status is reported per path, except when the body is empty, which reports nothing.
     */
    private void maybeShowTranslateSuggestion() {
        if (mMailMessageContent != null && TextUtils.isEmpty(mMailMessageContent.getAmpBody())
                && mMailMessageContent.isEnglish()) {
            Configuration configuration = getConfiguration();
            // Translation counts as available only when folder sorting and tracking are both
            // enabled.
            boolean isTranslateAvailable = configuration.isFolderSortingEnabled() && configuration.isTrackingEnabled();
            if (!isTranslateAvailable) {
                reportTranslateStatus("disabled");
            } else {
                Resources resources = getAppContext().getResources();
                android.content.res.Configuration conf = resources.getConfiguration();
                Locale userLocale;
                // From API 24 the first entry of the locale list is the primary locale. Older
                // versions only expose the single locale field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    userLocale = conf.getLocales().get(0);
                } else {
                    //noinspection deprecation
                    userLocale = conf.locale;
                }
                // An English interface gets no suggestion. Only the language is compared, so en-US
                // and en-GB both match.
                if (userLocale.getLanguage().equalsIgnoreCase(Locale.ENGLISH.getLanguage())) {
                    reportTranslateStatus("english_interface");
                } else if (!translateSection.isSectionShown()) {
                    reportTranslateStatus("never");
                } else {
                    String mailBody = mMailMessageContent.getFormattedBodyHtml();
                    if (!TextUtils.isEmpty(mailBody)) {
                        translateSection.startTranslation(mailBody, false);
                        reportTranslateStatus("viewed");
                    }
                }
            }
        }
    }

    private void startIntentSafely(Intent intent) {
        // A null intent is ignored. A missing handler or a refused permission shows an error
        // instead of crashing.
        if (intent != null) {
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException | SecurityException e) {
                AbstractErrorReporter.getInstance(requireContext()).createError()
                        .setMessage(R.string.application_unavailable_to_open_this_file).show();
            }
        }
    }

    private void logAttachmentState() {
        StringBuilder sb = new StringBuilder();
        sb.append("setAttachments: ");
        sb.append("mAttachCount = ");
        sb.append(mAttachCount);
        if (mAttachments != null) {
            sb.append("mAttachments.size() = ");
            sb.append(mAttachments.size());
        } else {
            sb.append("mAttachments = null");
        }
        sb.append("; ");
        if (mAttachLink != null) {
            sb.append("mAttachLink.size() = ");
            sb.append(mAttachLink.size());
        } else {
            sb.append("mAttachLink = null");
        }
        sb.append("; ");
        if (mAttachsCloud != null) {
            sb.append("mAttachsCloud.size() = ");
            sb.append(mAttachsCloud.size());
        } else {
            sb.append("mAttachsCloud = null");
        }
        if (mAttachsCloudStock != null) {
            sb.append("mAttachCloudStock.size() = ");
            sb.append(mAttachsCloudStock.size());
        } else {
            sb.append("mAttachCloudStock = null");
        }
        sb.append("; ").append("mFrom = ").append(mFrom).append(";");
        log.d(sb.toString());
    }

    /**
     * The analytics event is sent as soon as the confirmation dialog is added, before the user
     * answers it.
     */
    private void markSpam() {
        ResultReceiverDialog dialog = ConfirmMarkSpamDialog.newInstanceWithRemoveOption(
                createEditorFactory(), isSmartReplyAvailable(), new MailsUndoStringProvider(1),
                createUndoListenerFabric().getForFolder(950L));
        dialog.setRequestCode(RequestCode.SPAM_DIALOG);
        // commitAllowingStateLoss lets the dialog be added after the state was saved. In that case
        // it is not restored if the activity is recreated.
        getFragmentManager()
                .beginTransaction()
                .add(dialog, "MarkSpam")
                .commitAllowingStateLoss();
        emailsActionAnalyticsHandler.trackThreadMessageAction("MarkSpam", isThreadEnabled(), getMailMessageId(), getAccount(), getHeaderInfo(), getMessageContent());
    }

    /**
     * The steps run in order: stop the AMP load, reset the mixed-content mode, and blank the page.
     * Then mAmpMode is cleared before renderHtmlBody, so the flag already reads false while the
     * plain body renders.
     */
    private void resetWebViewFromAmp() {
        try {
            if (mWebView != null) {
                mWebView.stopLoading();
                mWebView.getSettings().setMixedContentMode(getHeaderVisibility());
                mWebView.loadUrl("about:blank");
                mAmpMode = false;
                renderHtmlBody();
            }
        } catch (RuntimeException e) {
            log.e("Web view init error on switch from amp", e);
            handleWebViewError();
        }
        // The AMP loading error is reported on every call, even when mWebView is null or the reset
        // failed.
        MailAppDependencies.analytics(getAppContext()).ampLoadingError();
    }

    /**
     * All four collections must be set here, because addAll throws on a null argument. The order
     * is files, links, cloud, then cloud stock.
     */
    private Collection<AttachInformation> getAllAttachments() {
        Collection<AttachInformation> attachments = new ArrayList<>();
        attachments.addAll(mAttachments);
        attachments.addAll(mAttachLink);
        attachments.addAll(mAttachsCloud);
        attachments.addAll(mAttachsCloudStock);
        return attachments;
    }
}
