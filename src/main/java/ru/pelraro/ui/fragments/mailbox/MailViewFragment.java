package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import com.fly.app.mail.R;
import com.bridelio.android.view.web.MailMessageContainer;
import com.bridelio.android.view.web.MailWebView;
import com.bridelio.android.view.web.ScrollRegistry;

import dagger.Lazy;
import dagger.hilt.android.AndroidEntryPoint;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.inject.Inject;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import ru.pelraro.MailApplication;
import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.analytics.PerformanceEvents;
import ru.pelraro.appmetricstracker.api.AppMetricsTracker;
import ru.pelraro.appmetricstracker.api.TimeTracker;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloud;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.MailAttacheMoney;
import ru.pelraro.logic.content.MetaContact;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.plates.NotificationPromoPlate;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.march.viewmodel.ViewModelObtainer;
import ru.pelraro.network.PreferenceHostProvider;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.portal.ui.HeaderInfoState;
import ru.pelraro.ui.CurrentMailViewFragmentInterface;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.calendar.CalendarCreateEventDelegate;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.WebViewMenu;
import ru.pelraro.ui.dkim.DkimDelegate;
import ru.pelraro.ui.fragments.adapter.AttachableEntity;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.BaseAttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.SmartReplyActionDelegate;
import ru.pelraro.ui.fragments.adapter.metathreads.Colorizer;
import ru.pelraro.ui.fragments.mailbox.attach.AttachGallery;
import ru.pelraro.ui.fragments.mailbox.category.CategoryViewModel;
import ru.pelraro.ui.fragments.mailbox.coloredtags.ColoredLabelsSections;
import ru.pelraro.ui.fragments.mailbox.fastreply.DeepFastReply;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewAccessibilityDelegate;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.menu.Resolution;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.mutations.Mutation;
import ru.pelraro.ui.fragments.mailbox.newmail.FragmentPermissionListener;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.FragmentPaymentPlatesDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.calendar.CalendarDelegatesFactory;
import ru.pelraro.ui.fragments.mailbox.plates.calendar.invite.MailCalendarInviteDelegate;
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
import ru.pelraro.ui.fragments.mailbox.translate.TranslateSection;
import ru.pelraro.ui.fragments.utils.ViewHidingHelper;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;
import ru.pelraro.ui.readmail.MailViewListener;
import ru.pelraro.ui.reminder.LetterReminderDelegate;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.uikit.dialog.ProgressDialog;
import ru.pelraro.uikit.view.CheckableImageView;
import ru.pelraro.uikit.view.FontTextView;
import ru.pelraro.uikit.view.Fonts;
import ru.pelraro.util.analytics.AppMetricsTrackerUtils;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.printing.PdfPrintAdapter;
import ru.pelraro.utils.CastUtils;
import ru.pelraro.utils.Locator;
import ru.pelraro.view.letterview.LetterView;

/*
 * Fragment that shows a single mail message.
 */
@LogConfig(logTag = "MailViewFragment", logLevel = Level.D)
@SuppressLint("ValidFragment")
@AndroidEntryPoint
public class MailViewFragment extends Hilt_MailViewFragment implements AttachmentsAdapter.OnAttachClickListener,
        MailWebView.ActionModeListener, BubblePopupWindow.BubbleActionsListener, LoaderManager.LoaderCallbacks<String>,
        GetMessageEventCallback, MessageRenderStatusListener, Replyable, MailFooterState.FooterBroker, ContentImagesView,
        FastReplyPresenter.SmartReplyLoadedListener, MailFooterConfiguration.MailFooterContainer,
        SubmitHandlerListener, MailViewMutationHost, DateTimePickerDialog.DateTimePickerObserver, WebEventsInterface.AmpListener,
        AmpBridge.AmpLoadingListener, ToolbarPromoManager.MailView, DialogPromoManager.MailView, MailMessageContentProvider,
        AbstractPlateDelegate.PlateOwner, AbstractPlateDelegate.PlateViewOwner, ReceiptViewDelegate.AttachOwner, PhishingViewDelegate.PhishingOwner,
        ParentModeratePlateViewDelegate.ParentModeratePlateOwner, MonetaViewDelegate.MessageCategoryProvider, FileSaver, FragmentPaymentPlatesDelegate.Listener,
        OnTranslateListener, MailViewViewModel.View, TrustedMailViewDelegate.TrustedMailOwner, RelevantPlateView.RelevantPlateContentOwner,
        MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner, PushPromoViewDelegate.PushPromoDelegateOwner, SnackbarHost {

    private static final Log log = Log.getLog(MailViewFragment.class);

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public MailViewFragment() {

    }

    private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);

    @Inject
    EmailsActionAnalyticsHandler analyticsHandler;
    @Inject
    ImageLoaderRepository imageLoaderRepository;
    @Inject
    Lazy<AppMetricsTracker> appMetricsTracker;
    @Inject
    CalendarDelegatesFactory calendarDelegatesFactory;
    @Inject
    AuthOperationExecutor authOperationExecutor;
    private final SaveToCloudConfiguration saveToCloudConfiguration = new SaveToCloudConfiguration();
    @Nullable
    private MailMessageContent messageContent;
    private View emptyView;
    private View loadingView;
    private View bottomPanel;
    private View headerView;
    private View senderContainer;
    private View recipientsContainer;
    private View detailsView;
    private View attachmentsHeaderView;
    private View footerView;
    private View contentPlaceholderView;
    private View phishingPlateView;
    private MailWebView webView;
    private MailMessageContainer messageContainer;
    private LinearLayout noticeContainer;
    private ViewGroup contentContainer;
    private ConstraintLayout contentLayout;
    private RelativeLayout headerLayout;
    private LetterView fromAddrBlock;
    private LetterView toAddrBlock;
    private LetterView ccAddrBlock;
    private TextView subjectView;
    private TextView dateView;
    private CheckableImageView flagButton;
    private CheckableImageView readButton;
    private Collection<Attach> attaches;
    /**
     * Money attachments start as an empty list. The other attachment collections remain null until
     * they are filled.
     */
    private Collection<AttachMoney> moneyAttaches = new ArrayList<>();
    private Collection<AttachCloud> cloudAttaches;
    private Collection<AttachCloudStock> cloudStockAttaches;
    private Collection<AttachLink> attachLinks;
    private int attachCount;
    private boolean attachPending;
    private boolean areAttachmentsLoaded;
    private ViewGroup attachmentsContainer;
    private AttachGallery attachGallery;
    private MailFooter mailFooter;
    private final FragmentPermissionListener permissionListener = new FragmentPermissionListener(this);
    private AttachInformation selectedAttach = null;
    private ToggleButton toggleButton;
    private ProgressDialog progressDialog;
    private LinearLayout actionsContainer;
    private TranslateSection translateSection;
    private boolean imagesAllowed;
    private MailApplication application;
    private CommonDataManager dataManager;
    private MailViewListener mailViewListener;
    private ViewHidingHelper viewHidingHelper;
    /**
     * The state starts at INITIALIZATION_STARTED. A null pendingState means nothing is waiting to
     * be applied.
     */
    private State state = State.INITIALIZATION_STARTED;
    private State pendingState = null;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance is kept because Handler.removeCallbacks matches by reference, and a
     * new lambda would not cancel one already posted.
     */
    private final Runnable pendingRefresh = this::invalidateWebView;
    private final ScrollRegistry scrollRegistry = new ScrollRegistry();
    private final ReadDurabilityDelegate readDurabilityDelegate = new ReadDurabilityDelegate();
    private HeaderInfo headerInfo;

    private String accountEmail;

    private boolean defaultSmartReply = false;
    private boolean defaultSmartReplyFlag = false;
    @Nullable
    private AnalyticsEventListener analyticsEventListener;
    @Nullable
    private HeaderInfoState headerInfoState;

    private boolean customThemeEnabled;
    private boolean pendingTranslate;
    private boolean contentRendered;
    private boolean plateShown;

    private SmartReplyActionDelegate<MailViewFragment> smartReplyDelegate;

    private MailFooterConfiguration<FooterSections> footerConfiguration;
    private MailViewImagePresenter imagePresenter;

    private final MailContentDivider contentDivider = new MailContentDivider();
    private ColoredLabelsSections coloredLabelsSections = null;

    private ToolBarAnimator toolBarAnimator;
    private ToolBarAnimator.ShowRule toolBarShowRule;
    private PdfPrintAdapter pdfPrintAdapter;
    private PdfPrintWebViewClient pdfPrintWebViewClient;
    private MetaContact metaContact;
    private CategoryViewModel categoryViewModel;
    private OnMenuListener menuListener;
    private MailViewAccessibilityDelegate accessibilityDelegate = new MailViewAccessibilityDelegate();
    private FragmentPaymentPlatesDelegate<MailViewFragment> paymentPlatesDelegate;
    private boolean contentHeightReported = false;
    private LetterReminderDelegate letterReminderDelegate;
    private CalendarCreateEventDelegate calendarCreateEventDelegate;
    private DkimDelegate dkimDelegate;
    private MailViewViewModel viewModel;
    @Nullable
    private Mutation mutation;

    /**
     * Resolution is never null and starts with an empty map.
     */
    @NonNull
    private Resolution resolution = new Resolution(new HashMap<>());

    private final AnalyticsProviderImpl analyticsProvider = new AnalyticsProviderImpl();

    @Nullable
    private DeepFastReply deepFastReply;

    private AbstractPlateDelegate firstPlateDelegate;
    private AbstractPlateDelegate secondPlateDelegate;
    private AbstractPlateDelegate thirdPlateDelegate;
    private AbstractPlateDelegate fourthPlateDelegate;
    private AbstractPlateDelegate fifthPlateDelegate;

    private TaxiDelegate taxiDelegate;
    private PhishingViewDelegate phishingViewDelegate;
    private ParentModeratePlateViewDelegate parentModeratePlateViewDelegate;
    private MailCategoryFeedbackViewDelegate categoryFeedbackViewDelegate;
    private PushPromoViewDelegate pushPromoViewDelegate;
    private RelevantPlateView relevantPlateView;
    private NotificationPromoPlate notificationPromoPlate;

    private MailCalendarInviteDelegate calendarInviteDelegate;
    private MailCalendarMLEventDelegate calendarMlEventDelegate;
    private ViewModelObtainer viewModelObtainer;

    private ToolbarPromoManager toolbarPromoManager;
    private DialogPromoManager dialogPromoManager;
    private ToolbarManager toolbarManager;

    private TrustedMailViewDelegate trustedMailViewDelegate;

    private final View.OnClickListener primaryActionClickListener = this::onPrimaryActionClick;
    private final View.OnClickListener secondaryActionClickListener = this::onSecondaryActionClick;

    private final View.OnClickListener showImagesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The image-loading policy is recorded before the images are shown, so the event
            // reflects the policy in effect at the time of the press.
            MailAppDependencies.analytics(getContext()).showImagesBtnPressed(getLoadingPolicyFactory().toString());
            imagePresenter.showImages();
        }
    };

    private final SaveAsActionConfiguration saveAsActionConfiguration = new SaveAsActionConfiguration();

    private class ChangeCategoryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            showChangeCategoryDialog(Configuration.CategoryChangeBehavior.ViewType.PLATE);
        }
    }

    private void addEmailContextItems(WebViewMenu.Creator creator, String link, int clickX) {
        // All three items share the same link and click position. They differ only in action id
        // and label.
        creator.addItem(R.id.action_email_copy, R.string.action_email_copy, link, clickX);
        creator.addItem(R.id.action_email_send, R.string.action_email_send, link, clickX);
        creator.addItem(R.id.action_email_find, R.string.action_email_find, link, clickX);
    }

    /**
     * The observer watches the money-attachment content type and reloads the whole message content
     * when it changes.
     */
    private final ResourceObserver resourceObserver = new ResourceObserver("vnd.android.cursor.dir/vnd.com.fly.app.mail.content.mails_money_attachments") {
        @Override
        public void onChanged() {
            // Change notifications can arrive before a message is loaded. In that case there is
            // nothing to reload.
            if (messageContent != null) {
                viewModel.loadMessageContent(messageContent.getGeneratedId());
            }
        }
    };

    private final BaseAttachmentsAdapter.DeleteAttachmentCallback deleteAttachCallback = new BaseAttachmentsAdapter.DeleteAttachmentCallback() {
        @Override
        public void onDeleteAttachment(int position) {
            AttachableEntity attacheMoney = attachGallery.getAttachmentAt(position);

            // A position with no attachment is logged and ignored, and no cancel dialog is shown.
            if (attacheMoney != null) {
                final MailAttacheMoney money = CastUtils.cast(attacheMoney, MailAttacheMoney.class);
                showCancelMoneyDialog(money);
            } else {
                log.e(String.format("Item by position %d attacheMoney is null", position));
            }
        }
    };

    /**
     * This click handler holds either a link alone or a link plus one attach, and decides from
     * that which cloud-save dialog to show.
     */
    private class SaveToCloudConfiguration implements View.OnClickListener {

        @Nullable
        private SaveToCloudArguments arguments;

        @Override
        public void onClick(View view) {
            // The field is read once into a local, so the null check and the use below see the
            // same arguments even if they are replaced meanwhile.
            SaveToCloudArguments arguments = this.arguments;
            if (arguments != null) {

                String linkId = arguments.getLink();

                Attach attach = arguments.getAttach();

                // If there is no attach, the link refers to the whole set, so everything is
                // offered for saving to the cloud.
                if (attach != null) {
                    showSaveAttachToCloudDialog(linkId, attach);
                } else {
                    showSaveAllToCloudDialog(linkId);
                }
            }
        }

        /**
         * This replaces any earlier arguments, so a later click saves only what was set last.
         */
        void setCloudArguments(@NonNull String link) {
            arguments = SaveToCloudArguments.forLink(link);
        }

        void setAttachCloudArguments(@NonNull String linkId, @NonNull Attach attach) {
            arguments = SaveToCloudArguments.forAttach(linkId, attach);
        }

        View.OnClickListener asClickListener() {
            return this;
        }
    }

    private void setupWebView() {
        configureWebView(webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setMixedContentMode(getMixedContentMode());
        PreferenceHostProvider provider = new PreferenceHostProvider(getActivity().getApplicationContext(), "new_mail_api", R.string.new_mail_api_default_scheme, R.string.new_mail_api_default_host);
        // The user agent comes from the provider for the "new_mail_api" preference, falling back
        // to the default scheme and host resources.
        webView.getSettings().setUserAgentString(provider.getUserAgent());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                log.d("Console message: " + consoleMessage.message());
                // After logging, the default console handling still runs.
                return super.onConsoleMessage(consoleMessage);
            }
        });

        // This registration is what lets a long press inside the web view open the fragment's
        // context menu.
        registerForContextMenu(webView);
    }

    private void trackScrollEvents(int scrollY) {
        // No scroll analytics are sent without a listener or while the view is at the very top
        // (scrollY 0 or below).
        if (analyticsEventListener != null && scrollY > 0) {
            int attachGalleryHeight = attachGallery.getMeasuredHeight();
            // Content height is derived from the current scroll plus every block below the header,
            // minus the visible container. For example, scrollY 300, content 2000, gallery 200,
            // footer 150 and container 1000 give 300 + 2000 + 200 + 150 - 1000 = 1650.
            int webContentHeight = scrollY + contentContainer.getHeight() + attachGalleryHeight + footerConfiguration.getContainer().getHeight() - messageContainer.getHeight();
            // A short message can make the sum negative, so it is clamped to 0 before the scroll
            // events compare against it.
            webContentHeight = Math.max(0, webContentHeight);
            int currentWebScroll = messageContainer.getScrollContainerY();
            sendScrollAnalyticEvents(currentWebScroll, webContentHeight);
        } else {
            log.d("mAnalyticsEventListener is null object or MessageContainer height less zero");
        }
    }

    private Configuration getConfiguration() {
        return Locator.from(getContext()).locate(ConfigurationRepository.class).getConfiguration();
    }

    private void sendScrollAnalyticEvents(int currentWebScroll, int webContentHeight) {
        // Both events get the same numbers on every scroll, and each decides for itself through
        // sendEventIfNeeded whether it fires.
        ScrollAnalyticEvent.MESSAGE_VIEW_SCROLL.sendEventIfNeeded(currentWebScroll, webContentHeight, this);
        ScrollAnalyticEvent.MESSAGE_VIEW_SMART_REPLY_SHOWN.sendEventIfNeeded(currentWebScroll, webContentHeight, this);
    }

    private void applyPalette(String body) {
        MailPalette mailPalette = new MailPalette(getDarkThemeEnabled(),
                ContextCompat.getColor(requireContext(), R.color.bg),
                ContextCompat.getColor(requireContext(), R.color.link)
        );
        // The palette is built from the dark-theme flag and the bg and link colors. It is handed
        // to dataManager together with the script callback before the body is loaded.
        dataManager.applyMailPalette(mailPalette, body, this::callAppendScripts);
        loadHtmlBody(body);
    }

    private MailViewFragment getCurrentMailFragment() {
        // This is null when the fragment is not attached. Otherwise the hosting activity must
        // implement CurrentMailViewFragmentInterface, or the cast throws ClassCastException.
        return isAdded() ? ((CurrentMailViewFragmentInterface) getActivity()).getMailViewFragment() : null;
    }

    private void trackSmartReplyOpened() {
        MailAppAnalytics analytics = MailAppDependencies.analytics(getContext());
        // The general event is always sent. The stage-specific event is sent in addition only
        // during the smart reply stage.
        analytics.messageViewMessageWithSmartReplyOpened(isSmartReplyStage(), isSmartReplyActive());
        if (isSmartReplyStage()) {
            analytics.messageViewMessageWithSmartReplyOpenedStage(isSmartReplyActive());
        }
    }

    private void applyState(State pendingState) {
        log.d("Apply pending state " + pendingState + " this = " + this);
        // The current state decides how the pending state is applied, so the same pending state
        // can have different effects from different states.
        state.applyPendingState(this, pendingState);
    }

    private void trackOpenFromPush() {
        MailMessageContent message = getMessageContent();
        if (message == null) {
            return;
        }
        String openMailFromPush = PerformanceEvents.getOpenMailFromPush(message.getId());
        // Only opens that started this timer are timed. For any other open, nothing is reported
        // and nothing is stopped.
        if (!TimeTracker.isStarted(openMailFromPush)) {
            return;
        }
        AppMetricsTracker appMetricsTracker = this.appMetricsTracker.get();
        if (appMetricsTracker != null) {
            AppMetricsTrackerUtils.reportTiming("open_mail_from_push", message, appMetricsTracker, dataManager, getActivity(),
                    TimeTracker.getElapsedTime(openMailFromPush));
        }
        // The timer is stopped even when no tracker is available. The isStarted check above then
        // returns early on later calls, so one open from a push is reported at most once.
        TimeTracker.stop(openMailFromPush);
    }

    private void ensureHiddenBlock() {
        // The hidden block is inflated lazily, only once, into actionsContainer. The null check on
        // bottomPanel is what keeps it from being inflated twice.
        if (bottomPanel == null) {
            // With attachToRoot true, inflate returns actionsContainer rather than the new view,
            // so the panel is looked up by id afterwards.
            LayoutInflater.from(getContext()).inflate(getHiddenBlockLayoutRes(), actionsContainer, true);
            bottomPanel = actionsContainer.findViewById(R.id.hidden_block);
            refreshAddressBlocks();
            // The hiding helper is bound to this one panel instance and is created only alongside
            // it.
            viewHidingHelper = new ViewHidingHelper(bottomPanel);
        } else {
            // The address blocks are refreshed on every call, not only on the first inflation.
            refreshAddressBlocks();
        }
    }

    private void trackContactTap() {
        analyticsHandler.onContactAction(getAccount(), "contactTap", getHeaderInfo(), getMessageContent());
    }

    private void trackAttachAction(long attachesSize) {
        analyticsHandler.onAttachAction(getAccount(), getMailMessageId(), attachesSize, getHeaderInfo(), getMessageContent());
        // Each attach action also reports read duration, using the same attachment size.
        reportReadDuration(attachesSize);
    }

    private boolean wasSmartReplyShown() {
        // The result is true only if the smart reply footer is shown, a listener exists, and that
        // listener recorded the shown event for this message id. In every other case it is false.
        if (isSmartReplyFooterShown() && analyticsEventListener != null) {
            String mailMessageId = headerInfo.getMailMessageId();
            return analyticsEventListener.isEventHappened(AnalyticEventId.MESSAGE_VIEW_SMART_REPLY_SHOWN, mailMessageId);
        }
        return false;
    }

    private void trackContactLongTap() {
        analyticsHandler.onContactAction(getAccount(), "contactLongTap", getHeaderInfo(), getMessageContent());
    }

    private void bindCategoryView(@NonNull View categoryView,
                                  @DrawableRes int categoryIconRes,
                                  @ColorInt int categoryIconColor,
                                  @StringRes int categoryNameRes,
                                  boolean boldFont, boolean capsAll,
                                  @ColorInt int categoryNameColor,
                                  @DrawableRes int switchIconRes,
                                  @ColorInt int switchTintColor) {
        ImageView categoryIcon = (ImageView) categoryView.findViewById(com.vk.superapp.R.id.category_icon);
        // mutate() gives this drawable its own state, so the tint does not leak into other
        // drawables created from the same resource.
        Drawable categoryIconDrawable = VectorDrawableCompat.create(getResources(), categoryIconRes, null).mutate();
        Colorizer.applyTint(categoryIconDrawable, categoryIconColor);
        categoryIcon.setImageDrawable(categoryIconDrawable);

        FontTextView categoryName = (FontTextView) categoryView.findViewById(R.id.category_name);
        categoryName.setText(categoryNameRes);
        if (boldFont) {
            categoryName.setFontPath(FontTextView.fontFileName(Fonts.FONT_ROBOTO_MEDIUM));
        } else {
            categoryName.setFontPath(FontTextView.fontFileName(Fonts.ROBOTO_REGULAR_TTF));
        }
        categoryName.setAllCaps(capsAll);
        categoryName.setTextColor(categoryNameColor);

        ImageView categorySwitch = (ImageView) categoryView.findViewById(R.id.category_switch);
        // A switchIconRes of -1 means no switch. The switch icon is then removed from layout, and
        // only the row itself stays clickable.
        if (switchIconRes != -1) {
            categorySwitch.setVisibility(View.VISIBLE);
            Drawable switchIconDrawable = VectorDrawableCompat.create(getResources(), switchIconRes, null).mutate();
            Colorizer.applyTint(switchIconDrawable, switchTintColor);
            categorySwitch.setImageDrawable(switchIconDrawable);
            categorySwitch.setClickable(true);
            categorySwitch.setOnClickListener(new ChangeCategoryClickListener());
        } else {
            categorySwitch.setVisibility(View.GONE);
        }

        // The whole row and the switch icon both open the change-category dialog with the PLATE
        // view type.
        categoryView.setOnClickListener(new ChangeCategoryClickListener());
    }

    /**
     * The Lombok annotation generates the constructor that takes the delegate, and the no-argument
     * constructor below chains to it.
     */
    @RequiredArgsConstructor
    enum FooterSections implements AddFooterComponentDelegate.DelegateProvider {
        SMART_REPLY,
        CARD,
        DFP_AD_BAR,
        BOTTOM_AD_BAR,
        /**
         * Only BLANK_FRAME uses a BlankFrame delegate. Every other section gets the Default
         * delegate through the no-argument constructor.
         */
        BLANK_FRAME(new AddFooterComponentDelegate.BlankFrame());

        @Getter
        @NonNull
        private final AddFooterComponentDelegate delegate;

        FooterSections() {
            this(new AddFooterComponentDelegate.Default());
        }
    }

    private class OnMenuListener implements ActionBar.OnMenuVisibilityListener {
        @Override
        public void onMenuVisibilityChanged(boolean visible) {
            // The option-menu view is reported only when the menu opens, but the promo manager is
            // told about both opening and closing.
            if (visible) {
                reportMessageOptionMenuView();
            }
            toolbarPromoManager.onMenuVisibilityChanged(visible);
        }
    }

    /**
     * This holds the pending save-as action, either for an attachment or for a body image, until
     * the target Uri has been created.
     */
    private class SaveAsActionConfiguration {

        @Nullable
        private SaveAsCallback callback;

        void invokeCallback(Uri createdUri) {
            // The callback is copied to a local for the same reason as above. With no callback
            // set, the created Uri is ignored.
            SaveAsCallback callback = this.callback;
            if (callback != null) {
                callback.save(createdUri);
            }
        }

        /**
         * Each setter replaces any earlier callback, so only the most recent save-as request is
         * served.
         */
        void setAttachCallback(AttachInformation args) {
            callback = new AttachSaveAsCallback(args);
        }

        void setBodyImageCallback(String url) {
            callback = new BodyImageSaveAsCallback(url);
        }
    }
}
