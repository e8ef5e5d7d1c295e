package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.StateSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import com.fly.app.mail.R;
import com.bridelio.android.view.web.MailWebView;
import dagger.hilt.android.AndroidEntryPoint;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloud;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.AttachmentHelper;
import ru.pelraro.logic.content.EditOperationContextImpl;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MetaContact;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.MailboxAccessChecker;
import ru.pelraro.logic.converter.MoneyToViewModelConverter;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.plates.NotificationPromoPlate;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.ui.CancelMoneyTransactionDialog;
import ru.pelraro.ui.NavigationIconSetter;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.ToolbarAnimatorFactory;
import ru.pelraro.ui.attachmentsgallery.AttachmentGalleryActivity;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.fragments.AttachMoneyViewModel;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.BaseAttachmentsAdapter;
import ru.pelraro.ui.fragments.mailbox.attach.AttachGallery;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.mailview.UrlAccessEventOpener;
import ru.pelraro.ui.fragments.mailbox.menu.MailViewMenuBuilder;
import ru.pelraro.ui.fragments.mailbox.menu.Resolution;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.FragmentPaymentPlatesDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.TrustedMailViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.parentModerate.ParentModeratePlateViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.relevant.RelevantPlateView;
import ru.pelraro.ui.fragments.mailbox.promodialog.DialogPromoManager;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.ToolbarPromoManager;
import ru.pelraro.ui.fragments.mailbox.translate.OnTranslateListener;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;
import ru.pelraro.ui.photos.ImageViewerActivity;
import ru.pelraro.ui.reminder.LetterReminderDelegate;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.util.DateFormat;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.CastUtils;
import ru.pelraro.utils.safeutils.PackageManagerUtil;

@LogConfig(logTag = "MailViewFragment", logLevel = Level.D)
@SuppressLint("ValidFragment")
@AndroidEntryPoint
public class MailViewFragment extends Hilt_MailViewFragment implements AttachmentsAdapter.OnAttachClickListener, MailWebView.ActionModeListener,
        BubblePopupWindow.BubbleActionsListener, LoaderManager.LoaderCallbacks<String>, GetMessageEventCallback, MailFooterState.FooterBroker,
        ContentImagesView, MessageRenderStatusListener, Replyable, MailFooterConfiguration.MailFooterContainer, FastReplyPresenter.SmartReplyLoadedListener,
        SubmitHandlerListener, MailViewMutationHost, DateTimePickerDialog.DateTimePickerObserver, WebEventsInterface.AmpListener, AmpBridge.AmpLoadingListener,
        ToolbarPromoManager.MailView, DialogPromoManager.MailView, MailMessageContentProvider, AbstractPlateDelegate.PlateOwner,
        AbstractPlateDelegate.PlateViewOwner, ReceiptViewDelegate.AttachOwner, PhishingViewDelegate.PhishingOwner,
        ParentModeratePlateViewDelegate.ParentModeratePlateOwner, MonetaViewDelegate.MessageCategoryProvider, FileSaver,
        FragmentPaymentPlatesDelegate.Listener, OnTranslateListener, MailViewViewModel.View, TrustedMailViewDelegate.TrustedMailOwner,
        RelevantPlateView.RelevantPlateContentOwner, MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner,
        PushPromoViewDelegate.PushPromoDelegateOwner, SnackbarHost {

    private static final Log log = Log.getLog(MailViewFragment.class);

    private LinearLayout noticeContainer;
    @Inject
    EmailsActionAnalyticsHandler analyticsHandler;
    private HeaderInfo headerInfo;
    private TextView subjectView;
    private MailViewImagePresenter imagePresenter;
    private TextView dateView;
    private CommonDataManager dataManager;
    private MailWebView webView;
    @Nullable
    private MailMessageContent messageContent;
    private int attachCount;
    private Collection<Attach> attaches;
    private Collection<AttachLink> attachLinks;
    private MetaContact metaContact;
    private MailViewViewModel viewModel;
    private LetterReminderDelegate letterReminderDelegate;
    private Collection<AttachCloud> cloudAttaches;
    private Collection<AttachCloudStock> cloudStockAttaches;
    private boolean ampMode;
    private AttachGallery attachGallery;
    private MailFooterConfiguration<FooterSections> footerConfiguration;
    private String accountEmail;
    private boolean expanded;
    private NotificationPromoPlate notificationPromoPlate;
    private ToolbarManager toolbarManager;
    private View footerView;
    private ToggleButton toggleButton;
    private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);
    /**
     * Starts as an empty list so that code reading it before content is bound does not see null.
     */
    private Collection<AttachMoney> moneyAttaches = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MailContentDivider contentDivider = new MailContentDivider();
    private boolean addContactPending;
    private boolean readyToRender;
    @NonNull
    private Resolution resolution;
    private final BaseAttachmentsAdapter.DeleteAttachmentCallback deleteAttachCallback;
    private final SaveAsActionConfiguration saveAsConfiguration;

    /**
     * Footer sections. Each section uses the default delegate except BLANK_FRAME, which supplies a
     * blank frame delegate.
     */
    enum FooterSections implements AddFooterComponentDelegate.DelegateProvider {
        SMART_REPLY,
        CARD,
        DFP_AD_BAR,
        BOTTOM_AD_BAR,
        BLANK_FRAME(new AddFooterComponentDelegate.BlankFrame());

        @NonNull
        private final AddFooterComponentDelegate mDelegate;

        FooterSections(@NonNull AddFooterComponentDelegate delegate) {
            mDelegate = delegate;
        }

        FooterSections() {
            this(new AddFooterComponentDelegate.Default());
        }

        @NonNull
        @Override
        public AddFooterComponentDelegate getDelegate() {
            return mDelegate;
        }
    }

    /**
     * Returns the address to act on for a long-pressed link, or null. EMAIL_TYPE hits are returned
     * unchanged. Anchor hits are passed through decodeMailto first.
     */
    @Nullable
    private static String getLinkTarget(@Nullable String mimeUri, int hitTestResultType) {
        if (mimeUri != null && hitTestResultType == WebView.HitTestResult.EMAIL_TYPE) {
            return mimeUri;
        }
        if (isWebUrlWithCode(mimeUri, hitTestResultType)) {
            String mime = MailWebViewClient.decodeMailto(mimeUri);
            if (mime != null) {
                // Drops the first seven characters of the decoded value. A decoded value shorter
                // than seven characters would make substring throw
                // StringIndexOutOfBoundsException.
                return mime.substring(7);
            }
        }
        return null;
    }

    private void onAddContactSuccess() {
        addContactPending = false;
        updateFooter();
        MailAppDependencies.analytics(getContext()).addContactDialogueAction("AddSuccess");
    }

    /**
     * Does nothing unless the fragment is added and both the WebView and the content exist (see
     * isNotReady).
     */
    private void renderMessageContent(String html) {
        if (isNotReady()) {
            return;
        }
        log.d("Setting message content to the WebView");
        try {
            // The WebView is reused between messages. Clearing the cache and history stops the
            // previous message's resources and back stack from carrying over.
            webView.clearCache(true);
            webView.clearHistory();
            webView.setTag(headerInfo.getMailMessageId());
            MailWebView view = webView;
            MailMessageContent content = messageContent;
            setUpWebView(view, content, new MessageContentInlineAttachProvider(content), new MailWebViewClient.AMPCallback() {
                @Override
                public void onAmpRenderFailed() {
                    // Falls back from AMP on the main thread
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            resetWebViewFromAmp();
                        }
                    });
                }
            });
            loadInlineImages();
            loadHtmlBody(html);
            webView.refreshDrawableState();
        } catch (RuntimeException e) {
            log.e("Web view init error on content ready", e);
            onWebViewError();
        }
        // In AMP mode the body is not shown here. AMP keeps it hidden until its own loading
        // finishes.
        if (!ampMode) {
            showMailBody();
        }
        updateFooter();
    }

    private boolean canAddContact() {
        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        intent.setType("vnd.android.cursor.item/contact");
        // Returns true only if some activity can insert or edit a contact. If the resolve fails,
        // withDefault(null) makes the result false instead of throwing.
        return (ResolveInfo) PackageManagerUtil.from(getActivity())
                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                .withDefault(null)
                .execute() != null;
    }

    private int getBottomAdsPadding() {
        // FAB size plus its margin on both sides plus extra padding. For example, 56 + 16 * 2 + 8
        // gives 96 px.
        return getResources().getDimensionPixelSize(R.dimen.fab_size_normal)
                + getResources().getDimensionPixelSize(R.dimen.reply_menu_margin) * 2
                + getResources().getDimensionPixelSize(R.dimen.ads_in_letter_bottom_padding);
    }

    private boolean hasFileAttachments() {
        return messageContent != null && !messageContent.getAttachList(Attach.Disposition.ATTACHMENT).isEmpty();
    }

    private int getSmartReplyHeight() {
        MailFooterConfiguration<FooterSections> configuration = footerConfiguration;
        FooterSections sections = FooterSections.SMART_REPLY;
        // Vertical middle of the smart reply section inside the footer. For example, offset 300
        // and height 80 give 340. Requires footerConfiguration to be set.
        return configuration.getSectionOffset(sections) + footerConfiguration.getSectionHeight(sections) / 2;
    }

    private void downloadAttach(final String id) {
        // Silently skipped when the fragment is detached. The file name passed is always
        // "attach.png".
        final Context context = getContext();
        if (context == null) {
            return;
        }
        final Uri folder = DestinationToDownloads.getUri(context);
        MailboxAccessChecker mailboxAccessChecker = new MailboxAccessChecker(getAppContext(), dataManager.getMailboxContext(), dataManager);
        viewModel.downloadImage(getHeaderInfo().getAccountName(), id, folder, "attach.png", mailboxAccessChecker);
    }

    private void showCancelMoneyDialog(final AttachMoneyViewModel attach) {
        final ResultReceiverDialog cancelMoneyDialogue = CancelMoneyTransactionDialog.newInstance(attach.getId(), "SENT");
        cancelMoneyDialogue.setResultReceiver(this, RequestCode.CANCEL_TRANSACTION);
        getFragmentManager().beginTransaction()
                .add(cancelMoneyDialogue, "cancel_money")
                .commitAllowingStateLoss();
    }

    @Nullable
    private Resolution rebuildMenu() {
        final Activity activity = getActivity();
        if (activity != null && headerInfo != null) {
            final LetterReminderDelegate delegate = letterReminderDelegate;
            final boolean reminderSupported = delegate != null && delegate.isReminderAvailable();
            resolution = new MailViewMenuBuilder(activity)
                    .build(headerInfo, messageContent, expanded, reminderSupported, getDarkThemeEnabled(), isViewReady());
            // Makes the activity rebuild the options menu from the resolution just stored.
            activity.invalidateOptionsMenu();
            return resolution;
        }
        return null;
    }

    private void saveAttachToDisk(final String id) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        Uri folder = DestinationToDownloads.getUri(context);
        MailboxAccessChecker mailboxAccessChecker = new MailboxAccessChecker(getAppContext(), dataManager.getMailboxContext(), dataManager);
        viewModel.saveImageToDisk(getHeaderInfo().getAccountName(), id, folder, "attach.png", mailboxAccessChecker);
    }

    /**
     * Each time rendering is blocked, reports which of the three conditions failed.
     */
    private boolean isNotReady() {
        boolean notAdded = !isAdded();
        boolean noWebView = webView == null;
        boolean noContent = messageContent == null;
        boolean notReady = notAdded || noWebView || noContent;
        if (notReady) {
            MailAppDependencies.analytics(getContext()).onMailViewNotReadyForRendering(notAdded, noWebView, noContent);
        }
        return notReady;
    }

    private boolean shouldLoadImages() {
        // Images load if the user setting allows it, or, failing that, if the configuration
        // enables them by default.
        if (BaseSettingsActivity.isLoadImagesEnabled(getActivity())) {
            return true;
        }
        return getConfiguration().isLoadImagesByDefault();
    }

    /**
     * Requires messageContent to be non-null and attachGallery to be set. It copies every
     * attachment collection from the content into fields.
     */
    private void bindMessageContent() {
        attachCount = messageContent.getAttachCount();
        attaches = messageContent.getAttachList(Attach.Disposition.ATTACHMENT);
        attachLinks = messageContent.getAttachLinksList();
        cloudAttaches = messageContent.getAttachmentsCloud();
        cloudStockAttaches = messageContent.getAttachmentsCloudStock();
        moneyAttaches = messageContent.getAttachMoney();
        accountEmail = messageContent.getFrom();
        // The gallery and header divider are shown only when this returns true. Otherwise the
        // gallery is hidden even if other lists have entries.
        boolean hasAnyAttachment = attachGallery.hasAttachMoney();

        logAttachmentState();
        if (hasAnyAttachment) {
            List<AttachInformation> allAttachments = new ArrayList<>(this.attaches);
            if (!attachLinks.isEmpty()) {
                allAttachments.addAll(attachLinks);
                // When links are the only attachment kind that can be downloaded, the link data is
                // refreshed.
                if (!hasDownloadableAttachment()) {
                    updateAttachLinks();
                }
            }
            // Money attachments still pending trigger another content load so their status
            // updates.
            if (hasPendingMoney()) {
                requestContentLoad();
            }
            allAttachments.addAll(cloudAttaches);
            allAttachments.addAll(cloudStockAttaches);

            // Gallery order: file attachments, links, cloud, cloud stock, then money. This local
            // list hides the field of the same name.
            List<AttachInformation> attaches = new ArrayList<>();
            attaches.addAll(allAttachments);
            attaches.addAll(MoneyToViewModelConverter.convertAll(moneyAttaches));

            attachGallery.initAdapter(requireActivity(), attaches, getHeaderInfo().getAccountName(), this, deleteAttachCallback);

            if (!attachGallery.isShown()) {
                attachGallery.show(false);
            }
            // The label count includes money attachments, but only the non-money list is passed
            // for the label's details.
            attachGallery.setLabelText(AttachmentHelper.getAttachmentsLabel(requireContext(), allAttachments.size() + moneyAttaches.size(), allAttachments));
        } else {
            attachGallery.hide(false);
        }
        contentDivider.setHeaderVisible(hasAnyAttachment);
    }

    private boolean isChangeCategoryDialogVisible() {
        // The change-category dialog is found by its view tag inside the notice container. A
        // missing view counts as not visible.
        final View root = noticeContainer.findViewWithTag("CHANGE_CATEGORY_DLG");
        return root != null && root.getVisibility() == View.VISIBLE;
    }

    private void updateToggleWidth() {
        // Sizes the footer to the wider of the two upper-cased toggle labels, so the footer keeps
        // its width when the label switches. For example, labels of 60 and 72 px with 16 px
        // padding on each side give 104.
        final float maxTextWidth = Math.max(toggleButton.getPaint().measureText(getString(R.string.mailbox_hide).toUpperCase()),
                toggleButton.getPaint().measureText(getString(R.string.mailbox_show).toUpperCase()));
        final int smallestWidth = (int)
                (maxTextWidth + toggleButton.getPaddingLeft() + toggleButton.getPaddingRight());
        footerView.setMinimumWidth(smallestWidth);
    }

    private boolean isChangeCategoryAvailable() {
        return dataManager.isFeatureSupported(MailFeature.changeCategory, new MailFeature.ChangeCategoryParams(getContext(), getHeaderInfo().getFolderId()));
    }

    private void updateNavigationIcon() {
        toolbarManager.updateToolbar();
        if (getActivity() instanceof NavigationIconSetter) {
            final int iconRes = toolbarManager.getToolbarConfiguration().getNavigationIconRes();
            ((NavigationIconSetter) getActivity()).setNavigationIcon(AppCompatResources.getDrawable(getActivity(), iconRes));
        }
    }

    private ToolBarAnimator.InnerScrollListenerDelegate getScrollListenerDelegate(final Activity activity) {
        return CastUtils.cast(activity, ToolbarAnimatorFactory.class).getInnerScrollListenerDelegate();
    }

    private void saveAsImage(final String id) {
        saveAsConfiguration.setBodyImageCallback(id);
        saveAttachFile("attach.png", "image/png");
    }

    /**
     * Rendering waits until readyToRender is set and content exists. Otherwise the call is
     * ignored.
     */
    private void renderBody() {
        if (readyToRender) {
            MailMessageContent content = messageContent;
            if (content != null) {
                if (ampMode) {
                    viewModel.renderAmp(content.getAmpBody());
                } else {
                    // The palette carries the dark theme flag plus background and link colors, so
                    // the HTML is styled to match the current theme.
                    MailPalette palette = new MailPalette(getDarkThemeEnabled(),
                            ContextCompat.getColor(getContext(), R.color.bg),
                            ContextCompat.getColor(getContext(), R.color.link));
                    viewModel.renderHtml(palette, messageContent.getFormattedBodyHtml());
                }
            }
        }
    }

    private void bindHeader(HeaderInfo headerInfo) {
        String subject = headerInfo.getSubject();
        bindSubject(subject);

        setActionButtonsEnabled(headerInfo.isComparableWithMailMessage());
        updateMarkAsImportantState();

        setCheckedState(headerInfo.isFlagged());

        setFavoriteChecked(headerInfo.isNew());

        // Needs an attached activity. getActivity() returning null would throw here.
        String dateText = DateFormat.getInstance().formatDateTime(headerInfo.getTime(), getActivity().getApplicationContext());
        dateView.setText(dateText);
        dateView.setOnLongClickListener(new CopyToClipboardListener(R.string.clipboard_label_date, dateText));
        announceContent(subject, headerInfo.getTime());

        showFromAddress(headerInfo);
        bindToggleListener();
        ensureHiddenBlock();
    }

    private boolean hasEmptyAttach() {
        final Collection<Attach> attachList = attaches;
        // A null attachment list counts as having no empty attachment.
        if (attachList != null) {
            for (Attach attach : attachList) {
                if (attach.isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    private void bindToggleListener() {
        // The listener is set only once the footer exists. toggleButton is assumed to be bound
        // with it.
        if (footerView != null) {
            toggleButton.setOnCheckedChangeListener(this::onToggleChanged);
        }
    }

    private void copyUrlToClipboard(String url) {
        new CopyToClipboardListener(R.string.clipboard_label_url, url, R.string.copied_to_clipboard_toast_url)
                .copyAndNotify(getActivity());
    }

    private void saveAttachFile(final String attachId, final String mimeType) {
        viewModel.saveAs(attachId, mimeType, new MailboxAccessChecker(getAppContext(), dataManager.getMailboxContext(), dataManager));
    }

    private void loadInlineImages() {
        if (messageContent != null && (messageContent.hasImages() || messageContent.hasInlineAttaches())) {
            imagePresenter.onContentHasImages();
        }
    }

    @Nullable
    private String getPaymentsMeta() {
        return headerInfo != null ? headerInfo.getMailPaymentsMeta() : null;
    }

    private static boolean isAttachableWebUrl(@Nullable String extra, int hitTestResultType) {
        return extra != null && isCardViewType(hitTestResultType) &&
                Patterns.WEB_URL.matcher(extra).matches();
    }

    private void openAttachGallery(final AttachInformation attachInformation, final int startPosition) {
        // The visible range is read before the gallery activity starts and is sent along with the
        // intent.
        final int firstVisiblePosition = attachGallery.getFirstVisiblePosition();
        final int lastVisiblePosition = attachGallery.getLastVisiblePosition();
        final Intent intent = new Intent(getActivity(), AttachmentGalleryActivity.class);
        intent.putExtra("visible_attachments", createAttachHolder(startPosition, attachInformation));
        intent.putExtra("current_visible_attach_position", startPosition);
        intent.putExtra("mail_id", headerInfo.getMailMessageId());
        intent.putExtra("mail_account", headerInfo.getAccountName());
        intent.putExtra("folder_id", headerInfo.getFolderId());
        intent.putExtra("from", accountEmail);
        intent.putExtra("start_position", startPosition);
        // Requires messageContent to be non-null.
        intent.putExtra("attachments_count", messageContent.getAttachCount());
        intent.putExtra("first_visible_position", firstVisiblePosition);
        intent.putExtra("last_visible_position", lastVisiblePosition);
        intent.putExtra("has_empty_attach", hasEmptyAttach());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);

        // Together with FLAG_ACTIVITY_NO_ANIMATION, this suppresses the transition into the
        // gallery.
        getActivity().overridePendingTransition(0, 0);
        startForResult(intent, RequestCode.ATTACHMENTS_ACTIVITY);
        MailAppDependencies.analytics(getContext()).onShowAttach(getMailId(), getAccount());
    }

    private void bindSubject(String subject) {
        subject = getSubjectOrEmptyText(subject);
        subjectView.setText(subject);
        subjectView.setOnLongClickListener(new CopyToClipboardListener(R.string.clipboard_label_subject, subject));
        subjectView.setContentDescription(getString(R.string.acs_subject) + subject);
    }

    private void openLink(final String extra, int hitTestResultType) {
        // Opens the image viewer only for a card-type hit whose text is a full web URL that also
        // passes isUrlMatching. Every other link goes through UrlAccessEventOpener.
        if (isAttachableWebUrl(extra, hitTestResultType) && isUrlMatching(extra)) {
            startActivity(ImageViewerActivity.Companion.createIntent(requireContext(), Collections.singletonList(extra)));
        } else {
            new UrlAccessEventOpener(getConfiguration(), getMessageContent(), AppendingQueryParamsProcessor.LocationContext.LETTER)
                    .open(this, extra);
        }
    }

    private void applyMessageAction() {
        if (messageContent != null) {
            viewModel.processAttachments(collectAllAttachments(), getHeaderInfo().getMailMessageId(), accountEmail);
        }
    }

    private EditorFactory createEditorFactory() {
        // Comparable messages are edited as a thread in their folder. Otherwise only this mail id
        // is edited.
        if (canCompareMessage()) {
            EditOperationContextImpl operationContext = new EditOperationContextImpl(getFolderIds(), isNewsletterMail());
            return new EditorFactory.ThreadEditorFactory(Collections.singletonList(getFolderName()), operationContext);
        }
        EditOperationContextImpl operationContext = new EditOperationContextImpl(isNewsletterMail());
        return new EditorFactory.MailsEditorFactory(getMailId(), operationContext);
    }

    @Nullable
    private MetaContact getMetaContact() {
        MailMessageContent content = getMessageContent();
        if (metaContact == null && content != null) {
            String contactMeta = content.getContactMeta();
            if (!TextUtils.isEmpty(contactMeta)) {
                metaContact = MetaContact.parseJson(contactMeta);
            }
        }
        return metaContact;
    }

    private void printMessage() {
        viewModel.print(getMailId(), getHeaderInfo().getFolderId());
        analyticsHandler.onAction("Print", isThreadEnabled(), getMailId(), getAccount(), getHeaderInfo(), getMessageContent());
    }

    private void shareText(String body) {
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, body);
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    /**
     * Builds the flag icon for four states. StateListDrawable uses the first entry whose state set
     * matches, so checked+enabled must come before plain checked, and the wildcard entry must stay
     * last as the fallback for unchecked and disabled.
     */
    public static Drawable getFlagDrawable(Context context) {
        StateListDrawable flagDrawable = new StateListDrawable();
        // mutate() gives each entry its own state, so setTint here does not recolor other users of
        // the same drawable resource.
        Drawable checkedEnabledDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_flag_checked).mutate();
        checkedEnabledDrawable.setTint(ContextCompat.getColor(context, R.color.ic_flag));
        flagDrawable.addState(new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}, checkedEnabledDrawable);

        Drawable checkedDisabledDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_flag_checked).mutate();
        checkedDisabledDrawable.setTint(ContextCompat.getColor(context, R.color.ic_flag_disabled));
        flagDrawable.addState(new int[]{android.R.attr.state_checked}, checkedDisabledDrawable);

        Drawable enabledDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_flag_normal).mutate();
        enabledDrawable.setTint(ContextCompat.getColor(context, R.color.icon_secondary));
        flagDrawable.addState(new int[]{android.R.attr.state_enabled}, enabledDrawable);

        Drawable disabledDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_flag_normal).mutate();
        disabledDrawable.setTint(ContextCompat.getColor(context, R.color.icon_secondary_disabled));
        flagDrawable.addState(StateSet.WILD_CARD, disabledDrawable);
        return flagDrawable;
    }

    /**
     * True only for anchor hits whose text is a full web URL. A null extra gives false.
     */
    private static boolean isWebUrlWithCode(@Nullable String extra, int hitTestResultType) {
        return extra != null && hitTestResultType == WebView.HitTestResult.SRC_ANCHOR_TYPE &&
                Patterns.WEB_URL.matcher(extra).matches();
    }
}
