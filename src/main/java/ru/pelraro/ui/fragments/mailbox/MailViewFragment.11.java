package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.core.util.Pair;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import com.bridelio.android.view.web.MailMessageContainer;
import com.bridelio.android.view.web.MailWebView;
import com.bridelio.android.view.web.ScrollRegistry;
import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.util.Collections;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.config.Configuration;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.googlepay.ui.bottomsheet.paymentmethod.PaymentMethod;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.impl.ActionBuilderImpl;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.MailboxAccessChecker;
import ru.pelraro.logic.converter.CategoryViewModelConverter;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.plates.NotificationPromoPlate;
import ru.pelraro.logic.share.MailFileProvider;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.portal.ui.HeaderInfoState;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.datepicker.DateTimePickerHelper;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.mailbox.attach.AttachGallery;
import ru.pelraro.ui.fragments.mailbox.category.CategoryViewModel;
import ru.pelraro.ui.fragments.mailbox.coloredtags.ColoredLabelsSections;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.FragmentPaymentPlatesDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.calendar.mlEvent.MailCalendarMLEventDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.TrustedMailViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.parentModerate.ParentModeratePlateViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.relevant.RelevantPlateView;
import ru.pelraro.ui.fragments.mailbox.plates.taxi.TaxiDelegate;
import ru.pelraro.ui.fragments.mailbox.promodialog.DialogPromoManager;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.ToolbarPromoManager;
import ru.pelraro.ui.fragments.mailbox.translate.OnTranslateListener;
import ru.pelraro.ui.fragments.utils.ViewHidingHelper;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.reminder.LetterReminderDelegate;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.uikit.dialog.ProgressDialog;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AppReporter;
import ru.pelraro.view.letterview.LetterView;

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
    private LinearLayout platesContainer;
    private HeaderInfo headerInfo;
    @Nullable
    private HeaderInfoState headerInfoState;
    private CommonDataManager dataManager;
    private MailMessageContainer messageContainer;
    private MailWebView webView;
    private ProgressDialog progressDialog;
    private ViewHidingHelper viewHidingHelper;
    @Nullable
    private MailMessageContent messageContent;
    private ToolBarAnimator toolBarAnimator;
    private FragmentPaymentPlatesDelegate<MailViewFragment> paymentPlatesDelegate;
    @Nullable
    private AnalyticsEventListener analyticsEventListener;
    private MailViewViewModel viewModel;
    private boolean loadingPolicyReported;
    private LetterReminderDelegate letterReminderDelegate;
    private LinearLayout footerContainer;
    private boolean mailLoaded;
    private AttachGallery attachGallery;
    private ViewGroup attachmentsContainer;
    private AbstractPlateDelegate firstPlateDelegate;
    private AbstractPlateDelegate footerPlateDelegate;
    private AbstractPlateDelegate fastReplyPlateDelegate;
    private String accountEmail;
    private AbstractPlateDelegate fourthPlateDelegate;
    private AbstractPlateDelegate plateDelegate;
    private MailCalendarMLEventDelegate mCalendarMlEventDelegate;
    private TaxiDelegate taxiDelegate;
    private PhishingViewDelegate mPhishingDelegate;
    private ParentModeratePlateViewDelegate mParentModeratePlateViewDelegate;
    private LetterView fromAddrBlock;
    private TrustedMailViewDelegate mTrustedMailViewDelegate;
    private LetterView secondaryLetterView;
    private LetterView ccAddrBlock;
    private RelevantPlateView relevantPlateView;
    private View phishingPlateView;
    private NotificationPromoPlate notificationPromoPlate;
    private ToolbarPromoManager toolbarPromoManager;
    private View footerView;
    private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);
    private final SaveToCloudConfiguration saveToCloudConfiguration = new SaveToCloudConfiguration();
    /**
     * Every fragment starts in INITIALIZATION_STARTED until applyState moves it on.
     */
    private State state = State.INITIALIZATION_STARTED;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ColoredLabelsSections coloredLabelsSections = null;
    private final AnalyticsProviderImpl analyticsProvider;
    private final SaveAsActionConfiguration saveAsConfiguration;

    @Override
    @NonNull
    public TransitionDetachableFactory createTransitionFactory() {
        return new TransitionDetachableFactory.MailViewFactory<>(getContext());
    }

    protected LetterView getFromLetterView() {
        return fromAddrBlock;
    }

    @Override
    @Nullable
    public MailItemTransactionCategory getMailCategory() {
        // Null until the header is known.
        return headerInfo == null ? null : headerInfo.getMailCategory();
    }

    @Override
    public void saveToUri(@NotNull Uri uri) {
        saveAsConfiguration.invokeCallback(uri);
    }

    @Override
    public void onCancelled(String data) {
    }

    protected int getHeaderFromToLayout() {
        return com.fly.app.mail.R.layout.mailview_header_from_to;
    }

    public boolean isMailLoaded() {
        return mailLoaded;
    }

    @Override
    public void showMessage(int messageRes) {
        AppReporter.from(requireContext()).newBuilder().withMessage(messageRes).show();
    }

    @Override
    @NonNull
    public MailCalendarMLEventDelegate getCalendarMlEventDelegate() {
        return mCalendarMlEventDelegate;
    }

    @Override
    public void onAddContactClick() {
        addContact();
    }

    public HeaderInfo getHeaderInfo() {
        return headerInfo;
    }

    protected int getHiddenBlockFromToLayout() {
        return com.fly.app.mail.R.layout.hidden_block_from_to;
    }

    @Override
    @Nullable
    public MailMessageContent getMailMessageContent() {
        return messageContent;
    }

    ImageLoaderModeManagerImpl.LoadingPolicyFactory getLoadingPolicyFactory() {
        // The factory is built from default shared preferences on each call, so it reflects the
        // current setting.
        return ImageLoaderModeManagerImpl.LoadingPolicyFactory.from(PreferenceManager.getDefaultSharedPreferences(getAppContext()));
    }

    public void clearAttachGallery() {
        attachGallery.clear();
    }

    public void setHeaderInfoState(@NonNull HeaderInfoState state) {
        headerInfoState = state;
    }

    @Override
    @Nullable
    public String getExtraJson() {
        // Always an empty JSON array, so no extra data is ever supplied.
        return "[]";
    }

    @Override
    @NonNull
    public HeaderInfoState getHeaderInfoState() {
        HeaderInfoState state = headerInfoState;
        // When no state was set, a fresh default is built on every call and is never stored. Its
        // id is "" if headerInfo is still null.
        return state == null ? new HeaderInfoState(getMessageId(), false) : state;
    }

    @Override
    public void onMarkSpamClick() {
        markSpam();
    }

    public boolean hasContent() {
        // Content loaded before an initialization error does not count; both conditions must hold.
        return messageContent != null && state != State.INITIALIZATION_ERROR;
    }

    protected int getMessageContainerLayout() {
        return com.fly.app.mail.R.layout.mailview_message_container;
    }

    @Override
    @NotNull
    public AbstractPlateDelegate getFirstPlateDelegate() {
        return firstPlateDelegate;
    }

    /**
     * Takes a snapshot: the pair holds loadingPolicyReported as it is at this moment, so an
     * evaluator built from it will not see later changes to the field. The second value is the
     * factory's toString(), read fresh from preferences on each call.
     */
    Pair<Boolean, String> getLoadingPolicyInfo() {
        return new Pair<>(loadingPolicyReported, getLoadingPolicyFactory().toString());
    }

    @Override
    public void onAmpLoaded() {
        // Posting to the main looper means showMailBody() runs on the UI thread whatever thread
        // reports the AMP load. It also runs after the current message is handled, not
        // synchronously inside this callback.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MailViewFragment.this.showMailBody();
            }
        });
    }

    public MailMessageContainer getMessageContainer() {
        return messageContainer;
    }

    @Override
    public void restorePaymentState(@Nullable Bundle savedState) {
        paymentPlatesDelegate.restoreState(savedState);
    }

    @Nullable
    protected View createLetterHeaderView(@NonNull LetterViewType type) {
        // Defaults to no custom header view; subclasses override this to supply one.
        return null;
    }

    @Override
    public void shareFile(@NonNull File file, String mimeType) {
        // The file is exposed through MailFileProvider's content URI rather than a raw path before
        // it is shared.
        shareUri(MailFileProvider.getUri(getAppContext(), file), mimeType);
    }

    @NonNull
    public String getMailMessageId() {
        HeaderInfo info = headerInfo;
        // Returns "" instead of null while headerInfo is unset, so callers that require a non-null
        // id keep working before the header arrives.
        return info == null ? "" : info.getMailMessageId();
    }

    public ViewGroup getPlatesContainer() {
        return platesContainer;
    }

    @Override
    public void onPaymentMethodSelected(@NotNull PaymentMethod method, @Nullable Bundle bundle) {
        paymentPlatesDelegate.onPaymentMethodSelected(method, bundle);
    }

    @Override
    @NotNull
    public AbstractPlateDelegate getFooterPlateDelegate() {
        return footerPlateDelegate;
    }

    @Override
    @NotNull
    public String getMessageId() {
        return getMailMessageId();
    }

    @Override
    @Nullable
    public Long getCurrentFolderId() {
        // No fallback here, unlike getFolderId(): headerInfo must already be set when this is
        // called.
        return headerInfo.getFolderId();
    }

    @Override
    public void showMessageContent(@NonNull MailMessageContent messageContent) {
        onMessageContentLoaded(messageContent);
    }

    @Override
    public void saveToFolder(@NotNull String path) {
        saveAsConfiguration.invokeCallback(Uri.fromFile(new File(path)));
    }

    public ViewGroup getAttachmentsContainer() {
        return attachmentsContainer;
    }

    @Override
    @Nullable
    public MailMessageContent getContent() {
        return messageContent;
    }

    @Override
    public void onReportSpam() {
        markSpam();
    }

    public long getHeaderFolderId() {
        // Requires headerInfo to be set; there is no -1 default as in getFolderId().
        return getHeaderInfo().getFolderId();
    }

    public boolean isNewsletterMail() {
        return headerInfo != null && headerInfo.isNewsletter();
    }

    @Override
    public void onAccessDenied() {
        // Both access-denied callbacks lead to the same state.
        applyState(State.ACCESS_DENIED);
    }

    @Override
    @NotNull
    public String getAccountName() {
        return getAccount();
    }

    @Override
    @Nullable
    public HeaderInfo getCurrentHeaderInfo() {
        return headerInfo;
    }

    @Override
    public void onUnsubscribeClick() {
        showUnsubscribeDialog();
    }

    public State getState() {
        return state;
    }

    @Override
    public void stopPaymentPlates() {
        paymentPlatesDelegate.stop();
    }

    @Override
    @NonNull
    public TrustedMailViewDelegate getTrustedMailViewDelegate() {
        return mTrustedMailViewDelegate;
    }

    @Keep
    @NonNull
    public String getAccount() {
        HeaderInfo info = headerInfo;
        // Returns "" when no header is set. getAccountName() and getCurrentAccount() rely on this
        // for their non-null contract.
        return info == null ? "" : info.getAccountName();
    }

    @Override
    public long getFolderId() {
        HeaderInfo info = headerInfo;
        // -1 marks "no folder" while headerInfo is unset.
        return info == null ? -1L : info.getFolderId();
    }

    @Override
    public void onTranslateCleared() {
        // Clearing a translation re-renders the HTML body so the untranslated text is shown again.
        renderHtmlBody();
    }

    protected LetterView getToLetterView() {
        return secondaryLetterView;
    }

    @Override
    public void startPaymentPlates() {
        paymentPlatesDelegate.start();
    }

    protected View getPlaceholderView() {
        return phishingPlateView;
    }

    protected WebView getWebView() {
        return webView;
    }

    @Override
    public void removePlateView(@NotNull View view) {
        platesContainer.removeView(view);
    }

    @Override
    public void onAmpLoadFailed() {
        // Same hand-off as onAmpLoaded, so the web view is reset on the UI thread and after the
        // caller returns.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MailViewFragment.this.resetWebViewFromAmp();
            }
        });
    }

    @Override
    @NotNull
    public AbstractPlateDelegate getFourthPlateDelegate() {
        return fourthPlateDelegate;
    }

    @Override
    public void onPickerVisibilityChanged(boolean visible) {
        DateTimePickerHelper.onPickerVisibilityChanged(this, visible);
    }

    public CategoryViewModel getCategoryViewModel() {
        return CategoryViewModelConverter.convert(getHeaderInfo(), getAppContext());
    }

    protected void refreshMailView(boolean updateUI) {
        viewModel.checkHeaderPassword(headerInfo, updateUI);
    }

    @Override
    public void onDeleteClick() {
        deleteOrTrash();
    }

    @Override
    public void onLoadingStarted() {
        applyState(State.LOADING_CONTENT);
    }

    @Override
    @NonNull
    public ParentModeratePlateViewDelegate getParentModeratePlateViewDelegate() {
        return mParentModeratePlateViewDelegate;
    }

    @Override
    @NonNull
    public PhishingViewDelegate getPhishingViewDelegate() {
        return mPhishingDelegate;
    }

    /**
     * Padding is restored when text selection ends, matching the change made when it started.
     */
    @Override
    public void onActionModeFinished() {
        updateContentPadding(false);
    }

    @Override
    public void onActionModeStarted() {
        updateContentPadding(true);
    }

    @Override
    public void onLoaderReset(Loader<String> loader) {}

    @Override
    @NotNull
    public AbstractPlateDelegate getFastReplyPlateDelegate() {
        return fastReplyPlateDelegate;
    }

    public AnalyticsProvider getAnalyticsProvider() {
        return analyticsProvider;
    }

    @Override
    public void onMailboxAccessDenied() {
        applyState(State.ACCESS_DENIED);
    }

    @Override
    @NotNull
    public String getCurrentAccount() {
        return getAccount();
    }

    @Override
    public void onContentLoading() {
        // Reuses onLoadingStarted, so both entry points end in LOADING_CONTENT.
        onLoadingStarted();
    }

    @Override
    public void onCloseRequested() {
        close();
    }

    @Override
    @NotNull
    public TaxiDelegate getTaxiDelegate() {
        return taxiDelegate;
    }

    public boolean hasSeveralRecipients() {
        // False when no content is loaded; true only when the letter has two or more recipients.
        return getMailMessageContent() != null && getMailMessageContent().getRecipientsCount() > 1;
    }

    protected void applyFolderAction() {
        // headerInfo must be set, because its folder id is read directly.
        viewModel.runFolderAction(headerInfo.getFolderId(), new ActionBuilderImpl<>(getAppContext(), dataManager));
    }

    @Override
    @NotNull
    public String getThreadId() {
        return headerInfo == null ? "" : headerInfo.getThreadId();
    }

    @Override
    public void onDateTimePicked(Date date, Date selectedDate, String tag) {
        // Only the picked date's epoch milliseconds are used. The initial date and the tag are
        // ignored.
        letterReminderDelegate.setReminder(selectedDate.getTime());
    }

    @Override
    @NotNull
    public AbstractPlateDelegate getPlateDelegate() {
        return plateDelegate;
    }

    @Override
    public void openFile(@NonNull File file, String mimeType) {
        // The file is exposed through the same provider URI as shareFile before it is opened.
        openUri(MailFileProvider.getUri(getAppContext(), file), mimeType);
    }

    @Override
    public void savePaymentState(@Nullable Bundle outState) {
        paymentPlatesDelegate.saveState(outState);
    }

    @Override
    @NonNull
    public RelevantPlateView getRelevantPlateView() {
        return relevantPlateView;
    }

    protected LetterView getCcLetterView() {
        return ccAddrBlock;
    }

    public enum LetterViewType {
        TO(com.fly.app.mail.R.string.mailbox_to) {
            @Override
            @Nullable
            public LetterView getView(MailViewFragment fragment) {
                return fragment.getToLetterView();
            }

            @Override
            public void initView(MailViewFragment fragment) {
                // Binds the address block only when it is not bound yet, so calling this again
                // does not inflate or bind a second copy.
                if (getView(fragment) == null) {
                    fragment.bindToAddrBlock();
                }
            }
        },
        FROM(com.fly.app.mail.R.string.mailbox_from) {
            @Override
            @Nullable
            public LetterView getView(MailViewFragment fragment) {
                return fragment.getFromLetterView();
            }

            @Override
            public void initView(MailViewFragment fragment) {
                // Same guard as TO: binding happens only on the first call.
                if (getView(fragment) == null) {
                    fragment.bindFromAddrBlock();
                }
            }
        },
        CC(com.fly.app.mail.R.string.mailbox_cc) {
            @Override
            @Nullable
            public LetterView getView(MailViewFragment fragment) {
                return fragment.getCcLetterView();
            }

            @Override
            public void initView(MailViewFragment fragment) {
                // Same guard as TO: binding happens only on the first call.
                if (getView(fragment) == null) {
                    fragment.bindCcAddrBlock();
                }
            }
        };

        private final @StringRes
        int mLabelRes;

        /**
         * The label is the string resource shown for this address row.
         */
        LetterViewType(@StringRes int labelRes) {
            mLabelRes = labelRes;
        }

        @StringRes
        int getLabelRes() {
            return mLabelRes;
        }

        public abstract void initView(MailViewFragment fragment);

        @Nullable
        public abstract LetterView getView(MailViewFragment fragment);
    }

    private class ChangeCategoryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showChangeCategoryDialog(Configuration.CategoryChangeBehavior.ViewType.PLATE);
        }
    }

    private static class GetMessageEventCallbackStub implements GetMessageEventCallback {
        @Override
        public void onMessageContentLoaded(MailMessageContent content) {}

        @Override
        public void onLoadFinished(boolean success) {}

        @Override
        public void onAccessDenied() {}

        @Override
        public void onLoadingStarted() {}
    }

    enum FooterSections implements AddFooterComponentDelegate.DelegateProvider {

        SMART_REPLY,
        CARD,
        DFP_AD_BAR,
        BOTTOM_AD_BAR,
        /**
         * The only section with a blank-frame delegate; every other section uses the default
         * delegate through the no-argument constructor.
         */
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

    private class MessageViewedAnalyticsScrollListener implements ScrollRegistry.OnScrollListener {
        @Override
        public ScrollRegistry.ListenerState onScrolled(MailMessageContainer container, int dx, int dy) {
            if (analyticsEventListener != null) {
                // The new position is the container's current offset plus this step's delta, for
                // example 400 + 50 = 450. It is sent together with the maximum so the analytics
                // side can work out how far down the letter was read. The offset comes from the
                // messageContainer field while the maximum comes from the container argument.
                int scrollY = messageContainer.getScrollContainerY() + dy;
                int maxScrollContainerY = container.getMaxScrollContainerY();
                sendScrollAnalyticEvents(scrollY, maxScrollContainerY);
            }
            // Always stays registered, even when no analytics listener is set, so events resume
            // once one is attached.
            return ScrollRegistry.ListenerState.LISTENING;
        }
    }

    private class OnMenuListener implements ActionBar.OnMenuVisibilityListener {
        @Override
        public void onMenuVisibilityChanged(boolean isVisible) {
            if (isVisible) {
                reportMessageOptionMenuView();
            }
            // The promo manager is told about both showing and hiding. Only showing the menu is
            // reported to analytics.
            toolbarPromoManager.setMenuVisible(isVisible);
        }
    }

    private class SaveAsActionConfiguration {
        private SaveAsCallback callback;

        void invokeCallback(Uri uri) {
            // The field is read once into a local so a callback replaced during the call cannot be
            // swapped in halfway. With no callback set, a picked URI is dropped.
            SaveAsCallback callback = this.callback;
            if (callback != null) {
                callback.onUriSelected(uri);
            }
        }

        void setAttachCallback(AttachInformation currentInfo) {
            // Only one pending target exists. Setting an attachment callback replaces any pending
            // body-image callback, and the other way round; the last one set wins.
            callback = new AttachSaveAsCallback(currentInfo);
        }

        void setBodyImageCallback(String src) {
            callback = new BodyImageSaveAsCallback(src);
        }
    }

    private class AttachSaveAsCallback implements SaveAsCallback {
        private final AttachInformation attachInfo;

        AttachSaveAsCallback(AttachInformation attachInfo) {
            this.attachInfo = attachInfo;
        }

        @Override
        public void onUriSelected(Uri uri) {
            // Needs messageContent to be loaded by the time the URI is chosen, because its id is
            // read at that moment. A single attachment is wrapped in a one-element list for the
            // batch save call.
            viewModel.saveAttaches(Collections.singletonList(attachInfo), messageContent.getId(), accountEmail, uri);
        }
    }

    private class BodyImageSaveAsCallback implements SaveAsCallback {

        private final String imageUrl;

        public BodyImageSaveAsCallback(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        public void onUriSelected(Uri uri) {
            // The access checker is built when the URI arrives, so it uses the data manager's
            // context at save time rather than at the moment of the request.
            MailboxAccessChecker checker = new MailboxAccessChecker(getAppContext(),
                dataManager.getCurrentContext(), dataManager);
            // The saved body image always gets the fixed name "attach.png", whatever the source
            // URL.
            viewModel.loadWebViewImage(getHeaderInfo().getAccountName(), imageUrl, uri, "attach.png", checker);
        }
    }

    private interface SaveAsCallback {
        void onUriSelected(Uri uri);
    }

    // Logs the image loading policy and stops further logging once it has been reported.
    static class LoadingPolicyEvaluator implements LogEvaluator<String> {
        private boolean aborted;
        private final Pair<Boolean, String> policyInfo;

        public LoadingPolicyEvaluator(Pair<Boolean, String> policyInfo) {
            this.policyInfo = policyInfo;
        }

        @Override
        public String evaluate(String s) {
            // The flag is set inside evaluate(), so abort() reports true only after one evaluation
            // has run. The call that sees the "already reported" flag still returns the policy
            // string; only later calls are suppressed. A null Boolean in the pair would throw
            // here, but getLoadingPolicyInfo() always boxes a primitive.
            if (policyInfo.first.booleanValue()) {
                aborted = true;
            }
            return policyInfo.second;
        }

        @Override
        public boolean abort() {
            return aborted;
        }
    }
}
