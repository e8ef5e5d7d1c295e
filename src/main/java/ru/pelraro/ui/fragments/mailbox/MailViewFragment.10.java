package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import com.fly.app.mail.R;
import com.bridelio.android.view.web.MailMessageContainer;
import com.bridelio.android.view.web.MailWebView;
import com.bridelio.android.view.web.ScrollRegistry;
import dagger.hilt.android.AndroidEntryPoint;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.MailApplication;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.header.HeaderInfoBuilder;
import ru.pelraro.portal.Features;
import ru.pelraro.portal.features.CloudFolderChooserFeature;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.ToolbarAnimatorFactory;
import ru.pelraro.ui.attachmentsgallery.AttachHolder;
import ru.pelraro.ui.attachmentsgallery.browser.FileBrowserIntentProcessorCompat;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.UndoListenerFabric;
import ru.pelraro.ui.dialogs.UndoListenerMailViewFabric;
import ru.pelraro.ui.dialogs.WebViewMenu;
import ru.pelraro.ui.dkim.DkimDelegate;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.CancelMoneyTransactionProcessor;
import ru.pelraro.ui.fragments.mailbox.attach.AttachGallery;
import ru.pelraro.ui.fragments.mailbox.coloredtags.ColoredLabelsSections;
import ru.pelraro.ui.fragments.mailbox.fastreply.DeepFastReply;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewAccessibilityDelegate;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.mutations.AbandonedCartViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.CalendarMLEventViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.CategoryViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.FinesViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.MailCategoryFeedbackMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.mutations.MobilesPaymentViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.MonetaMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.Mutation;
import ru.pelraro.ui.fragments.mailbox.mutations.NotificationFilterPromoMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.ParentModeratePlateViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.PhishingViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.PlateInviteViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.PushPromoViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.ReceiptViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.RelevantViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.TaxiMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.TrustedMailsMutation;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.FragmentPaymentPlatesDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.calendar.invite.MailCalendarInviteDelegate;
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
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.PromoteMenuHelper;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.ToolbarPromoManager;
import ru.pelraro.ui.fragments.mailbox.translate.OnTranslateListener;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.reminder.LetterReminderDelegate;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.uikit.view.CheckableImageView;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AbstractErrorReporter;
import ru.pelraro.util.reporter.AppReporter;
import ru.pelraro.view.letterview.LetterView;

@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
@AndroidEntryPoint
public class MailViewFragment extends Hilt_MailViewFragment implements AttachmentsAdapter.OnAttachClickListener,
        MailWebView.ActionModeListener, BubblePopupWindow.BubbleActionsListener,
        LoaderManager.LoaderCallbacks<String>, GetMessageEventCallback, MailFooterState.FooterBroker,
        ContentImagesView, MessageRenderStatusListener, Replyable, MailFooterConfiguration.MailFooterContainer,
        FastReplyPresenter.SmartReplyLoadedListener, SubmitHandlerListener, MailViewMutationHost,
        DateTimePickerDialog.DateTimePickerObserver, WebEventsInterface.AmpListener,
        AmpBridge.AmpLoadingListener, ToolbarPromoManager.MailView, DialogPromoManager.MailView,
        MailMessageContentProvider, AbstractPlateDelegate.PlateOwner, AbstractPlateDelegate.PlateViewOwner,
        ReceiptViewDelegate.AttachOwner, PhishingViewDelegate.PhishingOwner,
        ParentModeratePlateViewDelegate.ParentModeratePlateOwner, MonetaViewDelegate.MessageCategoryProvider,
        FileSaver, FragmentPaymentPlatesDelegate.Listener, OnTranslateListener, MailViewViewModel.View,
        TrustedMailViewDelegate.TrustedMailOwner, RelevantPlateView.RelevantPlateContentOwner,
        MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner, PushPromoViewDelegate.PushPromoDelegateOwner,
        SnackbarHost {
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread, whichever thread
     * posts it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ToolBarAnimator toolBarAnimator;
    private MailWebView webView;
    private MailApplication application;

    @Nullable
    private MailMessageContent messageContent;
    /**
     * The list starts empty so hasMoneyAttachesToShow works before any data arrives.
     * setAttachMoneys must not pass null, because isEmpty is called on it.
     */
    private Collection<AttachMoney> moneyAttaches = new ArrayList<>();
    private CommonDataManager dataManager;
    private boolean isCategoryChecked;
    private boolean darkThemeEnabled;
    private DialogPromoManager dialogPromoManager;
    private AbstractPlateDelegate plateDelegate;
    private FragmentPaymentPlatesDelegate<MailViewFragment> paymentPlatesDelegate;

    private MailFooterConfiguration<FooterSections> footerConfiguration;
    private MailCategoryFeedbackViewDelegate categoryFeedbackViewDelegate;
    private DkimDelegate dkimDelegate;

    private HeaderInfo headerInfo;

    private MailMessageContainer messageContainer;
    private LinearLayout noticeContainer;

    private MailCalendarInviteDelegate calendarInviteDelegate;
    @Nullable
    private DeepFastReply deepFastReply;

    private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);
    private LetterReminderDelegate letterReminderDelegate;
    private AttachGallery attachGallery;
    private Collection<Attach> attaches;
    private Collection<AttachLink> attachLinks;
    private ViewGroup attachmentsContainer;
    private CheckableImageView checkView;
    private View footerView;
    private View contentContainer2;
    private View loadingView;
    private View ccDivider;
    private View toTopDivider;
    private LetterView fromAddrBlock;
    private LetterView secondaryLetterView;
    private LetterView ccAddrBlock;
    private TextView subjectView, dateView;
    private int messagePosition;

    private final ScrollRegistry scrollRegistry = new ScrollRegistry();

    private final ReadDurabilityDelegate readDurabilityDelegate = new ReadDurabilityDelegate();
    private PushPromoViewDelegate pushPromoViewDelegate;
    private MailViewViewModel viewModel;

    private boolean defaultSmartReply = false;

    private ColoredLabelsSections coloredLabelsSections = null;
    private MailViewAccessibilityDelegate accessibilityDelegate = new MailViewAccessibilityDelegate();

    @Override
    public void handleActivityResult(RequestCode requestCode, int resultCode, Intent data) {
        // Google Pay results go only to the payment delegate. The early return also skips
        // super.handleActivityResult and handleResultData, which every other request code reaches.
        if (requestCode == RequestCode.GOOGLE_PAY) {
            paymentPlatesDelegate.onActivityResult(resultCode, data);
            return;
        }
        // A cancelled result can still carry extras, such as a deleted-mail flag or a retry
        // request. The intent may be null here, so each read below checks data first and defaults
        // to false.
        if (resultCode == Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case ATTACHMENTS_ACTIVITY: {
                    // The mail_deleted flag defaults to false when it is missing. Only a confirmed
                    // deletion shows the error and leaves the screen.
                    boolean isMailDeleted = data != null && data.getBooleanExtra("mail_deleted", false);
                    if (isMailDeleted) {
                        AppReporter.getInstance(getContext())
                                .createBuilder()
                                .withMessage(R.string.unable_to_load_message)
                                .build()
                                .show();
                        getActivity().onBackPressed();
                    }
                    break;
                }
                case SAVE_ATTACHMENTS_TO_CLOUD:
                case SAVE_TO_CLOUD:
                    // A retry snackbar appears only when the cloud-save screen explicitly asked
                    // for one. Other cancels are silent.
                    boolean retry = data != null && data.getBooleanExtra("retry", false);
                    if (retry) {
                        showSaveToCloudRetrySnackbar();
                    }
                    break;
                case ADD_CONTACT:
                    viewModel.handleEmailClick(getMessageContent().getFrom());
                    break;
                case CONTACT_INFO:
                    refreshHeader();
                    break;
                // The same request is handled on both cancel and OK. Only the boolean passed to
                // applyTransactionCategory differs: false here, true in the OK branch.
                case CHANGE_CATEGORY_WITH_FILTER:
                    applyTransactionCategory(data, false);
                    break;
                default:
                    break;
            }

        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ADD_CONTACT:
                    onAddContactSuccess();
                    break;
                case LETTER_REMINDER:
                    letterReminderDelegate.handleIntent(data);
                    break;
                case CANCEL_TRANSACTION:
                    String trID = data.getStringExtra("extra_tr_id");
                    attachGallery.updateCancelTransaction(new CancelMoneyTransactionProcessor(), trID);
                    break;
                case CONTEXT_MENU:
                    onWebMenuItemSelected(WebViewMenu.getClickedItem(data));
                    break;
                case SAVE_ATTACHMENT:
                    new FileBrowserIntentProcessorCompat().dispatchResult(data, this);
                    break;
                case CHANGE_CATEGORY_WITH_FILTER:
                    applyTransactionCategory(data, true);
                    break;
                case GET_CLOUD_PATH_FOR_ATTACHES: {
                    CloudFolderChooserFeature feature =
                            Features.INSTANCE.getFeature(CloudFolderChooserFeature.class);
                    // If the cloud folder chooser feature is not available, the default folder
                    // name from resources is used. The same fallback applies to the
                    // single-attachment case below.
                    String destinationFolder = feature != null ?
                            feature.getChosenFolderPath(data) : getString(R.string.cloud_folder_to_save);
                    showSaveAllToCloudDialog(destinationFolder);
                    break;
                }
                case GET_CLOUD_PATH_FOR_ONE_ATTACH:
                    CloudFolderChooserFeature feature =
                            Features.INSTANCE.getFeature(CloudFolderChooserFeature.class);
                    String folderPath = feature != null ?
                            feature.getChosenFolderPath(data) : getString(R.string.cloud_folder_to_save);
                    // The attachment to save comes back serialized inside the result intent under
                    // this key. It must be an Attach, or the cast throws.
                    Attach attach = (Attach) data.getSerializableExtra("EXTRA.HIDDEN.ATTACH");
                    showSaveAttachToCloudDialog(folderPath, attach);
                    break;
                case UNSUBSCRIBE_MAIL:
                    updateFooter();
                    break;
                case MOVE_MAIL:
                    if (data != null) {
                        // -1 is the default when the extra is missing. Only a non-negative folder
                        // id is reported to analytics, and the move itself is not handled here.
                        final long targetFolder = data.getLongExtra("extra_folder_to", -1L);
                        if (targetFolder > -1L) {
                            MoveToAnalyticsManager.reportMoveToFolder(requireContext(), targetFolder);
                        }
                    }
                    break;
                case CHANGE_COLORED_LABELS: {
                    coloredLabelsSections.onLabelsSelected(data);
                    break;
                }
                default:
                    break;
            }
        }
        // Every result except Google Pay reaches this point, whether it was cancelled, OK or any
        // other code. The parent handler and handleResultData then run after the fragment's own
        // handling.
        super.handleActivityResult(requestCode, resultCode, data);
        handleResultData(data);
    }

    @Override
    public void onDomContentLoaded() {
        // Only the fragment that is currently shown starts dialog promos. Other MailViewFragment
        // instances that finish loading their DOM do nothing.
        if (isCurrentFragment()) {
            dialogPromoManager.onViewReady(this);
        }
    }

    /**
     * Does nothing until the web view exists. The placeholder container is hidden and the invite
     * plate visibility is updated before the body becomes visible.
     */
    void showMailBody() {
        if (webView != null) {
            contentContainer2.setVisibility(View.GONE);
            updateInvitePlateVisibility();
            webView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The host activity must implement ToolbarAnimatorFactory, or the cast throws. This does
     * nothing while detached or before messageContainer is set, so expandToolbar relies on this
     * having run first.
     */
    public void setupToolbarScrolling() {
        if (getActivity() != null && messageContainer != null) {
            toolBarAnimator = ((ToolbarAnimatorFactory) getActivity()).getToolBarAnimator();
            ToolBarAnimator.InnerScrollListenerDelegate scrollListenerDelegate =
                    getScrollListenerDelegate(getActivity());
            scrollRegistry.register(ScrollRegistry.Position.TOOLBAR,
                    new MailMessageContainerOnScrollListener(getActivity(), scrollListenerDelegate));
            messageContainer.setClickListener(this::expandToolbar);
            messageContainer.setToolbarAnimator(toolBarAnimator);
        }
    }

    private HeaderInfo buildHeaderInfo(MailMessageContent messageContent) {
        return HeaderInfoBuilder.fromContentAndInfo(messageContent, headerInfo);
    }

    private int getHeaderOffset() {
        // This gives 1 while the header is expanded and 0 once it is collapsed.
        return !getConfiguration3().isHeaderCollapsed() ? 1 : 0;
    }

    private void reportReplyWithoutSmartReply(boolean hasSmartReply, boolean forward) {
        MailAppDependencies.analytics(getContext())
                .replyWithoutSmartReply(isSmartReplyStage(), hasSmartReply, forward);
    }

    private void initContentLoader() {
        // The content loader always uses id 7. initLoader reuses a loader that already exists
        // under that id, while restartContentLoader discards it and starts fresh.
        // isContentLoaderStarted looks up the same id, so all three must stay in sync.
        getLoaderManager().initLoader(7, null, this);
    }

    private void announceContent(String from, long date) {
        accessibilityDelegate.updateSubjectAndDate(
                requireContext(), from, date,
                subjectView, dateView
        );
    }

    private void restartContentLoader() {
        getLoaderManager().restartLoader(7, null, this);
    }

    private void setAttachLinks(final Collection<AttachLink> attachLinks) {
        this.attachLinks = attachLinks;
    }

    private void setAttachMoneys(Collection<AttachMoney> returnValue) {
        moneyAttaches = returnValue;
    }

    private void reportMessageOptionMenuView() {
        MailAppDependencies.analytics(getAppContext()).messageOptionMenuView();
    }

    /**
     * The first argument ranks each mutation. The list is kept grouped from 5 down to 1: phishing,
     * invite, calendar, push promo and parent-moderate share 5, and category is alone at 1.
     * Arrays.asList returns a fixed-size list, so nothing can be added to or removed from it.
     */
    private List<Mutation> createMutations() {
        return Arrays.asList(
                new PhishingViewMutation(5, this),
                new PlateInviteViewMutation(5, this),
                new CalendarMLEventViewMutation(5, this),
                new PushPromoViewMutation(5, this),
                new ParentModeratePlateViewMutation(5, this),
                new RelevantViewMutation(4, this),
                new TrustedMailsMutation(4, this),
                new MailCategoryFeedbackMutation(4, this),
                new ReceiptViewMutation(4, this),
                new AbandonedCartViewMutation(4, this),
                new FinesViewMutation(4, this),
                new MobilesPaymentViewMutation(4, this),
                new MonetaMutation(4, this),
                new TaxiMutation(3, this),
                new NotificationFilterPromoMutation(2, this),
                new CategoryViewMutation(1, this)
        );
    }

    private boolean isCurrentFragment() {
        return getCurrentMailFragment() == this;
    }

    private void reportContactNotificationClosed() {
        MailAppDependencies.analytics(getContext()).contactNotificationAction("close");
    }

    private boolean isSmartReplyActive() {
        // Both conditions are required. A visible smart-reply footer does not count as active
        // unless defaultSmartReply is also set.
        return isSmartReplyFooterShown() && defaultSmartReply;
    }

    private void reportContactNotificationShown() {
        MailAppDependencies.analytics(getContext()).contactNotificationView();
    }

    private boolean hasFolderGrant(GrantsEnum grant) {
        final HeaderInfo headerInfo = getHeaderInfo5();
        return FolderGrantsManager.hasGrant(headerInfo.getFolderId() , grant);
    }

    private static boolean isCardViewType(int viewType) {
        return viewType == 5 || viewType == 8;
    }

    @Override
    public void refreshMenu() {
        // Posting to the main-looper handler makes it possible to call this from any thread. The
        // menu is rebuilt later on the main thread, after the current call has returned.
        mainHandler.post(this::rebuildMenu);
    }

    private boolean isUrlMatching(@NonNull String url) {
        return MailWebViewClient.readMessagePattern.matcher(url).matches();
    }

    private MailViewImagePresenter createImagePresenter(ImageLoaderModeManager imageLoaderModeManager, ContentImagesView contentImagesView) {
        return new MailViewImagePresenterImpl(imageLoaderModeManager, contentImagesView);
    }

    private static boolean hasScriptFor(String url, int viewType) {
        return getLinkTarget(url, viewType) != null;
    }

    private boolean isAtLeast(int value, int threshold) {
        return value >= threshold;
    }

    private boolean isMailViewFeatureEnabled() {
        return dataManager.isFeatureEnabled(MailFeature.MAIL_VIEW_FEATURE, getContext());
    }

    private void loadContent(String content) {
        loadHtmlBody(content);
    }

    @Keep
    private boolean getDarkThemeEnabled() {
        return darkThemeEnabled;
    }

    private void appendScriptsToMailBody(DataManager.Call call) {
        // The cast fixes the lambda's target type as the append-scripts listener. The HTML it
        // produces is passed on to loadContent.
        call.call((DataManager.AppendScriptsToMailBodyListener) this::loadContent);
    }

    private void invalidateWebView() {
        getWebView().invalidate();
    }

    @Keep
    private boolean isThreadEnabled() {
        return BaseSettingsActivity.isThreadEnabled(getActivity());
    }

    private UndoListenerFabric createUndoListenerFabric() {
        return new UndoListenerMailViewFabric();
    }

    private void expandToolbar() {
        toolBarAnimator.show(true, true);
    }

    private static LinearLayout.LayoutParams createWrapContentParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private void reportFinesUrlView() {
        MailAppDependencies.analytics(getAppContext()).finesURLIdSigView();
    }

    private Context getAppContext() {
        return application;
    }

    private int getMessagePosition() {
        return messagePosition;
    }

    private boolean isContentLoaderStarted() {
        return getLoaderManager().getLoader(7) != null;
    }

    private AttachHolder createAttachHolder(int position, AttachInformation information) {
        return new AttachHolder(information, buildPreviewInfoForPosition(information, position), true);
    }

    private boolean hasMoneyAttachesToShow() {
        // Money attachments are shown only while the list is non-empty and the category has not
        // been checked. Once isCategoryChecked is set, they stay hidden.
        return !moneyAttaches.isEmpty() && !isCategoryChecked;
    }

    private Collection<AttachMoney> getAttachMoneys() {
        return moneyAttaches;
    }

    private boolean isSmartReplyFooterShown() {
        return footerConfiguration.isSectionVisible(FooterSections.SMART_REPLY);
    }

    @Nullable
    private Collection<Attach> getAttaches() {
        return attaches;
    }

    private boolean isSmartReplyStage() {
        // This is true only when three things hold: the smart-reply footer section is visible,
        // content has been loaded, and that content reports the smart-reply stage. The field is
        // copied to a local so the null check and the call use the same object.
        if (isSmartReplyFooterShown()) {
            MailMessageContent content = messageContent;
            if (content != null && content.isSmartReplyStage()) {
                return true;
            }
        }
        return false;
    }

    protected View getCcTopDivider() {
        return ccDivider;
    }

    public void addViewToContainer(View v) {
        // When a DKIM warning view is present, new views go at index 1 so the warning stays first
        // in the container. Otherwise they are inserted at the top.
        attachmentsContainer.addView(v, dkimDelegate.hasWarningView(attachmentsContainer) ? 1 : 0);
    }

    protected void bindCcTopDivider() {
        ccDivider = attachmentsContainer.findViewById(R.id.cc_addr_block_top_divider);
    }

    public void onUnsubscribeClick() {
        updateFooter();
    }

    @Override
    public void addView(@NotNull View view) {
        noticeContainer.addView(view);
    }

    @Override
    public void onTranslated(@NonNull String translatedBody) {
        applyPalette(translatedBody);
    }

    protected void bindCcAddrBlock() {
        ccAddrBlock = attachmentsContainer.findViewById(R.id.cc_addr_block);
    }

    @Override
    public void onTabSelected(String tagId) {
    }

    public DeepFastReply getFastReply() {
        return deepFastReply;
    }

    protected void bindFromAddrBlock() {
        fromAddrBlock = attachmentsContainer.findViewById(R.id.from_addr_block);
    }

    public void flushReadDurability() {
        readDurabilityDelegate.onFocusGained();
    }

    @Override
    public boolean isMessageReady() {
        return isReadyToRender();
    }

    protected View getFooterView() {
        return footerView;
    }

    @Override
    @NonNull
    public PushPromoViewDelegate getPushPromoViewDelegate() {
        return pushPromoViewDelegate;
    }

    @Override
    public void showLoadError(boolean close) {
        onLoadError(close);
    }

    @Override
    @Nullable
    public PromoteMenuHelper.ToolbarActivity getToolbarActivity() {
        return (PromoteMenuHelper.ToolbarActivity) getActivity();
    }

    public long[] getFolderIds() {
        // Returns an empty array before header info is set, and otherwise a one-element array with
        // its folder.
        return headerInfo == null ? new long[0] : new long[]{headerInfo.getFolderId()};
    }

    protected void setLetterViewValue(LetterViewType letterViewType, @Nullable String s) {
        viewModel.loadAddresses(letterViewType, s);
    }

    protected void bindToTopDivider() {
        toTopDivider = attachmentsContainer.findViewById(R.id.to_addr_block_top_divider);
    }

    protected void showFromAddress(HeaderInfo headerInfo) {
        setLetterViewValue(LetterViewType.FROM, headerInfo.getFrom());
    }

    @Override
    @NonNull
    public MailCalendarInviteDelegate getCalendarInviteDelegate() {
        return calendarInviteDelegate;
    }

    @Override
    @NonNull
    public MailCategoryFeedbackViewDelegate getCategoryFeedbackViewDelegate() {
        return categoryFeedbackViewDelegate;
    }

    protected void bindToAddrBlock() {
        secondaryLetterView = attachmentsContainer.findViewById(R.id.to_addr_block);
    }

    @Override
    public void showToast(int messageId) {
        AbstractErrorReporter.getInstance(requireContext())
                .createBuilder()
                .withMessage(messageId)
                .build()
                .show();
    }

    private static final class FragmentsFactory {
        /**
         * A null header info falls through to the plain fragment.
         */
        private static MailViewFragment createForFolder(HeaderInfo headerInfo) {
            // The sent folder gets its own fragment type
            if (headerInfo != null && headerInfo.getFolderId() == 500000L) {
                return new MailViewSentFragment();
            }
            return new MailViewFragment();
        }
        /**
         * The fragment subclass is chosen from the folder first, and the arguments are attached
         * afterwards. Arguments must be set before the fragment is added, and its code reads them
         * back under these two keys.
         */
        private static MailViewFragment createWithArgs(@NotNull HeaderInfo headerInfo, boolean primary) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("extra_mail_header_info", headerInfo);
            bundle.putBoolean("extra_is_primary_fragment", primary);
            MailViewFragment mailViewFragment = createForFolder(headerInfo);
            mailViewFragment.setArguments(bundle);
            return mailViewFragment;
        }
        private static MailViewFragment createDefault(@NotNull HeaderInfo headerInfo) {
            // The default factory path always creates a non-primary fragment.
            return createWithArgs(headerInfo, false);
        }
    }
    public static MailViewFragment createFragment(@NotNull HeaderInfo headerInfo) {
        return FragmentsFactory.createDefault(headerInfo);
    }

    public static MailViewFragment createPrimaryFragment(@NotNull HeaderInfo headerInfo, boolean primary) {
        return FragmentsFactory.createWithArgs(headerInfo, primary);
    }


    /**
     * Each footer section carries the delegate that adds its component. Only BLANK_FRAME uses
     * BlankFrame, and every other section gets a Default delegate through the no-argument
     * constructor.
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

    public static class MailMessageContainerOnScrollListener implements ScrollRegistry.OnScrollListener {
        private final ToolBarAnimator.InnerScrollListener innerListener;

        public MailMessageContainerOnScrollListener(Context context, ToolBarAnimator.InnerScrollListenerDelegate delegate) {
            innerListener = new ToolBarAnimator.InnerScrollListener(context, delegate);
        }

        @Override
        public ScrollRegistry.ListenerState onScrolled(MailMessageContainer mailMessageContainer, int x, int y) {
            // Only the vertical offset drives the toolbar animation. The listener always reports
            // LISTENING, so it stays registered for the whole scroll.
            innerListener.onScroll(y);
            return ScrollRegistry.ListenerState.LISTENING;
        }
    }
}
