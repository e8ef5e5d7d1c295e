package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import com.fly.app.mail.R;
import com.bridelio.android.view.web.MailMessageContainer;
import com.bridelio.android.view.web.MailWebView;
import com.bridelio.android.view.web.ScrollRegistry;
import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.logic.content.MailPaymentsMeta;
import ru.pelraro.logic.content.MailPaymentsMetaUtils;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.share.MailFileProvider;
import ru.pelraro.march.viewmodel.ViewModelObtainerKt;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.ProgressDialogFragment;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.mailbox.attach.AttachGallery;
import ru.pelraro.ui.fragments.mailbox.coloredtags.ColoredLabelsSections;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewAccessibilityDelegate;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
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
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerResolver;
import ru.pelraro.ui.reminder.LetterReminderDelegate;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.ui.writemail.SharingActivity;
import ru.pelraro.ui.writemail.WriteActivity;
import ru.pelraro.uikit.dialog.ProgressDialog;
import ru.pelraro.uikit.view.CheckableImageView;
import ru.pelraro.util.asserter.Descriptions;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.printing.MessagePrinter;
import ru.pelraro.utils.CastUtils;
import ru.pelraro.view.letterview.LetterView;

/**
 * Shows one mail message: header, plates, attachments and the body in a MailWebView. The many
 * interfaces let plates, JS bridges, the view model and promo managers call back into it.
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
        MailMessageContentProvider, AbstractPlateDelegate.PlateOwner,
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

    private static final Log log = Log.getLog(MailViewFragment.class);

    @Inject
    EmailsActionAnalyticsHandler analyticsHandler;

    private LinearLayout noticeContainer;
    private ViewGroup contentContainer;
    private View loadingView;
    private HeaderInfo headerInfo;
    private View categoryBlockView;
    private ConstraintLayout rootConstraintLayout;
    private TextView subjectView;
    private TextView dateView;
    private MailMessageContainer messageContainer;
    private MailWebView webView;
    private ProgressDialog progressDialog;
    private MailViewViewModel viewModel;
    private TranslateSection translateSection;
    private OnMenuListener menuListener;
    private LetterReminderDelegate letterReminderDelegate;

    private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);

    private LinearLayout actionsContainer;
    private RelativeLayout fromAddrBlockContainer;
    private AttachGallery attachGallery;
    private ViewGroup attachmentsContainer;

    private AbstractPlateDelegate firstPlateDelegate;
    private AbstractPlateDelegate footerPlateDelegate;
    private MailFooterConfiguration<FooterSections> footerConfiguration;
    private AbstractPlateDelegate fastReplyPlateDelegate;
    private String accountEmail;
    private AbstractPlateDelegate fourthPlateDelegate;
    private AbstractPlateDelegate plateDelegate;
    private CheckableImageView checkableImage;
    private CheckableImageView checkView;
    // Lifecycle state of the view. pendingState stays null while no state is queued.
    private State state = State.INITIALIZATION_STARTED;
    private State pendingState = null;
    private final ScrollRegistry scrollRegistry = new ScrollRegistry();
    private final MailContentDivider contentDividerView = new MailContentDivider();
    private ColoredLabelsSections coloredLabelsSections = null;
    private MailViewAccessibilityDelegate accessibilityDelegate = new MailViewAccessibilityDelegate();
    private View contentContainer2;
    private ToolbarPromoManager toolbarPromoManager;
    private View contentPlaceholderView;
    private View accessDeniedBlock;
    private ToolbarManager toolbarManager;
    private View loadingView2;
    private View emptyView;
    private View toggleView;
    private ToggleButton toggleButton;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener enterPasswordClickListener;
    private final View.OnClickListener showImagesClickListener;

    @Override
    public void updateHeaderInfo(@NonNull HeaderInfo headerInfo) {
        // Any failure is logged and tracked, not rethrown. A throw part-way leaves the later steps
        // (plate pausing, menu rebuild) undone for this update.
        try {
            this.headerInfo = headerInfo;
            log.i(String.format("Updating header info %s", headerInfo.getMailMessageId()));
            updateFooter();
            // The mutation runs after the new header is stored, so it sees the fresh values.
            state.applyMutation(this);

            // Both icons exist only after onCreateViewImpl, so an update that arrives before the
            // view is built skips the action-button state.
            if (checkView != null && checkableImage != null) {
                setActionButtonsEnabled(this.headerInfo.isComparableWithMailMessage());
                updateMarkAsImportantState();
                setFavoriteChecked(this.headerInfo.isNew());
                setCheckedState(this.headerInfo.isFlagged());
            }
            if (isChangeCategoryDialogVisible()) {
                refreshChangeCategoryDialog();
            }
            // -1 marks a header without a reminder.
            if (isFeatureEnabled() && headerInfo.getReminderTime() != -1L) {
                letterReminderDelegate.applyRemindTime(headerInfo.getReminderTime());
            }
            firstPlateDelegate.pausePresenter();
            footerPlateDelegate.pausePresenter();
            fastReplyPlateDelegate.pausePresenter();
            fourthPlateDelegate.pausePresenter();
            plateDelegate.pausePresenter();
            // The menu is rebuilt last, so it reflects every header change applied above.
            toolbarPromoManager.onThirdResolution(rebuildMenu());
        } catch (Exception e) {
            log.e("Error while updating header info", e);
            MailViewFragmentErrorTracker.trackError(e, getAppContext(), lifecycleLogger.getEventLog());
        }
    }

    @Override
    public void onMessageLoaded(int contentHeight) {
        trackOpenFromPush();
        trackLoadFromPush();
        // Scroll tracking and performance traces need the container. The view event below is sent
        // even without it.
        if (messageContainer != null) {
            trackScrollEvents(messageContainer.getContentHeight());
            // The registry is invalidated only after scroll tracking has been set up for the
            // loaded content.
            scrollRegistry.invalidate(messageContainer);
            PerformanceMonitor performanceMonitor = PerformanceMonitor.getInstance(getAppContext());
            performanceMonitor.getNewMessageTrace().stop();
            performanceMonitor.getOpenMailByPushTrace().stop();
            performanceMonitor.getRenderHtmlTrace().stop();
            if (hasReplacedSignature()) {
                reportFinesView();
            }
        }
        MailAppDependencies.analytics(getAppContext()).messageViewEvent(hasHtmlThumbnail());
    }

    @Override
    public View onCreateViewImpl(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Start and finish timestamps bracket view creation for timing in logs.
        log.d(System.currentTimeMillis() + " onCreateView start");
        View rootView = inflater.inflate(getMessageContainerLayoutRes(), container, false);
        // The tag holds the int hash of the message id widened to Long, so two ids with the same
        // hash get equal tags. headerInfo must be set before the view is created, because it is
        // dereferenced here.
        rootView.setTag(R.id.tag_item_id, Long.valueOf(headerInfo.getMailMessageId().hashCode()));

        // Inflated with no parent: the header is not attached here but handed to
        // messageContainer.setHeader further down.
        attachmentsContainer = (ViewGroup) inflater.inflate(R.layout.mailview_header, null);
        noticeContainer = attachmentsContainer.findViewById(R.id.notice_container);
        contentContainer = attachmentsContainer.findViewById(R.id.payment_plate_container);
        toggleView = inflater.inflate(R.layout.mailview_toggle_view, null);

        messageContainer = rootView.findViewById(R.id.mailbox_mailmessage_content_view);
        messageContainer.setScrollListener(scrollRegistry);
        messageContainer.setNeedDrawBody(true);

        loadingView = attachmentsContainer.findViewById(R.id.show_images_layout);
        if (loadingView == null) {
            MailAppDependencies.analytics(getAppContext()).viewIsNull("mShowImagesLayout");
        }
        loadingView.setVisibility(View.GONE);
        categoryBlockView = attachmentsContainer.findViewById(R.id.show_images_text);
        categoryBlockView.setOnClickListener(showImagesClickListener);

        rootConstraintLayout = attachmentsContainer.findViewById(R.id.content_under_expandable_header);
        ToolbarManagerResolver resolver = CastUtils.cast(requireActivity(), ToolbarManagerResolver.class);
        toolbarManager = resolver.getToolbarManager();
        updateNavigationIcon();

        webView = messageContainer.getWebView();
        webView.initBackground(getContext(), getDarkThemeEnabled());
        // The JS bridges are registered before setupWebView and before any content is loaded, so
        // the first rendered page can already call them.
        webView.addJavascriptInterface(new MessageRenderJsBridge(this), "MessageRenderJsBridge");
        webView.addJavascriptInterface(new SubmitHandlerJsBridge(this, getAppContext()), "SubmitHandlerJsBridge");
        webView.addActionModeListener(this);
        // The hosting activity also receives action-mode events when it implements the listener.
        // It is registered after the fragment's own listener.
        Optional<MailWebView.ActionModeListener> host = getActivity() instanceof MailWebView.ActionModeListener
                ? Optional.of((MailWebView.ActionModeListener) getActivity())
                : Optional.empty();
        host.ifPresent(webView::addActionModeListener);
        webView.setVisibility(View.INVISIBLE);
        setupWebView();
        messageContainer.setHeader(attachmentsContainer);
        updateContentPadding(false);

        contentContainer2 = attachmentsContainer.findViewById(com.vk.search.R.id.progress_bar);

        contentPlaceholderView = attachmentsContainer.findViewById(R.id.retry_block);
        emptyView = attachmentsContainer.findViewById(R.id.retry);
        emptyView.setOnClickListener(firstClickListener);

        accessDeniedBlock = attachmentsContainer.findViewById(R.id.access_denied_block);
        attachmentsContainer.findViewById(R.id.enter_password)
                .setOnClickListener(enterPasswordClickListener);
        loadingView2 = attachmentsContainer.findViewById(R.id.unable_to_load_message);
        subjectView = (TextView) attachmentsContainer.findViewById(R.id.mailbox_mailmessage_content_theme);
        dateView = (TextView) attachmentsContainer.findViewById(R.id.mailbox_mailmessage_content_date);
        checkableImage = attachmentsContainer.findViewById(R.id.mailbox_mailmessage_content_flagged);
        checkableImage.setImageDrawable(getFlagDrawable(requireContext()));
        checkableImage.setOnClickListener(new ToggleFlagUnflagListener());
        accessibilityDelegate.setCheckboxRoleForView(checkableImage);

        checkView = attachmentsContainer.findViewById(R.id.mailbox_mailmessage_content_readed);
        checkView.setImageDrawable(createUnreadIconDrawable(requireContext()));
        checkView.setOnClickListener(new ReadUnreadAction());
        accessibilityDelegate.setCheckboxReadMailRole(checkView);

        toggleButton = (ToggleButton) toggleView.findViewById(R.id.toggle_btn);
        accessibilityDelegate.prepareHeaderToggleButton(toggleButton);

        // The header toggle starts disabled.
        toggleButton.setEnabled(false);
        updateToggleWidth();
        actionsContainer = attachmentsContainer.findViewById(R.id.from_to_layout);
        inflater.inflate(getHeaderLayoutRes(), actionsContainer, true);

        fromAddrBlockContainer = (RelativeLayout) actionsContainer.findViewById(R.id.from_addr_block_container);

        ensureHiddenBlock();
        bindFromAddrBlock();
        bindToAddrBlock();
        bindCcAddrBlock();
        bindHeader(headerInfo);
        // The gallery must be initialised before its status view is read on the next line.
        attachGallery.initView(attachmentsContainer, ViewModelObtainerKt.fragmentObtainer(this));

        messageContainer.addViewToProceedClicks(attachGallery.getStatusView());

        if (isContentLoaderActive()) {
            initContentLoader();
        }

        log.d(System.currentTimeMillis() + " onCreateView finish");
        // Only the first view creation leaves INITIALIZATION_STARTED. A recreated view keeps
        // whatever state was already reached.
        if (state == State.INITIALIZATION_STARTED) {
            applyState(State.INITIALIZATION_FINISHED);
        }

        footerConfiguration = new MailFooterConfiguration<>(requireActivity(), this);
        scrollRegistry.register(ScrollRegistry.Position.MESSAGE_SHOWED, new MessageViewedAnalyticsScrollListener());
        contentDividerView.bindView(rootView);

        coloredLabelsSections.onCreateView(attachmentsContainer);
        translateSection.bindViews(rootView);
        return rootView;
    }

    @Override
    public void showSnackbar(@NonNull String message, boolean isLong) {
        showSnackbarWithParams(new SnackbarParams()
                .setMessage(message)
                .setDuration(isLong ? 2750 : 1500));
    }

    @Override
    public void onSubmitClick() {
        log.d("onSubmitClick");
        handleSubmit();
    }

    @Override
    public void shareFiles(@NonNull List<? extends File> files) {
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("*/*");
        // Each file is exposed through MailFileProvider as a content URI for the receiving app. An
        // empty list still opens the chooser, with an empty stream list.
        final ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            uris.add(MailFileProvider.getUri(getAppContext(), file));
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // The chooser has an empty title.
        startActivity(Intent.createChooser(intent, ""));
    }

    public void redirectMessage() {
        Intent intent = WriteActivity.createIntentForResource(getContext(), R.string.action_redirect);
        // The cast selects the Parcelable overload of putExtra.
        intent.putExtra("extra_new_mail_params", (Parcelable) buildNewMailParameters());
        startActivity(intent);
        analyticsHandler.trackThreadMessageAction("Redirect", isThreadEnabled(), getMailMessageId(), getAccount(), getHeaderInfo(), getMessageContent());
    }

    @Nullable
    @Override
    public String getEventIcsMeta() {
        // Null until a header is set.
        return headerInfo != null ? headerInfo.getEventICSMeta() : null;
    }

    @Nullable
    @Override
    public View findContentView(int id) {
        // Returns null unless this is the current fragment and its view exists.
        if (isCurrentFragment() && getView() != null) {
            return getView().findViewById(id);
        }
        return null;
    }

    @Override
    public void addAddresses(@NonNull LetterViewType type, @NonNull List<AddressViewModel> addresses) {
        LetterView userMailCard = type.getView(this);
        // A type with no view is ignored silently.
        if (userMailCard == null) {
            return;
        }
        // Old bubbles are cleared first, so a repeated call replaces the list instead of
        // appending. An empty list leaves the card empty.
        userMailCard.removeBubbles();
        for (AddressViewModel bubbleViewModel : addresses) {
            View bubbleView = createBubbleView(bubbleViewModel);
            accessibilityDelegate.prepareBubble(bubbleView, type, bubbleViewModel);
            userMailCard.addView(bubbleView, createWrapContentParams());
        }
    }

    @Override
    protected void onInitializationFailed() {
        super.onInitializationFailed();
        // The queued state is dropped first so that it cannot replace the error state afterwards.
        pendingState = null;
        applyState(State.INITIALIZATION_ERROR);
    }

    @Override
    public void printMessage(@NonNull MailMessageContent content) {
        new MessagePrinter(getContext(), content).print(getActivity());
    }

    public void dismissDialogs() {
        removeFragmentByTag("MoveTrash");
        removeFragmentByTag("MoveFromTrash");
        removeFragmentByTag("MarkSpam");
        removeFragmentByTag("MarkNoSpam");
        removeFragmentByTag("MoveCompleteDialog");
        removeFragmentByTag("FOLDER_SELECTION_DIALOG");
        removeFragmentByTag("MoveArchive");
        removeFragmentByTag("MarkSpamComplete");
        removeFragmentByTag("tag_selsec_emails_spinner");
        removeFragmentByTag("save_all_attaches_dialog");
    }

    @Override
    public void showDownloadProgress() {
        Fragment progressDialog = ProgressDialogFragment.newInstance(getResources().getString(R.string.downloading));
        // The progress dialog reports back to this fragment under the PROGRESS request code.
        progressDialog.setTargetFragment(this, RequestCode.PROGRESS.id());
        // commitAllowingStateLoss lets this run after the state is saved. The dialog may then be
        // missing after a restore.
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(progressDialog, "save_image_progress")
                .commitAllowingStateLoss();
    }

    @Override
    public void setToggleChecked(boolean checked) {
        // The toggle may be set before the view is built. The call is then a no-op.
        if (toggleButton == null) {
            return;
        }
        toggleButton.setChecked(checked);
    }

    @Override
    public void onContactNotificationAction(String email, boolean muted) {
        viewModel.setAddressMuteState(email, muted);
        MailAppDependencies.analytics(getContext()).contactNotificationAction("menu", muted);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Cleared after dismissing, so a second call does nothing.
            progressDialog = null;
        }
    }

    public void observeHeaderInfo() {
        // With no header yet, nothing is loaded and only a debug line is logged.
        if (headerInfo != null) {
            viewModel.loadHeaderInfo(headerInfo);
        } else {
            log.d("Mail header cannot be observed because it's null");
        }
    }

    // Sends scroll-depth analytics, but only while an analytics listener is set.
    private class MessageViewedAnalyticsScrollListener implements ScrollRegistry.OnScrollListener {

        @Override
        public ScrollRegistry.ListenerState onScrolled(MailMessageContainer webView, int scrollX, int scrollY) {
            if (analyticsEventListener != null) {
                // scrollY from the listener is offset by the container's own scroll, so the event
                // covers header plus body. With 120 from the listener and 300 from the container,
                // 420 is compared against the max.
                scrollY += messageContainer.getScrollContainerY();
                final int max = webView.getMaxScrollContainerY();
                sendScrollAnalyticEvents(scrollY, max);
            }
            // It always returns LISTENING, so this listener stays registered for the fragment's
            // lifetime.
            return ScrollRegistry.ListenerState.LISTENING;
        }
    }

    @Override
    public void showAddressesLabel(@NotNull LetterViewType viewType, boolean isNeedToShowAddress) {
        // initView must run before getView, or the type may have no view yet.
        viewType.initView(this);
        LetterView viewToAttachTo = viewType.getView(this);
        if (viewToAttachTo == null) {
            // The view is missing: a description of the fragment and header state is recorded and
            // nothing is attached.
            MailViewFragmentErrorTracker.trackDescription(getContext(),
                    Descriptions.composite(
                            Descriptions.constant("LetterViewType: " + viewType),
                            Descriptions.constant("With addresses: " + isNeedToShowAddress),
                            Descriptions.constant("Header is null: " + (attachmentsContainer == null)),
                            Descriptions.constant("Fragment view is null: " + (getView() == null)),
                            Descriptions.constant("Fragment state: " + getLifecycle().getCurrentState().name()),
                            Descriptions.constant(lifecycleLogger.getEventLog())));
            return;
        }
        View label = viewToAttachTo.findViewById(R.id.mail_view_header_to_label_root);
        // An existing label is reused, so repeated calls do not stack labels. Otherwise a fresh
        // one is inflated without a parent.
        if (label == null) {
            label = LayoutInflater.from(getActivity()).inflate(R.layout.mailview_header_to_label, null);
        }
        label.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        ((TextView) label.findViewById(R.id.label)).setText(viewType.getLabelRes());

        View emailView = getAddressView(viewType);
        // A Space stands in when there is no address view, so setLeadingAndTrailing always gets
        // two views.
        if (emailView == null) {
            emailView = new Space(getActivity());
        }
        viewToAttachTo.setLeadingAndTrailing(label, emailView);
        viewToAttachTo.setVisibility(View.VISIBLE);
    }

    @Override
    public void attachAmpBridge(@NonNull String rewritedContent, @NonNull String originalContent) {
        // A Java object added with addJavascriptInterface reaches page scripts only from the next
        // page load onward, so both bridges must be registered before renderMessageContent below.
        // The names "MailRuWebviewInterface" and "AmpBridge" are the global names that scripts
        // use.
        webView.addJavascriptInterface(
                new WebEventsInterface(getAppContext(), getConfiguration().getWebViewConfig().getEventsConfig(), this),
                "MailRuWebviewInterface");

        MailMessageContent content = getMessageContent();
        webView.addJavascriptInterface(
                new AmpBridge(getConfiguration().getAmpConfig(),
                        getDarkThemeEnabled(),
                        rewritedContent,
                        content != null ? content.getFrom() : accountEmail,
                        content != null ? content.getTo() : "",
                        this),
                "AmpBridge");
        // This relaxes the WebView's mixed-content policy for the AMP render. It is set before
        // rendering because the setting applies to the content loaded afterwards.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        renderMessageContent(originalContent);
    }

    public void reply() {
        // Without the folder's WRITE grant no composer is opened; an error is shown instead.
        if (!hasFolderGrant(GrantsEnum.WRITE)) {
            showDisableNotificationError();
        } else {
            // Smart-reply analytics fire only when the smart-reply footer was shown.
            if (isSmartReplyFooterShown()) {
                reportReplyWithoutSmartReply(wasSmartReplyShown(), isSmartReplyActive());
            }
            Intent intent = WriteActivity.createIntentForResource(getContext(), R.string.action_reply);
            // The reply and reply-all intents differ only in "reply_all" and in reply-all's
            // "previous_folder" extra.
            intent.putExtra("reply_all", false);
            intent.putExtra("extra_smart_reply_params", (Parcelable) buildSmartReplyParams(false));
            intent.putExtra("extra_new_mail_params", (Parcelable) buildNewMailParameters());
            startActivity(intent);
            analyticsHandler.trackThreadMessageAction("Reply", isThreadEnabled(), getMailMessageId(), getAccount(), getHeaderInfo(), getMessageContent());
        }
    }

    @Override
    public void shareByEmail(String itemId) {
        startActivity(WriteActivity.createIntentForAction(getContext(), Intent.ACTION_SEND)
                .setClass(getActivity(), SharingActivity.class)
                .addCategory(Intent.CATEGORY_DEFAULT)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_EMAIL, new String[]{itemId}));
    }

    @Override
    public void warnStoragePermission() {
        // The toast shows only when the permission can no longer be requested, so no system prompt
        // is possible.
        if (Permission.WRITE_EXTERNAL_STORAGE.cannotBeRequested(getActivity())) {
            Toast.makeText(getContext(), getString(R.string.permission_external_storage_attach), Toast.LENGTH_SHORT).show();
        }
    }

    public void replyAll() {
        if (!hasFolderGrant(GrantsEnum.WRITE)) {
            showDisableNotificationError();
        } else {
            if (isSmartReplyFooterShown()) {
                reportReplyWithoutSmartReply(wasSmartReplyShown(), isSmartReplyActive());
            }
            Intent intent = WriteActivity.createIntentForResource(getContext(), R.string.action_reply);
            intent.putExtra("reply_all", true);
            intent.putExtra("previous_folder", getCurrentFolderId());
            intent.putExtra("extra_smart_reply_params", (Parcelable) buildSmartReplyParams(false));
            intent.putExtra("extra_new_mail_params", (Parcelable) buildNewMailParameters());
            startActivity(intent);
            analyticsHandler.trackThreadMessageAction("replyAll", isThreadEnabled(), getMailMessageId(), getAccount(), getHeaderInfo(), getMessageContent());
        }
    }

    @Nullable
    @Override
    public MailPaymentsMeta getMailPaymentsMeta() {
        // Malformed payment JSON yields null rather than an exception. Callers must handle null.
        try {
            return MailPaymentsMetaUtils.parseFirstMeta(getPaymentsMeta());
        } catch (JSONException e) {
            log.w("Getting MailPaymentsMeta failed!", e);
            return null;
        }
    }

    @Nullable
    @Override
    public String getSubject() {
        return headerInfo != null ? headerInfo.getSubject() : null;
    }

    public void finishActionMode() {
        if (webView != null) {
            webView.finishActionMode();
        }
    }

    private final class ToggleFlagUnflagListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Clicks after detaching from the activity are ignored.
            if (getActivity() != null) {
                toggleImportantFlag();
            }
        }
    }

    private final class ReadUnreadAction implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Clicks after detaching from the activity are ignored.
            if (getActivity() != null) {
                toggleReadState();
            }
        }
    }
}
