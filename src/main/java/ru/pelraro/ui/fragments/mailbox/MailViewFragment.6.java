package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import com.bridelio.android.view.web.MailMessageContainer;
import com.bridelio.android.view.web.MailWebView;
import dagger.hilt.android.AndroidEntryPoint;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.data.entities.SmartReply;
import ru.pelraro.data.entities.SmartReplyInfo;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.AttachmentHelper;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MailPaymentsMeta;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.MailboxAccessChecker;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.mailbox.cmd.Cancelable;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.SearchActivity;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.ProgressCancelableDialog;
import ru.pelraro.ui.dialogs.ProgressDialogFragment;
import ru.pelraro.ui.dialogs.SaveAttachesDialog;
import ru.pelraro.ui.dialogs.WebViewMenu;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.BaseAttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.SmartReplyActionDelegate;
import ru.pelraro.ui.fragments.mailbox.attach.AttachGallery;
import ru.pelraro.ui.fragments.mailbox.coloredtags.ColoredLabelsSections;
import ru.pelraro.ui.fragments.mailbox.fastreply.DeepFastReply;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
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
import ru.pelraro.ui.fragments.mailbox.translate.TranslateSection;
import ru.pelraro.ui.fragments.view.AddressViewModel;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.readmail.MailViewListener;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.push.ClearNotificationParams;
import ru.pelraro.util.push.NotificationHandler;
import ru.pelraro.util.reporter.AppReporter;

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
        ParentModeratePlateViewDelegate.ParentModeratePlateOwner, MonetaViewDelegate.MessageCategoryProvider, FileSaver,
        FragmentPaymentPlatesDelegate.Listener, OnTranslateListener, MailViewViewModel.View,
        TrustedMailViewDelegate.TrustedMailOwner, RelevantPlateView.RelevantPlateContentOwner,
        MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner, PushPromoViewDelegate.PushPromoDelegateOwner,
        SnackbarHost {

    private static final Log log = Log.getLog(MailViewFragment.class);
    private View phishingPlateView;
    private CommonDataManager dataManager;
    private boolean ampMode;
    @Nullable
    private DeepFastReply deepFastReply;
    private SmartReplyActionDelegate<MailViewFragment> smartReplyDelegate;
    private MailWebView webView;
    private View loadingView;
    private ConstraintLayout rootConstraintLayout;
    private AttachGallery attachGallery;
    private Collection<Attach> attaches;
    private HeaderInfo headerInfo;
    private boolean addressesCollapsed;
    private boolean areAttachmentsLoaded;
    private int attachCount;
    @Nullable
    private AnalyticsEventListener analyticsEventListener;
    private final AnalyticsProviderImpl analyticsProvider;
    private MailViewListener mailViewListener;
    private ToolbarPromoManager toolbarPromoManager;
    private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);
    private ViewGroup contentContainer;
    private View ccDivider;

    @NonNull
    private Resolution resolution;
    @Nullable
    private MailMessageContent messageContent;
    private MailMessageContainer messageContainer;
    private String accountEmail;
    private final SaveToCloudConfiguration saveToCloudConfiguration = new SaveToCloudConfiguration();
    private MailFooterConfiguration<FooterSections> footerConfiguration;

    private final View.OnClickListener enterPasswordClickListener;

    /**
     * The field is assigned before state.apply runs, so anything apply reads back through this
     * fragment already sees the new state.
     */
    protected void applyState(State state) {
        log.d("Apply state " + state + " this = " + this);
        this.state = state;
        state.apply(this);
    }

    private final BaseAttachmentsAdapter.DeleteAttachmentCallback deleteAttachCallback;
    private State state = State.INITIALIZATION_STARTED;
    private MailViewViewModel viewModel;
    private final ReadDurabilityDelegate readDurabilityDelegate = new ReadDurabilityDelegate();
    private boolean defaultSmartReply = false;
    private final MailContentDivider contentDivider = new MailContentDivider();
    private TranslateSection translateSection;
    private ColoredLabelsSections coloredLabelsSections = null;
    private boolean attachPending;
    private boolean contentHeightReported;
    private final View.OnClickListener firstClickListener;
    private TextView dateView;

    @Override
    public void showAttachDownloadProgress(@NonNull String attachName, int percentProgress) {
        ProgressDialogFragment progressDialog = findSaveAllAttachesDialog();
        if (progressDialog != null && progressDialog.isDialogShowing()) {
            final TextView dayMessageView = progressDialog.getMessageView();
            // The file name is cut at the end to fit the current width of the message view. The
            // format puts the label and the name on separate lines, using the platform line
            // separator.
            CharSequence msg = TextUtils.ellipsize(
                    attachName,
                    dayMessageView.getPaint(),
                    dayMessageView.getWidth(),
                    TextUtils.TruncateAt.END);
            progressDialog.setMessage(
                    String.format("%s%n%s", getResources().getString(com.fly.app.mail.R.string.downloading_attachment), msg));
            progressDialog.setProgress(percentProgress);
        }
    }

    public void restoreReadDurability() {
        // Elapsed time is reported only when stopReading reports that a reading span was actually
        // stopped.
        if (readDurabilityDelegate.stopReading()) {
            trackAttachAction(readDurabilityDelegate.getElapsedTime());
        }
    }

    @Override
    public void copyEmailToClipboard(String address) {
        new CopyToClipboardListener(
                com.fly.app.mail.R.string.clipboard_label_email,
                address,
                com.fly.app.mail.R.string.copied_to_clipboard_toast_email).copy(getActivity());
    }

    @Override
    public void onMessageContentLoaded(MailMessageContent messageContent) {
        this.messageContent = messageContent;
        // AMP mode needs three things: AMP enabled in the configuration, loaded content, and a
        // non-empty AMP body. Any null or empty body keeps the plain HTML path.
        this.ampMode = getConfiguration().getAmpConfig().isEnabled()
                && this.messageContent != null
                && !TextUtils.isEmpty(this.messageContent.getAmpBody());
        if (webView != null) {
            webView.initBackground(getContext(), getDarkThemeEnabled());
        }
        // The menu is rebuilt from the content just stored, before the state switch that acts on
        // it.
        rebuildMenu();
        switchToState(State.LOADED_CONTENT_OK);
    }

    @Override
    public @Nullable String getPaymentsMetaInfo() {
        MailPaymentsMeta mailPaymentsMeta = getMailPaymentsMeta();
        // Null when there is no payments meta, otherwise the merchant id.
        return mailPaymentsMeta != null ? mailPaymentsMeta.getMerchantId() : null;
    }

    protected void refreshAddressBlocks() {
        bindToAddrBlock();
        bindCcAddrBlock();
        if (messageContent != null) {
            setLetterViewValue(LetterViewType.TO, messageContent.getTo());
            setLetterViewValue(LetterViewType.CC, messageContent.getCC());

            bindCcTopDivider();
            if (ccDivider == null) {
                MailAppDependencies.analytics(getAppContext()).viewIsNull("mCcAddrBlockDivider");
            }
            ccDivider.setVisibility(TextUtils.isEmpty(messageContent.getCC()) ? View.GONE : View.VISIBLE);
            bindToTopDivider();
            if (phishingPlateView == null) {
                MailAppDependencies.analytics(getAppContext()).viewIsNull("mToAddrBlockDivider");
            }
            phishingPlateView.setVisibility(TextUtils.isEmpty(messageContent.getTo()) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void logFormattedError(int format, @NotNull String... messages) {
        // The resource string is the format, and the messages fill its placeholders in order.
        String finalMessage = String.format(getResources().getString(format), messages);
        AppReporter.getInstance(requireContext()).createBuilder()
                .withMessage(finalMessage)
                .send();
    }

    /**
     * Each footer section carries the delegate that adds its view. All sections use the default
     * delegate except BLANK_FRAME, which uses a blank frame.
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

        @Override
        @NonNull
        public AddFooterComponentDelegate getDelegate() {
            return mDelegate;
        }
    }

    /**
     * Wraps a (flag, text) pair. evaluate always returns the text, and abort() turns true only
     * after evaluate has seen a true flag. Before any evaluate call, abort() is false.
     */
    static class LoadingPolicyEvaluator implements LogEvaluator<String> {
        private final Pair<Boolean, String> loadingPolicy;
        private boolean abortRequested;

        public LoadingPolicyEvaluator(Pair<Boolean, String> loadingPolicy) {
            this.loadingPolicy = loadingPolicy;
        }

        @Override
        public String evaluate(String arg) {
            if (loadingPolicy.first) {
                abortRequested = true;
            }
            return loadingPolicy.second;
        }

        @Override
        public boolean abort() {
            return abortRequested;
        }
    }

    public boolean isSmartReplyReady() {
        return shouldHideReply() && attachPending && (getMetaContact() != null) && canInsertContact();
    }

    @Override
    public boolean shouldShowSmartReply() {
        return messageContent != null && messageContent.isSmartReply() &&
                (dataManager.hasFeature(MailFeature.SMART_REPLY, getAppContext()) || isSmartReplyForced());
    }

    @Override
    public void onAttachLongClick(int position) {
        AttachInformation attach = (AttachInformation) attachGallery.getAttachmentAt(position);
        // This is skipped when the fragment is detached or when the position yields no attach or
        // an empty one.
        if (isAdded() && attach != null && !attach.isEmpty()) {
            viewModel.downloadAttach(attach);
            MailAppDependencies.analytics(getContext()).onAttachPreviewFromMailLongClicked(getMailMessageId(), getAccount());
        }
    }

    /**
     * Returns true when the item was handled. Image save returns false when there is no context
     * and otherwise always stores under the fixed name "attach.png" in the downloads location.
     */
    public boolean onWebMenuItemSelected(WebViewMenu.Item item) {
        switch (item.getId()) {
            case com.fly.app.mail.R.id.action_email_copy:
                copyEmailToClipboard(getLinkTarget(item.getExtra(), item.getType()));
                return true;
            case com.fly.app.mail.R.id.action_email_find:
                openSearchByFrom(getLinkTarget(item.getExtra(), item.getType()));
                return true;
            case com.fly.app.mail.R.id.action_email_send:
                shareByEmail(getLinkTarget(item.getExtra(), item.getType()));
                return true;
            case com.fly.app.mail.R.id.action_image_open:
                downloadAttach(item.getExtra());
                return true;
            case com.fly.app.mail.R.id.action_image_save:
                Context context = getContext();
                if (context == null) return false;
                Uri downloadsUri = DestinationToDownloads.resolveDownloadsUri(context);
                MailboxAccessChecker accessChecker = new MailboxAccessChecker(
                        getAppContext(),
                        dataManager.getCurrentContext(),
                        dataManager
                );
                viewModel.loadWebViewImage(getHeaderInfo().getAccountName(),
                        item.getExtra(),
                        downloadsUri,
                        "attach.png",
                        accessChecker);
                return true;
            case com.fly.app.mail.R.id.action_image_save_as:
                saveAsImage(item.getExtra());
                return true;
            case com.fly.app.mail.R.id.action_image_share:
                saveAttachToDisk(item.getExtra());
                return true;
            case com.fly.app.mail.R.id.action_link_copy:
                copyUrlToClipboard(item.getExtra());
                return true;
            case com.fly.app.mail.R.id.action_link_open:
                openLink(item.getExtra(), getHitTestType());
                return true;
            case com.fly.app.mail.R.id.action_link_share:
                shareText(item.getExtra());
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onLoadError(boolean areAttachmentsLoaded) {
        this.areAttachmentsLoaded = areAttachmentsLoaded;
        switchToState(State.LOAD_ERROR);
    }

    public void setAnalyticsListener(AnalyticsEventListener analyticsEventListener) {
        this.analyticsEventListener = analyticsEventListener;
        analyticsProvider.setListener(analyticsEventListener);
    }

    @Override
    public boolean isNoPromoShown() {
        if (isAdded()) {
            FragmentManager fm = getChildFragmentManager();
            // Runs pending child transactions first, so a promo fragment that was just committed
            // is found by tag. While detached this returns false, which reads the same as a promo
            // being shown.
            fm.executePendingTransactions();
            Fragment fullscreenPromo = fm.findFragmentByTag("FRAGMENT_FULLSCREEN_PROMO_TAG");
            Fragment unifiedPromoWithDialogs = fm.findFragmentByTag("dialog_promote_feature");
            return fullscreenPromo == null && unifiedPromoWithDialogs == null;
        }
        return false;
    }

    @Override
    public @Nullable String getMlMetaForEvent() {
        return headerInfo != null ? headerInfo.getEventMLMeta() : null;
    }

    @Override
    public void setPlatesExpanded(boolean expanded) {
        contentDivider.setContentVisible(expanded);
        // The labels section can be null, and then only the content divider is updated.
        if (coloredLabelsSections != null) {
            coloredLabelsSections.updateBottomSpace(expanded);
        }
    }

    @Override
    public void onLoadFinished(Loader<String> loader, String data) {
        // The loader is destroyed before reporting, so it does not deliver the same result again
        // if the loader manager is restarted.
        getLoaderManager().destroyLoader(loader.getId());
        AppReporter.getInstance(getContext()).createBuilder()
                .withMessage(data)
                .withLogs()
                .send();
    }

    @Override
    public boolean shouldShowCategoryPlate() {
        Configuration.CategoryChangeBehavior categoryChangeBehavior = ConfigurationRepository.from(getAppContext())
                .getConfiguration()
                .getCategoryChangeBehavior();
        // TRANSACTION and METATHREAD show the plate when PLATE is in the hidden view types.
        // NO_CATEGORY shows it when PLATE is in the visible view types. Any other type, or no
        // category-change support, gives false.
        if (isChangeCategoryAvailable()) {
            switch (createCategoryViewModel().getType()) {
                case TRANSACTION:
                case METATHREAD:
                    return categoryChangeBehavior.getHiddenViewTypes()
                            .contains(Configuration.CategoryChangeBehavior.ViewType.PLATE);
                case NO_CATEGORY:
                    return categoryChangeBehavior.getVisibleViewTypes()
                            .contains(Configuration.CategoryChangeBehavior.ViewType.PLATE);
                default:
                    return false;
            }
        }
        return false;
    }

    @Override
    public void onAddressesChanged(@NonNull List<AddressViewModel> addresses) {
        // Only the first entry's muted flag counts, so the list must hold at least one address. An
        // empty list throws IndexOutOfBoundsException.
        boolean addressesCollapsed = addresses.get(0).isMuted();
        // The menu is rebuilt only when the collapsed flag actually flips. Otherwise the last
        // computed resolution is handed to the promo manager again.
        if (this.addressesCollapsed != addressesCollapsed) {
            this.addressesCollapsed = addressesCollapsed;
            toolbarPromoManager.onFirstResolution(rebuildMenu());
        } else {
            toolbarPromoManager.onFirstResolution(resolution);
        }
    }

    public void clearMailNotification() {
        // Does nothing when there is no header or no message id. Otherwise only this one message's
        // notification is cleared, for the header's account.
        String mailMessageId = headerInfo == null ? null : headerInfo.getMailMessageId();
        if (mailMessageId != null) {
            ClearNotificationParams params = new ClearNotificationParams.Builder(headerInfo.getAccountName())
                    .setMessageIds(Collections.singletonList(headerInfo.getMailMessageId()))
                    .build();
            NotificationHandler.from(requireActivity())
                    .clearNotification(params);
        }
    }

    @Nullable
    @Override
    public FragmentManager getChildFragmentManagerOrNull() {
        // getChildFragmentManager throws when the fragment is not attached, so null is returned
        // instead.
        return isAdded() ? getChildFragmentManager() : null;
    }

    protected void clearNotificationIfNeeded() {
        String mailMessageId = headerInfo == null ? null : headerInfo.getMailMessageId();
        if (mailMessageId != null) {
            // The notification is cleared only when the listener reports the link for this message
            // as handled.
            if (mailViewListener != null && mailViewListener.onLinkHandled(mailMessageId)) {
                clearMailNotification();
            }
        }
    }

    public void markMessageAsRead() {
        // Requires a non-null header. Only new messages are marked, by unsetting the unread flag.
        if (headerInfo.isNew()) {
            setFavoriteChecked(false);
            viewModel.markMessageOperation(createEditorFactory(), MarkOperation.UNREAD_UNSET);
        }
    }

    @Override
    public @Nullable String getTimestampSeconds() {
        // Header time is in milliseconds and is truncated to whole seconds; for example
        // 1700000123456 becomes "1700000123".
        return headerInfo != null ? String.valueOf(headerInfo.getTime() / 1000L) : null;
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    public void configureWebView(WebView webView) {
        webView.setVerticalScrollBarEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setLongClickable(true);
        // Scale 1 together with the wide viewport and overview mode lets the page lay out at its
        // own width and open zoomed out to fit.
        webView.setInitialScale(1);

        WebSettings webSettings = webView.getSettings();
        // The network is always used and the HTTP cache is never read when loading.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // The on-screen zoom buttons are hidden, while pinch zoom stays on through the built-in
        // zoom controls.
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
    }

    @Override
    public void showFooterView(@NotNull View footerView) {
        // The container is made visible only when the payment plate was actually added.
        if (addPaymentPlate(footerView, contentContainer)) {
            contentContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onContentHeightMeasured(int contentHeight) {
        // The DOM-loaded trace is stopped only when a container exists. Read-duration tracking
        // resumes in either case.
        if (messageContainer != null) {
            PerformanceMonitor.getInstance(getAppContext()).getDomLoadedTrace().stop();
            messageContainer.setContentHeight(contentHeight);
        }
        readDurabilityDelegate.onForeground();
    }

    public void updateContentHeight() {
        // renderHtmlBody runs only on the first call. Scroll tracking runs on every call that has
        // a container.
        if (!contentHeightReported) {
            contentHeightReported = true;
            renderHtmlBody();
        }
        if (messageContainer != null) {
            trackScrollEvents(messageContainer.getContentHeight());
        }
    }

    @Override
    public void hideAttachProgress() {
        ProgressDialogFragment progressDialog = findSaveAllAttachesDialog();
        if (progressDialog != null && progressDialog.isDialogShowing()) {
            // Dismissing while allowing state loss avoids the IllegalStateException that a plain
            // dismiss throws after the state has been saved.
            progressDialog.dismissAllowingStateLoss();
        }
    }

    public void openAttach(AttachInformation attach, int position) {
        // The attach opens when the file is already on disk or when storage can take it. Only if
        // both checks fail is the not-ready dialog shown.
        boolean isAttachPrefetched = AttachmentHelper.isAttachFileExists(getContext(), headerInfo.getAccountName(),
                headerInfo.getMailMessageId(), accountEmail, attach);
        boolean isStorageReadyToReceiveFile = isStorageReadyForFile(headerInfo.getAccountName(), attach, getAppContext());
        log.d("openAttach() isAttachPrefetched = " + isAttachPrefetched
                + ", isStorageReadyToReceiveFile = " + isStorageReadyToReceiveFile);
        if (isAttachPrefetched || isStorageReadyToReceiveFile) {
            log.d("Can open attach");
            openAttachGallery(attach, position);
        } else {
            log.w("Can not open attach");
            showSdCardNotReadyDialog();
        }
    }

    @Override
    public void showImagesButton() {
        if (loadingView != null) {
            // Clones the current layout constraints so that only the progress bar's top anchor
            // changes. The bar is then pinned below the line view before it is shown.
            ConstraintSet consts = new ConstraintSet();
            consts.clone(rootConstraintLayout);
            consts.connect(com.vk.search.R.id.progress_bar, ConstraintSet.TOP,
                    com.vk.superapp.R.id.line, ConstraintSet.BOTTOM);
            consts.applyTo(rootConstraintLayout);
            loadingView.setVisibility(View.VISIBLE);
        }
        if (webView != null) {
            // Automatic image loading is turned off and network images are blocked, which leaves
            // images to an explicit user action.
            webView.getSettings().setLoadsImagesAutomatically(false);
            webView.getSettings().setBlockNetworkImage(true);
        }
        // evaluate ignores its argument, so null is fine. When the policy pair's first value is
        // true, abort() becomes true and the visible-button event is not logged.
        final LoadingPolicyEvaluator evaluator = new LoadingPolicyEvaluator(getLoadingPolicyPair());
        String lpAsString = evaluator.evaluate(null);
        if (!evaluator.abort()) {
            MailAppDependencies.analytics(getContext()).showImagesBtnVisible(lpAsString);
        }
    }

    @Override
    public void showSaveAllAttachesDialog(@NotNull int message, @NotNull Cancelable task,
                                          int maxProgress) {
        final ProgressCancelableDialog f = SaveAttachesDialog.newInstance(getString(message), maxProgress);
        f.setCancelableTask(task);
        f.setTargetFragment(this, RequestCode.PROGRESS.id());
        // Committing while allowing state loss lets the dialog be added even after the activity
        // has saved its state. The target fragment and request code route results back here.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(f, "save_all_attaches_dialog")
                .commitAllowingStateLoss();
    }

    @Nullable
    protected View getAddressView(@NonNull LetterViewType type) {
        if (type.equals(LetterViewType.FROM)) {
            return getFooterView();
        }
        return null;
    }

    @Override
    public void showSmartReplies(@NotNull String mailMessageId, @NotNull SmartReplyInfo smartReplyInfo,
                                 @NotNull String emailAddress) {
        List<SmartReply> smartReplies = smartReplyInfo.getReplies();
        // An empty reply list changes nothing. Otherwise the first reply's default flag is
        // remembered, and a fresh delegate replaces any earlier one.
        if (smartReplies.size() > 0) {
            defaultSmartReply = smartReplies.get(0).isDefault();
            smartReplyDelegate = new SmartReplyActionDelegate<>(this, getHeaderInfo());
            View smartReplyView = createSmartReplyView(extractSmartReplies(smartReplies));
            footerConfiguration.addComponent(smartReplyView, FooterSections.SMART_REPLY);
            trackSmartReplyOpened();
            // The component and padding are set before the footer container is attached to the
            // message container.
            footerConfiguration.setBottomPadding(getBottomPadding());
            messageContainer.setFooter(footerConfiguration.getContainer());
            smartReplyDelegate.setProfile(emailAddress);
            smartReplyDelegate.setSmartReplyParams(isSmartReplyStage(), isSmartReplyActive());
        }
    }

    @Override
    public void onSquashToggled(boolean enabled) {
        webView.requestLayout();
        MailAppDependencies.analytics(getAppContext()).messageViewSquashButtonClicked(enabled);
    }

    @Override
    public void openSearchByFrom(String from) {
        // The cast picks the Parcelable overload of putExtra. The search type travels as the
        // enum's string name.
        startActivity(new Intent(getActivity(), SearchActivity.class)
                .putExtra("extra_search_query", (Parcelable) MailboxSearch.createSearchForFrom(from))
                .putExtra("extra_search_type", SearchMailsFragment.SearchType.FROM.toString())
                .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
    }
}
