/*
 * Shows one mail message as a page: a header with subject, date, address bubbles and read/flag
 * toggles, an attachment gallery, notice and payment plates, a WebView body and a footer, all
 * inside a MailMessageContainer. Loading runs through MailViewViewModel, whose view callbacks
 * (showHeaderInfo, showMailContent, showMessageBody, showAmpContent) fill headerInfo,
 * messageContent and ampMode and move the nested State machine; State.LOADED_CONTENT_OK binds
 * header and attachments, asks for the body and picks one plate mutation. A state asked for while
 * the fragment is not resumed waits in pendingState until onResume. The body renders as HTML with
 * injected palette scripts, or as AMP through AmpBridge with a fallback to plain HTML on AMP
 * errors. Toolbar and WebView context menus, attachment actions, folder operations with undo
 * dialogs, smart replies and PDF printing all start here and report to analytics.
 */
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
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.StateSet;
import android.webkit.WebView;
import androidx.appcompat.content.res.AppCompatResources;
import java.util.Collections;
import java.util.List;
import ru.pelraro.logic.content.AttachmentHelper;
import ru.pelraro.logic.content.EditOperationContextImpl;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.impl.MailboxAccessChecker;
import ru.pelraro.logic.converter.MoneyToViewModelConverter;
import ru.pelraro.ui.CancelMoneyTransactionDialog;
import ru.pelraro.ui.NavigationIconSetter;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.ToolbarAnimatorFactory;
import ru.pelraro.ui.attachmentsgallery.AttachmentGalleryActivity;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.fragments.AttachMoneyViewModel;
import ru.pelraro.ui.fragments.mailbox.mailview.UrlAccessEventOpener;
import ru.pelraro.ui.fragments.mailbox.menu.MailViewMenuBuilder;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.photos.ImageViewerActivity;
import ru.pelraro.util.DateFormat;
import ru.pelraro.utils.safeutils.PackageManagerUtil;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;
import java.io.File;
import java.util.regex.Pattern;
import org.jetbrains.annotations.NotNull;
import ru.pelraro.auth.AuthenticatorConfig;
import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.logic.content.impl.EditOperationFactory;
import ru.pelraro.logic.content.impl.IsMetaThreadsEnabledForCurrentAccountEvaluator;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.ui.addressbook.card.ContactActivity;
import ru.pelraro.ui.addressbook.model.ContactInfo;
import ru.pelraro.ui.dialogs.AbstractAccessDialogFragment;
import ru.pelraro.ui.dialogs.ProgressDialogFragment;
import ru.pelraro.ui.dialogs.UnsubscribeCompleteDialog;
import ru.pelraro.ui.fragments.OperationConfirmDialog;
import ru.pelraro.ui.fragments.adapter.AttachViewBinder;
import ru.pelraro.ui.fragments.adapter.SmartReplyAdapter;
import ru.pelraro.ui.fragments.adapter.SpacingItemDecorator;
import ru.pelraro.ui.fragments.mailbox.category.ChangeCategoryPlateTypeEvaluator;
import ru.pelraro.ui.fragments.mailbox.category.SelectCategoryDialog;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyMode;
import ru.pelraro.ui.fragments.mailbox.fastreply.ReplyContainer;
import ru.pelraro.ui.fragments.mailbox.mutations.PlateInviteViewMutation;
import ru.pelraro.ui.fragments.view.AddressViewModel;
import ru.pelraro.ui.fragments.view.SmartReplyView;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.utils.MemoryUtils;
import ru.pelraro.utils.rfc822.Rfc822Token;
import ru.pelraro.utils.rfc822.Rfc822Tokenizer;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewParent;
import android.widget.CompoundButton;
import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.color.MaterialColors;
import java.util.Locale;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.FolderMatcher;
import ru.pelraro.logic.content.impl.MarkNoSpamOperation;
import ru.pelraro.logic.content.impl.MoveArchiveOperation;
import ru.pelraro.logic.content.impl.MoveTrashOperation;
import ru.pelraro.logic.content.impl.RemoveFromTrashOperation;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.snackbar.SnackbarWrapper;
import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;
import ru.pelraro.ui.dialogs.spam.ConfirmMarkSpamDialog;
import ru.pelraro.ui.fragments.mailbox.newmail.BubbleView;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingProvider;
import ru.pelraro.uikit.dialog.AlertDialog;
import ru.pelraro.util.DarkThemeUtils;
import ru.pelraro.util.reporter.AbstractErrorReporter;
import android.provider.ContactsContract;
import java.io.Serializable;
import ru.pelraro.data.entities.SmartReply;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.impl.MessageReadDurationEvaluator;
import ru.pelraro.portal.Features;
import ru.pelraro.portal.features.CloudFolderChooserFeature;
import ru.pelraro.ui.dialogs.SaveAllAttachToCloudProgress;
import ru.pelraro.ui.dialogs.SaveToCloudBaseProgress;
import ru.pelraro.util.reporter.AppReporter;
import android.os.Parcelable;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;
import androidx.loader.content.Loader;
import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.data.entities.SmartReplyInfo;
import ru.pelraro.logic.content.MailPaymentsMeta;
import ru.pelraro.mailbox.cmd.Cancelable;
import ru.pelraro.ui.SearchActivity;
import ru.pelraro.ui.dialogs.ProgressCancelableDialog;
import ru.pelraro.ui.dialogs.SaveAttachesDialog;
import ru.pelraro.util.push.ClearNotificationParams;
import ru.pelraro.util.push.NotificationHandler;
import android.widget.Space;
import android.widget.Toast;
import java.util.Optional;
import org.json.JSONException;
import ru.pelraro.logic.content.MailPaymentsMetaUtils;
import ru.pelraro.logic.share.MailFileProvider;
import ru.pelraro.march.viewmodel.ViewModelObtainerKt;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerResolver;
import ru.pelraro.ui.writemail.SharingActivity;
import ru.pelraro.ui.writemail.WriteActivity;
import ru.pelraro.util.asserter.Descriptions;
import ru.pelraro.util.printing.MessagePrinter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.MenuInflater;
import androidx.core.graphics.drawable.DrawableCompat;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.FoldersManager;
import ru.pelraro.logic.content.MailInfo;
import ru.pelraro.march.interactor.InteractorObtainers;
import ru.pelraro.ui.dialogs.FolderSelectDialog;
import ru.pelraro.ui.fragments.mailbox.attach.AttachGalleryImpl;
import ru.pelraro.ui.fragments.mailbox.mailview.AttachDialogItem;
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory;
import ru.pelraro.ui.fragments.mailbox.plates.PlateDelegatesFactory;
import ru.pelraro.ui.fragments.mailbox.plates.ReadMailPlateDelegatesFactory;
import ru.pelraro.util.printing.PdfPrintLoader;
import ru.pelraro.util.printing.PdfPrinter;
import android.print.PrintDocumentAdapter;
import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.ui.attachmentsgallery.AttachIntent;
import ru.pelraro.ui.attachmentsgallery.browser.FileBrowserIntentProcessorCompat;
import ru.pelraro.ui.dialogs.EntityAction;
import ru.pelraro.ui.fragments.mailbox.menu.ResolutionApplier;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.MoveToAnalyticsManager;
import ru.pelraro.util.log.LogBuilder;
import ru.pelraro.utils.UriUtils;
import java.util.Arrays;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.header.HeaderInfoBuilder;
import ru.pelraro.ui.attachmentsgallery.AttachHolder;
import ru.pelraro.ui.dialogs.UndoListenerFabric;
import ru.pelraro.ui.dialogs.UndoListenerMailViewFabric;
import ru.pelraro.ui.fragments.adapter.CancelMoneyTransactionProcessor;
import ru.pelraro.ui.fragments.mailbox.mutations.AbandonedCartViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.CalendarMLEventViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.CategoryViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.FinesViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.MailCategoryFeedbackMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.MobilesPaymentViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.MonetaMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.NotificationFilterPromoMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.ParentModeratePlateViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.PhishingViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.PushPromoViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.ReceiptViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.RelevantViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.TaxiMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.TrustedMailsMutation;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.PromoteMenuHelper;
import java.util.Date;
import ru.pelraro.googlepay.ui.bottomsheet.paymentmethod.PaymentMethod;
import ru.pelraro.logic.content.impl.ActionBuilderImpl;
import ru.pelraro.logic.converter.CategoryViewModelConverter;
import ru.pelraro.ui.datepicker.DateTimePickerHelper;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.logic.content.AccessCallBack;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.TransitionAccessEvent;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.ui.fragments.mailbox.mutations.MutationKt;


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

    /**
     * Static so the nested static classes, State and PdfPrintWebViewClient among them, can log
     * through the same tag.
     */
    private static final Log log = Log.getLog(MailViewFragment.class);

    public MailViewFragment() {

    }

    /**
     * Records lifecycle events; its event log is attached to the error reports about payment
     * plates, header updates and letter views that stay null after init.
     */
    private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);

    @Inject
    EmailsActionAnalyticsHandler analyticsHandler;
    @Inject
    ImageLoaderRepository imageLoaderRepository;
    /**
     * Lazy, so the tracker is only obtained when trackOpenFromPush or trackLoadFromPush finds a
     * start time for this mail.
     */
    @Inject
    Lazy<AppMetricsTracker> appMetricsTracker;
    @Inject
    CalendarDelegatesFactory calendarDelegatesFactory;
    @Inject
    AuthOperationExecutor authOperationExecutor;
    /**
     * Keeps the arguments of the last save-to-cloud dialog so the retry action of the failure
     * snackbar can open the same dialog again.
     */
    private final SaveToCloudConfiguration saveToCloudConfiguration = new SaveToCloudConfiguration();
    /**
     * Null until the view model delivers content. LOADED_CONTENT_OK also resets it to null when
     * its id differs from the header's message id, so readers check it before use.
     */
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
    /**
     * These collections are filled from messageContent in bindMessageContent, or replaced by
     * showAttachLinks and showAttachMoney; getAllAttachments and updateAttachList add them without
     * null checks, so they must be bound before those run.
     */
    private Collection<Attach> attaches;
    /**
     * Starts as an empty list so hasPendingMoney and hasMoneyAttachesToShow can iterate before any
     * content is bound.
     */
    private Collection<AttachMoney> moneyAttaches = new ArrayList<>();
    private Collection<AttachCloud> cloudAttaches;
    private Collection<AttachCloudStock> cloudStockAttaches;
    private Collection<AttachLink> attachLinks;
    /**
     * Read by the gallery through a lambda, so it always sees the count set by the latest
     * bindMessageContent.
     */
    private int attachCount;
    /**
     * Part of the isSmartReplyReady condition; while it is false the footer cannot take the
     * add-contact state.
     */
    private boolean attachPending;
    /**
     * Set by onProgressChanged and passed to showErrorView, where true makes the retry button
     * visible.
     */
    private boolean areAttachmentsLoaded;
    private ViewGroup attachmentsContainer;
    private AttachGallery attachGallery;
    private MailFooter mailFooter;
    private final FragmentPermissionListener permissionListener = new FragmentPermissionListener(this);
    /**
     * Saved under "selected_attach" and restored in onCreate, where the restored value is cast to
     * Attach.
     */
    private AttachInformation selectedAttach = null;
    private ToggleButton toggleButton;
    private ProgressDialog progressDialog;
    private LinearLayout actionsContainer;
    private TranslateSection translateSection;
    /**
     * True only when onCreate received saved state; passed to ToolbarPromoManager.
     */
    private boolean imagesAllowed;
    private MailApplication application;
    private CommonDataManager dataManager;
    private MailViewListener mailViewListener;
    /**
     * Flipped by onActionModeStarted and onActionModeFinished, which also ask the host for a new
     * top padding.
     */
    private boolean inActionMode;
    /**
     * Built around bottomPanel in ensureHiddenBlock and dropped in onDestroyView; toggleOverlay
     * shows or hides the hidden address block through it.
     */
    private ViewHidingHelper viewHidingHelper;
    /**
     * Current stage of the State machine. changeState is the only writer and also runs the state's
     * apply, while applyState goes through the current state's applyPendingState.
     */
    private State state = State.INITIALIZATION_STARTED;
    /**
     * A state asked for while the fragment was not resumed. onResume applies and clears it, and
     * handleViewCreateFailure drops it before switching to INITIALIZATION_ERROR.
     */
    private State pendingState = null;
    /**
     * Both the handler and the runnable live as long as the fragment; onDetach removes
     * pendingRefresh from the handler so an invalidate cannot run on a detached fragment.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable pendingRefresh = this::invalidateWebView;
    /**
     * Fan-out for container scrolls: messageContainer reports each scroll to onScrolled, and the
     * analytics listener and the toolbar listener register under their own positions.
     */
    private final ScrollRegistry scrollRegistry = new ScrollRegistry();
    /**
     * Measures reading time: onMessageHeightComputed marks the foreground, flushReadDurability
     * marks focus, and stopReading in restoreReadDurability or onDestroy yields the elapsed time
     * that is reported.
     */
    private final ReadDurabilityDelegate readDurabilityDelegate = new ReadDurabilityDelegate();
    private HeaderInfo headerInfo;

    private String accountEmail;

    /**
     * Taken from the isDefault flag of the first smart reply in onSmartRepliesLoaded; with the
     * smart reply footer present it makes isSmartReplyActive true.
     */
    private boolean defaultSmartReply = false;
    private boolean defaultSmartReplyFlag = false;
    @Nullable
    private AnalyticsEventListener analyticsEventListener;
    @Nullable
    private HeaderInfoState headerInfoState;

    /**
     * Set once the user toggles dark mode inside the mail; only then does restoreThemeState keep
     * the saved dark flag instead of following the system theme.
     */
    private boolean customThemeEnabled;
    private boolean pendingTranslate;
    private boolean contentRendered;
    private boolean plateShown;

    private SmartReplyActionDelegate<MailViewFragment> smartReplyDelegate;

    /**
     * Created in createContentView, so footer work before the view exists would meet null;
     * setMailFooterState checks for that, updateFooter does not.
     */
    private MailFooterConfiguration<FooterSections> footerConfiguration;
    private MailViewImagePresenter imagePresenter;

    /**
     * Its header part follows whether attachments exist, its content part follows whether the
     * address block is expanded.
     */
    private final MailContentDivider contentDivider = new MailContentDivider();
    /**
     * Created in onCreate and bound to views in createContentView, so both must have run before
     * menu handling touches it.
     */
    private ColoredLabelsSections coloredLabelsSections = null;

    private ToolBarAnimator toolBarAnimator;
    private ToolBarAnimator.ShowRule toolBarShowRule;
    private PdfPrintAdapter pdfPrintAdapter;
    private PdfPrintWebViewClient pdfPrintWebViewClient;
    // Keeps the offscreen print view reachable while its page loads.
    private WebView pdfPrintView;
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
    /**
     * The plate mutation chosen by State.applyMutation. Once non-null it is not computed again for
     * this fragment; updateInvitePlateVisibility checks whether it is a calendar invite mutation
     * with a pending invite.
     */
    @Nullable
    private Mutation mutation;

    /**
     * The last menu resolution from rebuildMenu. It starts with an empty map so
     * onPrepareOptionsMenu and showFromAddresses have something to apply before any header is
     * loaded.
     */
    @NonNull
    private Resolution resolution = new Resolution(new HashMap<>());

    private final AnalyticsProviderImpl analyticsProvider = new AnalyticsProviderImpl();

    /**
     * Set by processDeeplinkSmartReplies when the sender matches a configured deep link rule;
     * isSmartReplyForced compares its message id with the header's.
     */
    @Nullable
    private DeepFastReply deepFastReply;

    /**
     * firstPlateDelegate and fourthPlateDelegate hold the receipt and mobiles payment delegates
     * built in onAttach; the abandoned cart, fines and moneta delegates live in
     * footerPlateDelegate, fastReplyPlateDelegate and plateDelegate.
     */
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

    /**
     * Reports the current loading policy name, then asks the image presenter to load the blocked
     * images.
     */
    private final View.OnClickListener showImagesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MailAppDependencies.analytics(getContext()).showImagesBtnPressed(getLoadingPolicyFactory().toString());
            imagePresenter.loadImages();
        }
    };

    /**
     * The same object is also reachable as saveAsConfiguration; both names refer to one holder.
     */
    private final SaveAsActionConfiguration saveAsActionConfiguration = new SaveAsActionConfiguration();

    /**
     * Opens the change-category dialog with the PLATE view type; bindCategoryView sets a new
     * instance on both the notice and its switch icon.
     */
    private class ChangeCategoryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            showChangeCategoryDialog(Configuration.CategoryChangeBehavior.ViewType.PLATE);
        }
    }

    /**
     * onCreateContextMenu passes the hit-test type as the last argument, and all three email items
     * carry the same address.
     */
    private void addEmailContextItems(WebViewMenu.Creator creator, String link, int clickX) {
        creator.addItem(R.id.action_email_copy, R.string.action_email_copy, link, clickX);
        creator.addItem(R.id.action_email_send, R.string.action_email_send, link, clickX);
        creator.addItem(R.id.action_email_find, R.string.action_email_find, link, clickX);
    }

    /**
     * Watches the money-attachments content type; any change reloads the current message by its
     * generated id so money attachment states refresh. Registered in State.onViewCreated and
     * unregistered in onDestroyView; nothing happens before content exists.
     */
    private final ResourceObserver resourceObserver = new ResourceObserver("vnd.android.cursor.dir/vnd.com.fly.app.mail.content.mails_money_attachments") {
        @Override
        public void onChanged() {
            if (messageContent != null) {
                viewModel.loadMessageContent(messageContent.getGeneratedId());
            }
        }
    };

    /**
     * Called by the gallery's delete action. The entity at the position is cast to
     * MailAttacheMoney, so only money attachments are expected here; a null entry is only logged.
     */
    private final BaseAttachmentsAdapter.DeleteAttachmentCallback deleteAttachCallback = new BaseAttachmentsAdapter.DeleteAttachmentCallback() {
        @Override
        public void onDeleteAttachment(int position) {
            AttachableEntity attacheMoney = attachGallery.getAttachmentAt(position);

            if (attacheMoney != null) {
                final MailAttacheMoney money = CastUtils.cast(attacheMoney, MailAttacheMoney.class);
                showCancelMoneyDialog(money);
            } else {
                log.e(String.format("Item by position %d attacheMoney is null", position));
            }
        }
    };

    /**
     * Listener of the retry snackbar. With a stored attach it reopens the single-attach dialog,
     * otherwise the save-all dialog; with nothing stored a click does nothing. The link value is
     * the folder title the dialog was first opened with.
     */
    private class SaveToCloudConfiguration implements View.OnClickListener {

        @Nullable
        private SaveToCloudArguments arguments;

        @Override
        public void onClick(View view) {
            SaveToCloudArguments arguments = this.arguments;
            if (arguments != null) {

                String linkId = arguments.getLink();

                Attach attach = arguments.getAttach();

                if (attach != null) {
                    showSaveAttachToCloudDialog(linkId, attach);
                } else {
                    showSaveAllToCloudDialog(linkId);
                }
            }
        }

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

    /**
     * Applies the shared settings of configureWebView, then the mixed-content mode and a user
     * agent from the new_mail_api host settings. Console messages are only logged.
     * registerForContextMenu makes long presses on the body reach onCreateContextMenu.
     */
    private void setupWebView() {
        configureWebView(webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setMixedContentMode(getMixedContentMode());
        PreferenceHostProvider provider = new PreferenceHostProvider(getActivity().getApplicationContext(), "new_mail_api", R.string.new_mail_api_default_scheme, R.string.new_mail_api_default_host);
        webView.getSettings().setUserAgentString(provider.getUserAgent());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                log.d("Console message: " + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });

        registerForContextMenu(webView);
    }

    /**
     * Derives the scrollable height of the body. For scrollY 2000, content container 100, gallery
     * 200, footer 300 and message container 1500 the value is 2000 + 100 + 200 + 300 - 1500 =
     * 1100; negative results become 0. A scroll of 0 or no listener only logs.
     */
    private void trackScrollEvents(int scrollY) {
        if (analyticsEventListener != null && scrollY > 0) {
            int attachGalleryHeight = attachGallery.getMeasuredHeight();
            int webContentHeight = scrollY + contentContainer.getHeight() + attachGalleryHeight + footerConfiguration.getContainer().getHeight() - messageContainer.getHeight();
            webContentHeight = Math.max(0, webContentHeight);
            int currentWebScroll = messageContainer.getScrollContainerY();
            sendScrollAnalyticEvents(currentWebScroll, webContentHeight);
        } else {
            log.d("mAnalyticsEventListener is null object or MessageContainer height less zero");
        }
    }

    /**
     * Looked up on every call, so configuration changes are seen at once.
     */
    private Configuration getConfiguration() {
        return Locator.from(getContext()).locate(ConfigurationRepository.class).getConfiguration();
    }

    /**
     * Both events receive the current scroll and the content height; each decides in
     * sendEventIfNeeded whether it fires.
     */
    private void sendScrollAnalyticEvents(int currentWebScroll, int webContentHeight) {
        ScrollAnalyticEvent.MESSAGE_VIEW_SCROLL.sendEventIfNeeded(currentWebScroll, webContentHeight, this);
        ScrollAnalyticEvent.MESSAGE_VIEW_SMART_REPLY_SHOWN.sendEventIfNeeded(currentWebScroll, webContentHeight, this);
    }

    /**
     * Builds the palette from the current dark flag and the theme's background and link colours.
     * The body is loaded at once, and the data manager's callback loads again whatever it passes
     * to loadContent.
     */
    private void applyPalette(String body) {
        MailPalette mailPalette = new MailPalette(getDarkThemeEnabled(),
                ContextCompat.getColor(requireContext(), R.color.bg),
                ContextCompat.getColor(requireContext(), R.color.link)
        );
        dataManager.appendScriptsToMailBody(mailPalette, body, this::appendScriptsToMailBody);
        loadHtmlBody(body);
    }

    /**
     * Null when the fragment is not added; otherwise the host, which must implement
     * CurrentMailViewFragmentInterface, names the page currently shown. isCurrentFragment compares
     * that with this.
     */
    private MailViewFragment getCurrentMailFragment() {
        return isAdded() ? ((CurrentMailViewFragmentInterface) getActivity()).getMailViewFragment() : null;
    }

    /**
     * The stage event is sent in addition to the general one only when the content is a smart
     * reply stage.
     */
    private void trackSmartReplyOpened() {
        MailAppAnalytics analytics = MailAppDependencies.analytics(getContext());
        analytics.messageViewMessageWithSmartReplyOpened(isSmartReplyStage(), isSmartReplyActive());
        if (isSmartReplyStage()) {
            analytics.messageViewMessageWithSmartReplyOpenedStage(isSmartReplyActive());
        }
    }

    /**
     * The current state decides: INITIALIZATION_ERROR ignores the request, every other state
     * applies it now when resumed or stores it in pendingState.
     */
    private void applyState(State pendingState) {
        log.d("Apply pending state " + pendingState + " this = " + this);
        state.applyPendingState(this, pendingState);
    }

    /**
     * Runs once per message: it acts only while a start time exists under the push key, and
     * removes that time afterwards, even without a tracker.
     */
    private void trackOpenFromPush() {
        MailMessageContent message = getMessageContent();
        if (message == null) {
            return;
        }
        String openMailFromPush = PerformanceEvents.getOpenMailFromPush(message.getId());
        if (!TimeTracker.hasStartTime(openMailFromPush)) {
            return;
        }
        AppMetricsTracker appMetricsTracker = this.appMetricsTracker.get();
        if (appMetricsTracker != null) {
            AppMetricsTrackerUtils.trackMailFromPush("open_mail_from_push", message, appMetricsTracker, dataManager, getActivity());
        }
        TimeTracker.removeStartTime(openMailFromPush);
    }

    /**
     * Inflates the hidden from/to block into actionsContainer the first time only; later calls
     * just rebind the address blocks. The ViewHidingHelper is created once, around the inflated
     * block.
     */
    private void ensureHiddenBlock() {
        if (bottomPanel == null) {
            LayoutInflater.from(getContext()).inflate(getHiddenBlockFromToLayout(), actionsContainer, true);
            bottomPanel = actionsContainer.findViewById(R.id.hidden_block);
            refreshAddressBlocks();
            viewHidingHelper = new ViewHidingHelper(bottomPanel);
        } else {
            refreshAddressBlocks();
        }
    }

    private void trackContactTap() {
        analyticsHandler.trackMessageAction(getAccount(), "contactTap", getHeaderInfo(), getMessageContent());
    }

    /**
     * The value is the elapsed reading time from restoreReadDurability; it is sent as the
     * message-leave value and, formatted, as the read duration.
     */
    private void trackAttachAction(long attachesSize) {
        analyticsHandler.trackMessageLeave(getAccount(), getMailMessageId(), attachesSize, getHeaderInfo(), getMessageContent());
        reportReadDuration(attachesSize);
    }

    /**
     * True only when the smart reply footer exists and the listener recorded the smart-reply-shown
     * event for this message.
     */
    private boolean wasSmartReplyShown() {
        if (isSmartReplyFooterShown() && analyticsEventListener != null) {
            String mailMessageId = headerInfo.getMailMessageId();
            return analyticsEventListener.isEventHappened(AnalyticEventId.MESSAGE_VIEW_SMART_REPLY_SHOWN, mailMessageId);
        }
        return false;
    }

    private void trackContactLongTap() {
        analyticsHandler.trackMessageAction(getAccount(), "contactLongTap", getHeaderInfo(), getMessageContent());
    }

    /**
     * Fills the category notice: tinted icon, name, font, caps and colour. A switch icon of -1
     * hides the switch; otherwise the switch and the whole notice open the category dialog.
     */
    private void bindCategoryView(@NonNull View categoryView,
                                  @DrawableRes int categoryIconRes,
                                  @ColorInt int categoryIconColor,
                                  @StringRes int categoryNameRes,
                                  boolean boldFont, boolean capsAll,
                                  @ColorInt int categoryNameColor,
                                  @DrawableRes int switchIconRes,
                                  @ColorInt int switchTintColor) {
        ImageView categoryIcon = (ImageView) categoryView.findViewById(com.vk.superapp.R.id.category_icon);
        // mutate gives this notice its own drawable state, so the tint does not reach other users
        // of the same resource.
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

        categoryView.setOnClickListener(new ChangeCategoryClickListener());
    }

    /**
     * Footer slots of MailFooterConfiguration. Constants without an argument use
     * AddFooterComponentDelegate.Default; BLANK_FRAME uses BlankFrame.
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
     * Registered once in onCreateOptionsMenu and removed in onDestroyOptionsMenu; opening the
     * overflow menu is reported, and the promo manager learns every visibility change.
     */
    private class OnMenuListener implements ActionBar.OnMenuVisibilityListener {
        @Override
        public void onMenuVisibilityChanged(boolean visible) {
            if (visible) {
                reportMessageOptionMenuView();
            }
            toolbarPromoManager.setMenuVisible(visible);
        }
    }

    /**
     * Holds what to do after the user picks a destination. It is set just before saveAttachFile
     * opens the picker and run by saveToUri or saveToFolder; a later set replaces the earlier
     * callback, and with none set nothing happens.
     */
    private class SaveAsActionConfiguration {

        @Nullable
        private SaveAsCallback callback;

        void invokeCallback(Uri createdUri) {
            SaveAsCallback callback = this.callback;
            if (callback != null) {
                callback.onUriSelected(createdUri);
            }
        }

        void setAttachCallback(AttachInformation args) {
            callback = new AttachSaveAsCallback(args);
        }

        void setBodyImageCallback(String url) {
            callback = new BodyImageSaveAsCallback(url);
        }
    }
    /**
     * True when AMP is enabled in configuration and the content has a non-empty AMP body;
     * resetWebViewFromAmp clears it. It selects the AMP path in renderBody and the base host in
     * loadHtmlBody.
     */
    private boolean ampMode;
    /**
     * Passed to MailViewMenuBuilder as the expanded flag of the menu resolution.
     */
    private boolean expanded;
    private boolean addContactPending;
    private final SaveAsActionConfiguration saveAsConfiguration = saveAsActionConfiguration;

    @Nullable
    private static String getLinkTarget(@Nullable String mimeUri, int hitTestResultType) {
        if (mimeUri != null && hitTestResultType == WebView.HitTestResult.EMAIL_TYPE) {
            return mimeUri;
        }
        if (isWebUrlWithCode(mimeUri, hitTestResultType)) {
            String mime = MailWebViewClient.decodeMailto(mimeUri);
            if (mime != null) {
                return mime.substring(7);
            }
        }
        return null;
    }

    /**
     * Clears the pending flag and redraws the footer so the add-contact offer can go away, then
     * reports success.
     */
    private void onAddContactSuccess() {
        addContactPending = false;
        updateFooter();
        MailAppDependencies.analytics(getContext()).addContactDialogueAction("AddSuccess");
    }

    /**
     * Gives up when isNotReady reports a missing piece. Clearing cache and history and tagging the
     * view with the message id come before the new client and the load. Any RuntimeException
     * during setup shows the inflate error. In AMP mode the body stays hidden until onLoaded posts
     * showMailBody.
     */
    private void renderMessageContent(String html) {
        if (isNotReady()) {
            return;
        }
        log.d("Setting message content to the WebView");
        try {
            webView.clearCache(true);
            webView.clearHistory();
            webView.setTag(headerInfo.getMailMessageId());
            MailWebView view = webView;
            MailMessageContent content = messageContent;
            setupWebViewClient(view, content, new MessageContentInlineAttachProvider(content), new MailWebViewClient.AMPCallback() {
                @Override
                public void onAmpRequested() {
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
            showWebViewInflateError();
        }
        if (!ampMode) {
            showMailBody();
        }
        updateFooter();
    }

    /**
     * True when some activity can handle an insert-or-edit contact intent; the resolve falls back
     * to null, which counts as false.
     */
    private boolean canAddContact() {
        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        intent.setType("vnd.android.cursor.item/contact");
        return (ResolveInfo) PackageManagerUtil.createInitiator(getActivity())
                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                .withDefault(null)
                .execute() != null;
    }

    /**
     * Room under the footer for the floating reply button: button size, twice the reply menu
     * margin and the ads padding. With 56, 16 and 24 pixels this gives 56 + 32 + 24 = 112.
     */
    private int getBottomAdsPadding() {
        return getResources().getDimensionPixelSize(R.dimen.fab_size_normal)
                + getResources().getDimensionPixelSize(R.dimen.reply_menu_margin) * 2
                + getResources().getDimensionPixelSize(R.dimen.ads_in_letter_bottom_padding);
    }

    /**
     * Only attachments with the ATTACHMENT disposition count, so inline parts alone leave the
     * cloud menu item disabled.
     */
    private boolean hasFileAttachments() {
        return messageContent != null && !messageContent.getAttachList(Attach.Disposition.ATTACHMENT).isEmpty();
    }

    /**
     * Position of the middle of the smart reply row in the footer: its offset plus half its
     * height. An offset of 400 and height 120 give 460.
     */
    private int getSmartReplyHeight() {
        MailFooterConfiguration<FooterSections> configuration = footerConfiguration;
        FooterSections sections = FooterSections.SMART_REPLY;
        return configuration.getOffsetOf(sections) + footerConfiguration.getItemHeight(sections) / 2;
    }

    /**
     * Hands the image id and the downloads folder to the view model's openWebViewImage, with a
     * fixed file name and an access checker for the mailbox context.
     */
    private void downloadAttach(final String id) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        final Uri folder = DestinationToDownloads.resolveDownloadsUri(context);
        MailboxAccessChecker mailboxAccessChecker = new MailboxAccessChecker(getAppContext(), dataManager.getMailboxContext(), dataManager);
        viewModel.openWebViewImage(getHeaderInfo().getAccountName(), id, folder, "attach.png", mailboxAccessChecker);
    }

    /**
     * The dialog's result comes back in onRequestResult under CANCEL_TRANSACTION with the
     * transaction id; the commit allows state loss so it works after onSaveInstanceState.
     */
    private void showCancelMoneyDialog(final AttachMoneyViewModel attach) {
        final ResultReceiverDialog cancelMoneyDialogue = CancelMoneyTransactionDialog.newInstanceWithText(attach.getId(), "SENT");
        cancelMoneyDialogue.setTargetFragmentWithCode(this, RequestCode.CANCEL_TRANSACTION);
        getFragmentManager().beginTransaction()
                .add(cancelMoneyDialogue, "cancel_money")
                .commitAllowingStateLoss();
    }

    /**
     * Returns null, leaving resolution unchanged, without an activity or header. Otherwise the
     * resolution reflects reminder support, dark mode and AMP, and the options menu is invalidated
     * so onPrepareOptionsMenu applies it.
     */
    @Nullable
    private Resolution rebuildMenu() {
        final Activity activity = getActivity();
        if (activity != null && headerInfo != null) {
            final LetterReminderDelegate delegate = letterReminderDelegate;
            final boolean reminderSupported = delegate != null && delegate.isReminderAvailable();
            resolution = new MailViewMenuBuilder(activity)
                    .resolve(headerInfo, messageContent, expanded, reminderSupported, getDarkThemeEnabled(), isAmpMessage());
            activity.invalidateOptionsMenu();
            return resolution;
        }
        return null;
    }

    /**
     * Despite its name it calls the view model's shareWebViewImage with the downloads folder; the
     * image menu's share item leads here.
     */
    private void saveAttachToDisk(final String id) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        Uri folder = DestinationToDownloads.resolveDownloadsUri(context);
        MailboxAccessChecker mailboxAccessChecker = new MailboxAccessChecker(getAppContext(), dataManager.getMailboxContext(), dataManager);
        viewModel.shareWebViewImage(getHeaderInfo().getAccountName(), id, folder, "attach.png", mailboxAccessChecker);
    }

    /**
     * Each missing piece is reported to analytics with flags for which one failed, then the caller
     * skips rendering.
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

    /**
     * The user's setting wins; when it is off, the configuration's default decides.
     */
    private boolean shouldLoadImages() {
        if (BaseSettingsActivity.isLoadImagesEnabled(getActivity())) {
            return true;
        }
        return getConfiguration().isLoadImagesByDefault();
    }

    /**
     * The fields are assigned first because the gallery reads attaches, counts and money through
     * method references, so hasAttachMoney sees the new values. Links join the list only when
     * present; without a file id in the first link the content is pushed again through
     * updateAttachLinks, and pending money triggers a category check.
     */
    private void bindMessageContent() {
        attachCount = messageContent.getAttachCount();
        attaches = messageContent.getAttachList(Attach.Disposition.ATTACHMENT);
        attachLinks = messageContent.getAttachLinksList();
        cloudAttaches = messageContent.getAttachmentsCloud();
        cloudStockAttaches = messageContent.getAttachmentsCloudStock();
        moneyAttaches = messageContent.getAttachMoney();
        accountEmail = messageContent.getFrom();
        boolean hasAnyAttachment = attachGallery.hasAttachMoney();

        logAttachmentState();
        if (hasAnyAttachment) {
            List<AttachInformation> allAttachments = new ArrayList<>(this.attaches);
            if (!attachLinks.isEmpty()) {
                allAttachments.addAll(attachLinks);
                if (!hasDownloadableAttachment()) {
                    updateAttachLinks();
                }
            }
            if (hasPendingMoney()) {
                requestContentLoad();
            }
            allAttachments.addAll(cloudAttaches);
            allAttachments.addAll(cloudStockAttaches);

            List<AttachableEntity> attaches = new ArrayList<>();
            attaches.addAll(allAttachments);
            attaches.addAll(MoneyToViewModelConverter.convertAll(moneyAttaches));

            attachGallery.initAdapter(requireActivity(), attaches, getHeaderInfo().getAccountName(), this, deleteAttachCallback);

            if (!attachGallery.isGalleryShown()) {
                attachGallery.showGallery(false);
            }
            // The label count adds money attachments to the others: 3 files and 2 transfers give
            // 5.
            attachGallery.setLabelText(AttachmentHelper.getAttachmentsLabel(requireContext(), allAttachments.size() + moneyAttaches.size(), allAttachments));
        } else {
            attachGallery.hideGallery(false);
        }
        contentDivider.setHeaderVisible(hasAnyAttachment);
    }

    /**
     * The notice carries the tag "CHANGE_CATEGORY_DLG" set in getChangeCategoryNotice;
     * showHeaderInfo refreshes it only while it is visible.
     */
    private boolean isChangeCategoryDialogVisible() {
        final View root = noticeContainer.findViewWithTag("CHANGE_CATEGORY_DLG");
        return root != null && root.getVisibility() == View.VISIBLE;
    }

    /**
     * Sets the footer's minimum width to the wider of the two upper-cased labels plus the button's
     * paddings, so switching labels does not shrink the footer.
     */
    private void updateToggleWidth() {
        final float maxTextWidth = Math.max(toggleButton.getPaint().measureText(getString(R.string.mailbox_hide).toUpperCase()),
                toggleButton.getPaint().measureText(getString(R.string.mailbox_show).toUpperCase()));
        final int smallestWidth = (int)
                (maxTextWidth + toggleButton.getPaddingLeft() + toggleButton.getPaddingRight());
        footerView.setMinimumWidth(smallestWidth);
    }

    /**
     * Asks the data manager whether changing the category is available for the header's folder.
     */
    private boolean isChangeCategoryAvailable() {
        return dataManager.isFeatureAvailable(MailFeature.changeCategory, new MailFeature.ChangeCategoryParams(getContext(), getHeaderInfo().getFolderId()));
    }

    /**
     * The toolbar is updated first, then the back icon comes from its configuration when the host
     * accepts a navigation icon.
     */
    private void updateNavigationIcon() {
        toolbarManager.updateToolbar();
        if (getActivity() instanceof NavigationIconSetter) {
            final int iconRes = toolbarManager.getToolbarConfiguration().getBackIcon();
            ((NavigationIconSetter) getActivity()).setNavigationIcon(AppCompatResources.getDrawable(getActivity(), iconRes));
        }
    }

    /**
     * The host must implement ToolbarAnimatorFactory; the cast is used when adding and removing
     * the show rule.
     */
    private ToolBarAnimator.InnerScrollListenerDelegate getScrollListenerDelegate(final Activity activity) {
        return CastUtils.cast(activity, ToolbarAnimatorFactory.class).getInnerScrollListenerDelegate();
    }

    /**
     * The callback is stored before the picker opens, so the picked destination reaches
     * BodyImageSaveAsCallback with this image URL.
     */
    private void saveAsImage(final String id) {
        saveAsConfiguration.setBodyImageCallback(id);
        saveAttachFile("attach.png", "image/png");
    }

    /**
     * Rendering waits until isReadyToRender() holds and content exists. Otherwise the call is
     * ignored.
     */
    private void renderBody() {
        // The view model receives either the AMP body or the formatted HTML with the palette; the
        // view callbacks then do the actual rendering.
        if (isReadyToRender()) {
            MailMessageContent content = messageContent;
            if (content != null) {
                if (ampMode) {
                    viewModel.prepareAmpContent(content.getAmpBody());
                } else {
                    MailPalette palette = new MailPalette(getDarkThemeEnabled(),
                            ContextCompat.getColor(getContext(), R.color.bg),
                            ContextCompat.getColor(getContext(), R.color.link));
                    viewModel.applyPalette(palette, messageContent.getFormattedBodyHtml());
                }
            }
        }
    }

    /**
     * Binds the text parts of the header, the enabled and checked state of the flag and read
     * buttons, the date with a copy-on-long-press listener and the accessibility announcement,
     * then the sender and the hidden address block.
     */
    private void bindHeader(HeaderInfo headerInfo) {
        String subject = headerInfo.getSubject();
        bindSubject(subject);

        setActionButtonsEnabled(headerInfo.isComparableWithMailMessage());
        updateMarkAsImportantState();

        // setCheckedState and setFavoriteChecked also enable the buttons, so they re-enable what
        // setActionButtonsEnabled may just have disabled.
        setCheckedState(headerInfo.isFlagged());

        setFavoriteChecked(headerInfo.isNew());

        String dateText = DateFormat.getInstance().formatDateTime(headerInfo.getTime(), getActivity().getApplicationContext());
        dateView.setText(dateText);
        dateView.setOnLongClickListener(new CopyToClipboardListener(R.string.clipboard_label_date, dateText));
        announceContent(subject, headerInfo.getTime());

        showFromAddress(headerInfo);
        bindToggleListener();
        ensureHiddenBlock();
    }

    /**
     * True when any ATTACHMENT-disposition attachment reports itself empty; the save-all and
     * share-all menu items are then disabled.
     */
    private boolean hasEmptyAttach() {
        final Collection<Attach> attachList = attaches;
        if (attachList != null) {
            for (Attach attach : attachList) {
                if (attach.isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only wired when the toggle view exists; each change goes through onToggleChanged.
     */
    private void bindToggleListener() {
        if (footerView != null) {
            toggleButton.setOnCheckedChangeListener(this::onToggleChanged);
        }
    }

    private void copyUrlToClipboard(String url) {
        new CopyToClipboardListener(R.string.clipboard_label_url, url, R.string.copied_to_clipboard_toast_url)
                .copyAndNotify(getActivity());
    }

    /**
     * Starts the view model's file flow with the given name and MIME type; the destination later
     * reaches saveToUri or saveToFolder.
     */
    private void saveAttachFile(final String attachId, final String mimeType) {
        viewModel.openFile(attachId, mimeType, new MailboxAccessChecker(getAppContext(), dataManager.getMailboxContext(), dataManager));
    }

    /**
     * Only messages with images or inline attachments ask the presenter; it answers through
     * showImages or hideImages.
     */
    private void loadInlineImages() {
        if (messageContent != null && (messageContent.hasImages() || messageContent.hasInlineAttaches())) {
            imagePresenter.isImagesAllowed();
        }
    }

    @Nullable
    private String getPaymentsMeta() {
        return headerInfo != null ? headerInfo.getMailPaymentsMeta() : null;
    }

    /**
     * Hit types 5 and 8 with an extra that matches a web URL count as images that can be opened or
     * saved.
     */
    private static boolean isAttachableWebUrl(@Nullable String extra, int hitTestResultType) {
        return extra != null && isCardViewType(hitTestResultType) &&
                Patterns.WEB_URL.matcher(extra).matches();
    }

    /**
     * The gallery gets the tapped attachment with its on-screen preview, the visible range and the
     * message identity. The transition is suppressed on both sides and the result comes back under
     * ATTACHMENTS_ACTIVITY.
     */
    private void openAttachGallery(final AttachInformation attachInformation, final int startPosition) {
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
        intent.putExtra("attachments_count", messageContent.getAttachCount());
        intent.putExtra("first_visible_position", firstVisiblePosition);
        intent.putExtra("last_visible_position", lastVisiblePosition);
        intent.putExtra("has_empty_attach", hasEmptyAttach());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);

        getActivity().overridePendingTransition(0, 0);
        startActivityWithCode(intent, RequestCode.ATTACHMENTS_ACTIVITY);
        MailAppDependencies.analytics(getContext()).onShowAttach(getMailMessageId(), getAccount());
    }

    /**
     * An empty subject is replaced by the empty-subject text, which is also what long press copies
     * and the content description reads.
     */
    private void bindSubject(String subject) {
        subject = getSubjectOrEmptyText(subject);
        subjectView.setText(subject);
        subjectView.setOnLongClickListener(new CopyToClipboardListener(R.string.clipboard_label_subject, subject));
        subjectView.setContentDescription(getString(R.string.acs_subject) + subject);
    }

    /**
     * An image URL that matches the read-message pattern opens in the image viewer; every other
     * link goes through UrlAccessEventOpener with the letter location context.
     */
    private void openLink(final String extra, int hitTestResultType) {
        if (isAttachableWebUrl(extra, hitTestResultType) && isUrlMatching(extra)) {
            startActivity(ImageViewerActivity.Companion.createIntent(requireContext(), Collections.singletonList(extra)));
        } else {
            new UrlAccessEventOpener(getConfiguration(), getMessageContent(), AppendingQueryParamsProcessor.LocationContext.LETTER)
                    .openUrl(this, extra);
        }
    }

    /**
     * Shares every non-money attachment of the loaded message; nothing happens before content
     * exists.
     */
    private void applyMessageAction() {
        if (messageContent != null) {
            viewModel.shareAllAttaches(getAllAttachments(), getHeaderInfo().getMailMessageId(), accountEmail);
        }
    }

    private EditorFactory createEditorFactory() {
        // A thread's header is edited as the thread in its folder. A header of one mail edits only
        // this mail id.
        if (headerInfo != null && !canCompareMessage()) {
            EditOperationContextImpl operationContext = new EditOperationContextImpl(getFolderIds(), isNewsletterMail());
            return new EditorFactory.ThreadEditorFactory(Collections.singletonList(getFolderName()), operationContext);
        }
        EditOperationContextImpl operationContext = new EditOperationContextImpl(isNewsletterMail());
        return new EditorFactory.MailsEditorFactory(getMailMessageId(), operationContext);
    }

    /**
     * Parsed once from the content's contact meta and cached; while the content has no meta the
     * result stays null and parsing is tried again on the next call.
     */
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

    /**
     * Only asks the view model for the message by id and folder, then records the print action.
     */
    private void printMessage() {
        viewModel.loadMessageById(getMailMessageId(), getHeaderInfo().getFolderId());
        analyticsHandler.trackThreadMessageAction("Print", isThreadEnabled(), getMailMessageId(), getAccount(), getHeaderInfo(), getMessageContent());
    }

    private void shareText(String body) {
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, body);
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    /**
     * StateListDrawable uses the first matching state set, so the order matters: checked and
     * enabled, then checked, then enabled, then the wildcard for everything else.
     */
    public static Drawable getFlagDrawable(Context context) {
        StateListDrawable flagDrawable = new StateListDrawable();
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
     * Only anchor hits whose extra matches a web URL pass; getLinkTarget then tries to decode them
     * as mailto links.
     */
    private static boolean isWebUrlWithCode(@Nullable String extra, int hitTestResultType) {
        return extra != null && hitTestResultType == WebView.HitTestResult.SRC_ANCHOR_TYPE &&
                Patterns.WEB_URL.matcher(extra).matches();
    }
    private ToolBarAnimator.ShowRule showRule;

    private boolean isCategoryChecked;

    private CheckableImageView checkableImage;
    private CheckableImageView checkView;
    private View accessDeniedBlock;
    private View loadingView2;

    /**
     * Runs when the account switcher flag is on and a header exists, and skips a message already
     * handled. The sender must tokenize to exactly one address; the first rule whose regexp
     * matches it wins. Any exception, such as an invalid pattern, is logged and leaves the field
     * unchanged.
     */
    private void processDeeplinkSmartReplies() {
        try {
            Configuration configuration = getConfiguration();
            HeaderInfo headerInfo = getHeaderInfo();
            if (!configuration.isAccountSwitcherEnabled() || headerInfo == null) {
                return;
            }
            DeepFastReply deepFastReply = this.deepFastReply;
            if (deepFastReply != null && deepFastReply.getMessageId().equals(headerInfo.getMailMessageId())) {
                return;
            }
            List<Configuration.DeeplinkSmartReply> deeplinkSmartReplies = configuration.getDeeplinkSmartReplies();
            if (deeplinkSmartReplies == null || deeplinkSmartReplies.isEmpty()) {
                return;
            }
            Rfc822Token[] rfc822TokenArray = Rfc822Tokenizer.tokenize(headerInfo.getFrom());
            if (rfc822TokenArray.length != 1) {
                return;
            }
            String emailAddress = rfc822TokenArray[0].getAddress();
            for (Configuration.DeeplinkSmartReply smartReply : deeplinkSmartReplies) {
                if (Pattern.matches(smartReply.getCondition().getFromRegexp(), emailAddress)) {
                    this.deepFastReply = new DeepFastReply(headerInfo.getMailMessageId(), smartReply);
                    return;
                }
            }
        } catch (Exception e) {
            log.w("Deeplinks smart replies processing failed!", e);
        }
    }

    /**
     * Applies only to folders known to FolderGrantsManager: without the mark-as-important grant
     * the flag stops toggling on click and is drawn at alpha 123 of 255.
     */
    private void updateMarkAsImportantState() {
        boolean isKnownFolder = FolderGrantsManager.isKnownFolder(getHeaderInfo().getFolderId());
        if (isKnownFolder) {
            boolean hasMarkAsImportantGrant = hasFolderGrant(GrantsEnum.MARK_AS_IMPORTANT);
            checkableImage.setToggleOnClick(hasMarkAsImportantGrant);
            checkableImage.setImageAlpha(hasMarkAsImportantGrant ? 255 : 123);
        }
    }

    /**
     * The start point comes from window coordinates of the thumbnail, while left, top, right and
     * bottom describe its visible part in its own coordinates.
     */
    private AttachmentGalleryActivity.PreviewInfo buildPreviewInfo(View itemView) {
        AttachmentGalleryActivity.PreviewInfo previewInfo = new AttachmentGalleryActivity.PreviewInfo();

        ImageView imageView = itemView.findViewById(R.id.attachment_thumbnail);
        int[] location = new int[2];
        imageView.getLocationInWindow(location);

        previewInfo.startX = location[0];
        previewInfo.startY = location[1];
        previewInfo.width = imageView.getWidth();
        previewInfo.height = imageView.getHeight();

        Rect screenLoc = new Rect();
        imageView.getLocalVisibleRect(screenLoc);
        previewInfo.left = screenLoc.left;
        previewInfo.top = screenLoc.top;
        previewInfo.right = screenLoc.right;
        previewInfo.bottom = screenLoc.bottom;
        return previewInfo;
    }

    private boolean hasDownloadableAttachment() {
        // Only the first attachment is checked
        for (AttachLink attachment : attachLinks) {
            return attachment.getFileId() != null;
        }
        return false;
    }

    /**
     * Runs once: a header restored from saved state makes it return early. The primary flag is
     * read only while contentHeightReported is false, so true is never turned back to false.
     */
    private void readArguments() {
        if (headerInfo != null) {
            return;
        }
        Bundle args = getArguments();
        if (args == null) {
            log.e("Mail view fragment invoked with null arguments");
            return;
        }

        HeaderInfo headerInfoArgument = args.getParcelable("extra_mail_header_info");
        log.d("Header argument is '" + headerInfoArgument);

        if (headerInfoArgument != null) {
            headerInfo = headerInfoArgument;
        }

        if (!contentHeightReported) {
            contentHeightReported = getArguments().getBoolean("extra_is_primary_fragment");
        }
    }

    /**
     * Smart replies are gated by the configuration's gift cards flag.
     */
    private boolean isSmartReplyAvailable() {
        return ConfigurationRepository.from(getContext()).getConfiguration().isGiftCardsEnabled();
    }

    /**
     * A flow layout wraps the reply phrases onto as many rows as they need; taps go to
     * smartReplyDelegate, which must be set before this is called.
     */
    private View createSmartReplyView(List<String> phrases) {
        View rootView = getLayoutInflater(null).inflate(R.layout.smart_reply_view, null);
        SmartReplyView smartReplyView = rootView.findViewById(R.id.smart_reply_recycler_view);

        FlowLayoutManager manager = new FlowLayoutManager();
        manager.setAutoMeasureEnabled(true);

        smartReplyView.setLayoutManager(manager);
        smartReplyView.setAdapter(new SmartReplyAdapter(phrases, smartReplyDelegate));

        int horizontalOffset = getResources().getDimensionPixelOffset(R.dimen.smart_reply_items_horizontal_offset);
        int verticalOffset = getResources().getDimensionPixelOffset(R.dimen.smart_reply_items_vertical_offset);

        smartReplyView.addItemDecoration(new SpacingItemDecorator(horizontalOffset, verticalOffset));
        return rootView;
    }

    /**
     * Null when the row is not laid out or its thumbnail is not loaded yet; the gallery then opens
     * without a preview transition.
     */
    private AttachmentGalleryActivity.PreviewInfo buildPreviewInfoForPosition(AttachInformation attachInformation, int position) {
        AttachmentGalleryActivity.PreviewInfo previewInfo = null;
        RecyclerView.ViewHolder viewHolder = attachGallery.getViewHolder(position);
        View view = viewHolder == null ? null : viewHolder.itemView;
        if (view != null && AttachViewBinder.isThumbnailLoaded(getContext(), view, attachInformation)) {
            previewInfo = buildPreviewInfo(view);
        }
        return previewInfo;
    }

    /**
     * False when the host does not implement SmartReplyInterface; otherwise any fast reply mode
     * but NONE counts.
     */
    private boolean isSmartReplyActive2() {
        if (!(getActivity() instanceof SmartReplyInterface)) {
            return false;
        }
        SmartReplyInterface smartReplyInterface = (SmartReplyInterface) getActivity();
        FastReplyMode fastReplyMode = smartReplyInterface.getFastReplyMode();
        return fastReplyMode != FastReplyMode.NONE;
    }

    /**
     * Same state order as the flag drawable: checked and enabled, checked, enabled, then the
     * wildcard.
     */
    public static Drawable createUnreadIconDrawable(Context context) {
        StateListDrawable unreadIconDrawable = new StateListDrawable();
        Drawable checkedEnabled = AppCompatResources.getDrawable(context, R.drawable.ic_unread_checked);
        checkedEnabled = checkedEnabled.mutate();
        checkedEnabled.setTint(ContextCompat.getColor(context, R.color.contrast_primary));
        unreadIconDrawable.addState(new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}, checkedEnabled);

        Drawable checkedDisabled = AppCompatResources.getDrawable(context, R.drawable.ic_unread_checked);
        checkedDisabled = checkedDisabled.mutate();
        checkedDisabled.setTint(ContextCompat.getColor(context, R.color.contrast_primary_disabled));
        unreadIconDrawable.addState(new int[]{android.R.attr.state_checked}, checkedDisabled);

        Drawable defaultEnabled = AppCompatResources.getDrawable(context, R.drawable.ic_unread_normal);
        defaultEnabled = defaultEnabled.mutate();
        defaultEnabled.setTint(ContextCompat.getColor(context, R.color.icon_secondary));
        unreadIconDrawable.addState(new int[]{android.R.attr.state_enabled}, defaultEnabled);

        Drawable defaultDisabled = AppCompatResources.getDrawable(context, R.drawable.ic_unread_normal);
        defaultDisabled = defaultDisabled.mutate();
        defaultDisabled.setTint(ContextCompat.getColor(context, R.color.icon_secondary_disabled));
        unreadIconDrawable.addState(StateSet.WILD_CARD, defaultDisabled);
        return unreadIconDrawable;
    }

    /**
     * The tag is the one showCancelableProgress uses and dismissDialogs removes.
     */
    @Nullable
    private ProgressDialogFragment findSaveAllAttachesDialog() {
        Fragment fragment = getActivity().getSupportFragmentManager()
                .findFragmentByTag("save_all_attaches_dialog");

        return (ProgressDialogFragment) fragment;
    }

    /**
     * Maps a menu item to the folder grant it needs; items not listed are allowed. Changing the
     * category is allowed only when the folder is not known to FolderGrantsManager.
     */
    private boolean isMenuActionAllowed(int itemId) {
        switch (itemId) {
            case R.id.toolbar_mailview_action_archive:
                return hasFolderGrant(GrantsEnum.MOVE_TO_ARCHIVE);

            case R.id.toolbar_mailview_action_move:
                return hasFolderGrant(GrantsEnum.MOVE);

            case R.id.toolbar_mailview_action_create_event:
                return hasFolderGrant(GrantsEnum.CREATE_EVENT);

            case R.id.toolbar_mailview_action_save_all_attachments:
            case R.id.toolbar_mailview_action_share_all_attachments:
                return hasFolderGrant(GrantsEnum.VIEW_ATTACHMENT);

            case R.id.toolbar_mailview_action_spam:
            case R.id.toolbar_mailview_action_unspam:
                return hasFolderGrant(GrantsEnum.MOVE_TO_SPAM);

            case R.id.toolbar_mailview_action_delete:
                return hasFolderGrant(GrantsEnum.REMOVE);

            case R.id.toolbar_mailview_action_print:
            case R.id.toolbar_mailview_action_save_as_pdf:
                return hasFolderGrant(GrantsEnum.PRINT);

            case R.id.toolbar_mailview_action_redirect:
                return hasFolderGrant(GrantsEnum.REDIRECT_EVERYWHERE);

            case R.id.toolbar_mailview_action_change_cat:
                return !FolderGrantsManager.isKnownFolder(headerInfo.getFolderId());
        }

        return true;
    }

    /**
     * Works only in LOADED_CONTENT_OK or RENDERED. Unlike renderBody(), it loads directly: the AMP
     * body as is, or the formatted HTML through applyPalette.
     */
    private void renderBody(MailMessageContent content) {
        if (state == State.LOADED_CONTENT_OK || state == State.RENDERED) {
            if (ampMode) {
                loadHtmlBody(content.getAmpBody());
            } else {
                applyPalette(messageContent.getFormattedBodyHtml());
            }
        }
    }

    /**
     * Replaces the body with the access-denied block, disables the read and flag buttons and hides
     * addresses, gallery and subject. Fresh mutation objects have remove called, and the menu is
     * rebuilt so updateToolbarMenu disables actions in ACCESS_DENIED.
     */
    private void showProtectedFolderState() {
        showMailBody();
        dismissProgressDialog();
        contentPlaceholderView.setVisibility(View.GONE);
        loadingView2.setVisibility(View.GONE);
        accessDeniedBlock.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        TextView descView = attachmentsContainer.findViewById(R.id.message_in_protected_folder);
        descView.setText(getProtectedFolderMessage());
        actionsContainer.setVisibility(View.GONE);
        checkView.setEnabled(false);
        checkableImage.setEnabled(false);
        mailViewListener.onReplyRequested(headerInfo.getMailMessageId());
        attachGallery.setVisibility(View.GONE);
        bindSubject(null);
        announceContent("", 0L);
        for (Mutation mutation : createMutations()) {
            mutation.remove();
        }
        rebuildMenu();
    }

    /**
     * With smart replies available and remove-after-spam on, a confirm dialog for the unsubscribe
     * operation is shown; otherwise the plain unsubscribe dialog.
     */
    private AbstractAccessDialogFragment createUnsubscribeDialog(final EditorFactory editorFactory) {
        if (isSmartReplyAvailable() && isRemoveAfterSpamEnabled(editorFactory)) {
            return OperationConfirmDialog.newInstance(
                    new EditOperationFactory(editorFactory).createUnsubscribeEditOperation(),
                    getConfiguration().isStickersEnabled(),
                    getConfiguration().isMailRulesEnabled());
        }

        return UnsubscribeCompleteDialog.createInstance(editorFactory);
    }

    /**
     * Footer state is computed only for the current page with content; padding and the footer
     * container are set on the message container for every page.
     */
    private void updateFooter() {
        if (isCurrentFragment() && getMessageContent() != null) {
            final MailFooterState footerState = computeFooterState();

            // Will set state to the configurations. After that configurations
            // will make UI using that state
            footerState.apply(getContext(), headerInfo.getFrom(), getMetaContact(), this, footerConfiguration);
        }

        footerConfiguration.setBottomPadding(getBottomAdsPadding());
        // Finally replace the old footer
        messageContainer.setFooter(footerConfiguration.getContainer());
    }

    /**
     * Without money attachments the gallery is gone. With them it is visible, except that a shown
     * gallery turns invisible while the chosen mutation is a calendar invite with a pending invite
     * and the invite config hides attachments.
     */
    private void updateInvitePlateVisibility() {
        if (attachGallery.hasAttachMoney()) {
            if (attachGallery.isGalleryShown()) {
                boolean hasCalendarPlates = getConfiguration().getCalendarPlatesConfig().getInvite()
                        .getPlate().isAttachHidingEnabled();
                if (mutation instanceof PlateInviteViewMutation  && hasCalendarPlates && ((PlateInviteViewMutation) mutation).hasPendingInvite()) {
                    attachGallery.setVisibility(View.INVISIBLE);
                } else {
                    attachGallery.setVisibility(View.VISIBLE);
                }
            } else {
                attachGallery.setVisibility(View.VISIBLE);
            }
        } else {
            attachGallery.setVisibility(View.GONE);
        }
    }

    /**
     * executePendingTransactions makes the removal complete before the method returns, so a
     * following add under the same tag does not meet the old fragment.
     */
    private void removeFragmentByTag(String tag) {
        Fragment f = null;
        if (isAdded()) {
            f = getFragmentManager().findFragmentByTag(tag);
        }
        if (f != null) {
            getFragmentManager().beginTransaction()
                    .remove(f)
                    .commitAllowingStateLoss();
            getFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Marks the category as checked, which makes hasMoneyAttachesToShow false, and asks the data
     * manager to check the message category by id and sender.
     */
    private void requestContentLoad() {
        isCategoryChecked = true;
        dataManager.checkMessageCategory(messageContent.getId(), messageContent.getFrom());
    }

    private FastReplyPresenter fastReplyPresenter;

    /** Loads smart replies; they come back through onSmartRepliesLoaded. */
    private FastReplyPresenter getFastReplyPresenter() {
        if (fastReplyPresenter == null) {
            fastReplyPresenter = getPresenterFactory().createFastReplyPresenter(this);
        }
        return fastReplyPresenter;
    }

    /**
     * The popup reports back through the BubbleActionsListener callbacks: copy, search, mute and
     * send mail.
     */
    private void showAddressPopup(View v, @NotNull AddressViewModel addressInfo) {
        new BubblePopupWindow(getActivity(), addressInfo, this).showAsDropDown(v, 0, 0);
    }

    private NewMailParameters buildNewMailParameters() {
        return new NewMailParameters.Builder().setHeaderInfo(getHeaderInfo()).build();
    }

    /**
     * Smart replies load only when the message supports them and the host's fast reply is not
     * already active; the result arrives in onSmartRepliesLoaded.
     */
    private void openReply() {
        if (shouldShowSmartReply() && !isSmartReplyActive2()) {
            ReplyContainer replyContainer = new ReplyContainer(headerInfo.getMailMessageId(),
                    headerInfo.getTo(), headerInfo.getCc());
            getFastReplyPresenter().loadSmartReply(replyContainer, null);
        }
    }

    /**
     * The dialog result comes back under CHANGE_CATEGORY. Analytics are sent only when the meta
     * threads evaluator does not abort.
     */
    private void showChangeCategoryDialog(Configuration.CategoryChangeBehavior.ViewType viewType) {
        SelectCategoryDialog dialog = SelectCategoryDialog.newInstance(getHeaderInfo(), getAppContext(), viewType);
        dialog.setTargetFragmentWithCode(this, RequestCode.CHANGE_CATEGORY);
        dialog.show(getFragmentManager(), "CHANGE_CATEGORY_DLG");
        IsMetaThreadsEnabledForCurrentAccountEvaluator evaluator = new IsMetaThreadsEnabledForCurrentAccountEvaluator(getContext());
        final String metaThreadsParam = evaluator.evaluate(null);
        final String plateType = new ChangeCategoryPlateTypeEvaluator(getCategoryViewModel()).evaluate(null);
        if (!evaluator.abort()) {
            MailAppDependencies.analytics(getContext()).addCategoryAlertActionClick(viewType.toString(), metaThreadsParam, plateType);
        }
    }

    /**
     * Created once so that onAttach and onDetach add and remove the same rule object.
     */
    private ToolBarAnimator.ShowRule getShowRule() {
        if (showRule == null) {
            showRule = new ToolBarShowRule();
        }
        return showRule;
    }

    private boolean isRemoveAfterSpamEnabled(EditorFactory editorFactory) {
        return dataManager.hasFeature(MailFeature.removeAfterSpam,
                new MailFeature.RemoveAfterSpamParams(getContext(),
                        editorFactory.hasNewsletters()));
    }

    /**
     * The card gets name, email, full token and mute flag; its result comes back under
     * CONTACT_INFO, which redraws the header.
     */
    private void openContactCard(AddressViewModel addressViewModel) {
        ContactInfo contactInfo = new ContactInfo(addressViewModel.getName(), addressViewModel.getEmail());
        contactInfo.setFull(addressViewModel.getRfc822Token());
        contactInfo.setMuted(addressViewModel.isMuted());

        Intent intent = new Intent(getActivity(), ContactActivity.class);
        intent.putExtra("contactInfo", contactInfo);
        intent.putExtra("from", "MailView");
        startActivityWithCode(intent, RequestCode.CONTACT_INFO);
    }

    /**
     * The toolbar may hide while the page is not current, or when it is neither at the top nor
     * near the bottom. With a 56 px toolbar height and 2000 px of maximum scroll, scroll 30 counts
     * as top and 1950 as near the bottom, since 2000 - 56 = 1944.
     */
    private class ToolBarShowRule implements ToolBarAnimator.ShowRule {
        @Override
        public boolean isSatisfied() {
            return !isCurrentFragment() || !(isAtTop() || isNearBottom());
        }

        public boolean isNearBottom() {
            return messageContainer.getMaxScrollContainerY() - getToolbarMinHeight(messageContainer.getContext()) < messageContainer.getScrollContainerY();
        }

        private int getToolbarMinHeight(Context context) {
            return context.getResources().getDimensionPixelSize(R.dimen.toolbar_min_height);
        }

        public boolean isAtTop() {
            return messageContainer.getScrollContainerY() < getToolbarMinHeight(messageContainer.getContext());
        }
    }

    /**
     * The read button and the flag button share one enabled flag.
     */
    private void setActionButtonsEnabled(boolean isEnabled) {
        checkView.setEnabled(isEnabled);
        checkableImage.setEnabled(isEnabled);
    }

    /**
     * Describes the smart reply situation for the compose screen: whether the footer has replies,
     * whether they were seen, whether the reply starts from one, the stage flag and the default
     * flag.
     */
    private SmartReplyFragmentParams buildSmartReplyParams(boolean isLaunchFromSmartReply) {
        return new SmartReplyFragmentParams.Builder().setHasSmartReply(isSmartReplyFooterShown())
                .setBeenViewedSmartReply(wasSmartReplyShown())
                .setIsLaunchFromSmartReply(isLaunchFromSmartReply)
                .setHasStageSmartReply(isSmartReplyStage())
                .setIsDefault(isSmartReplyActive())
                .build();
    }

    /**
     * The directory is created when absent. The file fits only when its size is strictly below the
     * free space: 100 bytes against 100 free gives false. A null file or failed mkdirs also gives
     * false.
     */
    public static boolean isStorageReadyForFile(String fileName, AttachInformation attach, Context context) {
        boolean isStorageReadyForFile;
        File file = DirectoryRepository.from(context).findFile(fileName);
        if (file == null) {
            log.w("isStorageReadyToReceiveFile = false, reason - attachDir is null");
            return false;
        }
        boolean isDirReady = file.exists() || file.mkdirs();
        if (isDirReady) {
            long availAmount = MemoryUtils.getAvailableSpace2(file);
            isStorageReadyForFile = attach.getFileSizeInBytes() < availAmount;
            log.d("isStorageReadyToReceiveFile = " + isStorageReadyForFile);
        } else {
            log.w("isStorageReadyToReceiveFile = false, reason - dir not exists");
            isStorageReadyForFile = false;
        }
        return isStorageReadyForFile;
    }

    /**
     * Plain mail uses the null base host when the imapOnlyTwo feature or the authenticator config
     * is on; AMP always uses the normal host. Loading ends the load-content trace and starts the
     * render trace that onMessageLoaded stops.
     */
    @SuppressLint("NewApi")
    private void loadHtmlBody(String content) {
        boolean useNullHost = !ampMode && (CommonDataManager.from(getContext()).getCurrentContext().isFeatureEnabled(MailFeature.imapOnlyTwo) || AuthenticatorConfig.getInstance().isEnabled());
        String host = "https://" + getString(useNullHost ? R.string.null_webview_base_host : R.string.webview_base_host);
        webView.loadDataWithBaseURL(host, content, "text/html", "utf-8", null);

        PerformanceMonitor monitor = PerformanceMonitor.getInstance(getContext());
        monitor.getLoadMessageContentTrace().stop();
        monitor.getRenderHtmlTrace().start();
    }
    @NonNull
    private final FragmentLifecycleLogger mLifecycleLogger = new FragmentLifecycleLogger(this);
    private String mFrom;
    @Inject
    EmailsActionAnalyticsHandler emailsActionAnalyticsHandler;

    /**
     * Tap on an address bubble: tracked, then the contact card opens.
     */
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

    /**
     * Long press on an address bubble: tracked, then the address popup opens under the bubble;
     * returning true consumes the press.
     */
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

    /**
     * Items absent from this menu are skipped.
     */
    private void setMenuItemEnabled(Menu menu, int resId, boolean enabled) {
        MenuItem item = menu.findItem(resId);
        if (item == null) {
            return;
        }
        item.setEnabled(enabled);
        // Actions not granted in this folder are shown greyed out
        if (FolderGrantsManager.isKnownFolder(getHeaderInfo().getFolderId()) && !isMenuActionAllowed(resId)) {
            Drawable icon = item.getIcon();
            String title = item.getTitle().toString();
            SpannableString s = new SpannableString(title);
            s.setSpan(new ForegroundColorSpan(0xFF888888), 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            item.setTitle(s);
            if (icon != null) {
                icon.setAlpha(123);
            }
        }
    }

    /**
     * Walks up the parent chain; true only when the group is a real ancestor, not the view itself.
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

    /**
     * The undo listener is built for folder -1; the result comes back under
     * REMOVE_FROM_TRASH_DIALOG.
     */
    private void removeFromTrash() {
        final MailsUndoStringProvider stringProvider = new MailsUndoStringProvider(1);
        final WaitForActionDialogComplereFactory factory = new WaitForActionDialogComplereFactory();
        new RemoveFromTrashOperation.Builder()
                .setEditorFactory(createEditorFactory())
                .setUndoStringProvider(stringProvider)
                .setUndoPreparedListener(createUndoListenerFabric().getForFolder(-1L))
                .setRequestCode(RequestCode.REMOVE_FROM_TRASH_DIALOG)
                .setMoveDialogFactory(factory)
                .setResultReceiver(getResultReceiver())
                .setFragmentManager(getActivity().getSupportFragmentManager())
                .build().execute();
        emailsActionAnalyticsHandler.trackThreadMessageAction("Delete", isThreadEnabled(), getMailMessageId(), getAccount(), getHeaderInfo(), getMessageContent());
    }

    /**
     * Every action needs loaded content and a state other than ACCESS_DENIED. Cloud saving also
     * needs a file attachment, save-all and share-all need no empty attachment, and translation is
     * enabled only for content without an AMP body.
     */
    private void updateToolbarMenu(Menu menu) {
        boolean isEnabled = getMessageContent() != null && state != State.ACCESS_DENIED;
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
        setMenuItemEnabled(menu, R.id.toolbar_mailview_action_translate_letter, messageContent != null && TextUtils.isEmpty(messageContent.getAmpBody()));
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both show the placeholder text.
     */
    private String getSubjectOrEmptyText(String subject) {
        return TextUtils.isEmpty(subject) ? getString(R.string.mailbox_mailmessage_empty_subject) : subject;
    }

    /**
     * Maps the app's dark theme setting to the analytics values "light", "dark" or "system".
     */
    @Keep
    private String getNightModeSetting() {
        DarkThemeUtils.DarkThemeSetting darkThemeSetting = new DarkThemeUtils(getContext()).getSetting();
        if (darkThemeSetting == DarkThemeUtils.DarkThemeSetting.LIGHT) return "light";
        else if (darkThemeSetting == DarkThemeUtils.DarkThemeSetting.DARK) return "dark";
        else return "system";
    }

    /**
     * Shown by openAttach when the file neither exists nor fits into storage; the OK button only
     * closes it.
     */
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

    /**
     * True when any attachment of the content carries thumbnail HTML; reported with the message
     * view event.
     */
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

    /**
     * The archive folder id comes from FolderGrantsManager for the current folder and a constant;
     * the same id feeds the undo listener.
     */
    private void archiveMail() {
        final MailsUndoStringProvider stringProvider = new MailsUndoStringProvider(1);
        long id = FolderGrantsManager.getArchiveFolderIdForFolder(getFolderId(), 500010L);
        new MoveArchiveOperation.Builder()
                .setFolderId(id)
                .setResultReceiver(getResultReceiver())
                .setUndoStringProvider(stringProvider)
                .setUndoPreparedListener(createUndoListenerFabric().getForFolder(id))
                .setEditorFactory(createEditorFactory())
                .setFragmentManager(getActivity().getSupportFragmentManager())
                .setRequestCode(RequestCode.ARCHIVE_MAIL_DIALOG).build().execute();
        emailsActionAnalyticsHandler.trackThreadMessageAction("Archive", isThreadEnabled(), getMailMessageId(), getAccount(), getHeaderInfo(), getMessageContent());
    }

    /**
     * The warning is added only when the delegate judges the content's DKIM value worth a warning.
     */
    private void inflateDkimBanner() {
        if (messageContent != null &&
                dkimDelegate.shouldShowWarning(messageContent.getDkim())) {
            dkimDelegate.addWarningHeader(LayoutInflater.from(getContext()), attachmentsContainer);
        }
    }

    private void onToggleChanged(CompoundButton button, boolean isChecked) {
        if (toggleOverlay(isChecked)) {
            // Resize the button to fit its new label
            ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
            int paddings = toggleButton.getPaddingLeft() + toggleButton.getPaddingRight();
            final String text = (isChecked ? toggleButton.getTextOn() : toggleButton.getTextOff()).toString();
            layoutParams.width = (int) (paddings + toggleButton.getPaint().measureText(text.toUpperCase()));
            button.setLayoutParams(layoutParams);
            viewModel.setMuteChecked(isChecked);
        } else {
            button.setChecked(!isChecked);
        }
    }

    /**
     * An empty email skips the view model update but the analytics event is still sent.
     */
    private void trackContactNotification(@Nullable String email, boolean isMuted) {
        if (!TextUtils.isEmpty(email)) {
            viewModel.updateCheckMuteStatus(email, isMuted);
        }
        MailAppDependencies.analytics(getContext()).contactNotificationAction("dots", isMuted);
    }

    /**
     * The trash id depends on the current folder, falling back to the mailbox trash folder; undo
     * and result use the same id.
     */
    private void moveToBin() {
        final MailsUndoStringProvider stringProvider = new MailsUndoStringProvider(1);
        final WaitForActionDialogComplereFactory factory = new WaitForActionDialogComplereFactory();
        long idFolderBin = FolderGrantsManager.getTrashFolderId(getFolderId(), MailBoxFolder.trashFolderId());
        new MoveTrashOperation.Builder()
                .setFolderId(idFolderBin)
                .setUndoStringProvider(stringProvider)
                .setUndoPreparedListener(createUndoListenerFabric().getForFolder(idFolderBin))
                .setEditorFactory(createEditorFactory())
                .setResultReceiver(getResultReceiver())
                .setFragmentManager(getActivity().getSupportFragmentManager())
                .setRequestCode(RequestCode.REMOVE_DIALOG)
                .setMoveDialogFactory(factory).build().execute();
        emailsActionAnalyticsHandler
                .trackThreadMessageAction("MoveToBin", isThreadEnabled(), getMailMessageId(), getAccount(), getHeaderInfo(), getMessageContent());
    }

    /**
     * Null without an activity; the cast assumes an AppCompatActivity host.
     */
    @Nullable
    private ActionBar getActionBarCompat() {
        FragmentActivity activity = getActivity();
        return activity != null ? ((AppCompatActivity) activity).getSupportActionBar() : null;
    }

    /**
     * The chosen item comes back in onRequestResult under CONTEXT_MENU and is dispatched by
     * onWebMenuItemSelected.
     */
    private void showContextMenu(WebViewMenu.Creator creator) {
        ResultReceiverDialog dialog = creator.create();
        dialog.setTargetFragmentWithCode(this, RequestCode.CONTEXT_MENU);
        getFragmentManager()
                .beginTransaction()
                .add(dialog, "CONTEXT_MENU_FRAGMENT")
                .commitAllowingStateLoss();
    }

    /**
     * Outside the trash a delete moves to trash; inside it removes the message from trash.
     */
    private void deleteOrTrash() {
        if (!FolderMatcher.isTrash(headerInfo.getFolderId())) {
            moveToBin();
        } else {
            removeFromTrash();
        }
    }

    /**
     * Hides the gallery along with the error and access-denied blocks; updateInvitePlateVisibility
     * shows the gallery again from showMailBody.
     */
    private void showContentView() {
        attachGallery.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
        contentPlaceholderView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        loadingView2.setVisibility(View.GONE);
        accessDeniedBlock.setVisibility(View.GONE);
    }

    /**
     * A host implementing SnackbarUpdater shows it, so it can outlive this page; otherwise a
     * snackbar is attached to this fragment.
     */
    private void showSnackbar(SnackbarParams params) {
        if (getActivity() instanceof SnackbarUpdater) {
            ((SnackbarUpdater) getActivity()).showParams(params);
        } else {
            SnackbarWrapper.ofFragment(this).showSnackbar(params);
        }
    }

    /**
     * The bubble text is the formatted name unless the phishing case applies. The avatar is loaded
     * by email, and the mute icon follows the address's mute flag.
     */
    private View createBubbleView(@NotNull AddressViewModel addressModel) {
        BubbleView bubbleView = (BubbleView) getActivity().getLayoutInflater().inflate(R.layout.bubble_item, null);
        bubbleView.setBaselineChildIndex(0);
        bubbleView.setOnClickListener(new BubbleClickListener(addressModel));
        bubbleView.setOnLongClickListener(new BubbleLongClickListener(addressModel));
        TextView bubbleText = bubbleView.findViewById(com.vk.qr.R.id.text);
        boolean messageIsMaybePhishing = messageContent != null && messageContent.isMaybePhishing();
        boolean isPhishingEnabled = getConfiguration().getPhishingConfig().isEnabled();
        boolean isFromBubble = headerInfo != null && headerInfo.getFrom() != null && headerInfo.getFrom().contains(addressModel.getEmail());
        boolean isProviderDialogClosed = headerInfo != null && PhishingProvider.isClosed(getContext(), headerInfo.getMailMessageId());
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
        leftIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        imageLoaderRepository.createAvatarLoader(addressModel.getEmail())
                .loadAvatar(leftIcon, addressModel.getName(), getActivity(), null);
        return bubbleView;
    }

    /**
     * Null when the WebView has no hit test result.
     */
    @Nullable
    private String getHitTestExtra() {
        final WebView.HitTestResult result = webView.getHitTestResult();
        return result != null ? result.getExtra() : null;
    }

    /**
     * Returns 0 when the WebView has no hit test result.
     */
    @Nullable
    private int getHitTestType() {
        final WebView.HitTestResult result = webView.getHitTestResult();
        return result != null ? result.getType() : 0;
    }

    /**
     * Expects messageContent to be non-null. Content is re-pushed to the view model only when
     * the message has an attach-link group.
     */
    private void updateAttachLinks() {
        if (messageContent.getAttachLinkGroupId() != null) {
            viewModel.showMessageContent(getMessageContent());
        }
    }

    /**
     * The result comes back under NO_SPAM_DIALOG; the undo listener is the not-spam one.
     */
    private void markNotSpam() {
        final MailsUndoStringProvider stringProvider = new MailsUndoStringProvider(1);
        new MarkNoSpamOperation.Builder()
                .setResultReceiver(getResultReceiver())
                .setEditorFactory(createEditorFactory())
                .setUndoStringProvider(stringProvider)
                .setUndoPreparedListener(createUndoListenerFabric().getNotSpamListener())
                .setRequestCode(RequestCode.NO_SPAM_DIALOG)
                .setFragmentManager(getActivity().getSupportFragmentManager()).build().execute();
        emailsActionAnalyticsHandler.trackThreadMessageAction("MarkNotSpam", isThreadEnabled(), getMailMessageId(), getAccount(), getHeaderInfo(), getMessageContent());
    }

    /**
     * Only plain English content qualifies. Status "disabled" when the two configuration flags are
     * not both on, "english_interface" for an English UI locale, "never" when the section is
     * hidden; otherwise translation starts without user request and "viewed" is reported.
     */
    private void maybeShowTranslateSuggestion() {
        if (messageContent != null && TextUtils.isEmpty(messageContent.getAmpBody())
                && messageContent.isEnglish()) {
            Configuration configuration = getConfiguration();
            boolean isTranslateAvailable = configuration.isFolderSortingEnabled() && configuration.isTrackingEnabled();
            if (!isTranslateAvailable) {
                reportTranslateStatus("disabled");
            } else {
                Resources resources = getAppContext().getResources();
                android.content.res.Configuration conf = resources.getConfiguration();
                Locale userLocale;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    userLocale = conf.getLocales().get(0);
                } else {
                    //noinspection deprecation
                    userLocale = conf.locale;
                }
                if (userLocale.getLanguage().equalsIgnoreCase(Locale.ENGLISH.getLanguage())) {
                    reportTranslateStatus("english_interface");
                } else if (!translateSection.isSectionShown()) {
                    reportTranslateStatus("never");
                } else {
                    String mailBody = messageContent.getFormattedBodyHtml();
                    if (!TextUtils.isEmpty(mailBody)) {
                        translateSection.startTranslation(mailBody, false);
                        reportTranslateStatus("viewed");
                    }
                }
            }
        }
    }

    /**
     * A null intent does nothing; a missing handler or a security refusal shows the unable-to-open
     * message.
     */
    private void startIntentSafely(Intent intent) {
        if (intent != null) {
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException | SecurityException e) {
                AbstractErrorReporter.getInstance(requireContext()).createBuilder()
                        .withMessage(R.string.application_unavailable_to_open_this_file).show();
            }
        }
    }

    /**
     * Null collections are logged as null instead of a size.
     */
    private void logAttachmentState() {
        StringBuilder sb = new StringBuilder();
        sb.append("setAttachments: ");
        sb.append("mAttachCount = ");
        sb.append(attachCount);
        if (attaches != null) {
            sb.append("mAttachments.size() = ");
            sb.append(attaches.size());
        } else {
            sb.append("mAttachments = null");
        }
        sb.append("; ");
        if (attachLinks != null) {
            sb.append("mAttachLink.size() = ");
            sb.append(attachLinks.size());
        } else {
            sb.append("mAttachLink = null");
        }
        sb.append("; ");
        if (cloudAttaches != null) {
            sb.append("mAttachsCloud.size() = ");
            sb.append(cloudAttaches.size());
        } else {
            sb.append("mAttachsCloud = null");
        }
        if (cloudStockAttaches != null) {
            sb.append("mAttachCloudStock.size() = ");
            sb.append(cloudStockAttaches.size());
        } else {
            sb.append("mAttachCloudStock = null");
        }
        sb.append("; ").append("mFrom = ").append(mFrom).append(";");
        log.d(sb.toString());
    }

    /**
     * The undo listener is built for folder 950 and the dialog offers the remove option; the
     * result comes back under SPAM_DIALOG.
     */
    private void markSpam() {
        ResultReceiverDialog dialog = ConfirmMarkSpamDialog.createDialogWithRemoveOption(
                createEditorFactory(), isSmartReplyAvailable(), new MailsUndoStringProvider(1),
                createUndoListenerFabric().getForFolder(950L));
        dialog.setRequestCode(RequestCode.SPAM_DIALOG);
        getFragmentManager()
                .beginTransaction()
                .add(dialog, "MarkSpam")
                .commitAllowingStateLoss();
        emailsActionAnalyticsHandler.trackThreadMessageAction("MarkSpam", isThreadEnabled(), getMailMessageId(), getAccount(), getHeaderInfo(), getMessageContent());
    }

    /**
     * The steps run in order: stop the AMP load, reset the mixed-content mode, and blank the page.
     * Then ampMode is cleared before renderHtmlBody, so the flag already reads false while the
     * plain body renders.
     */
    private void resetWebViewFromAmp() {
        try {
            if (webView != null) {
                webView.stopLoading();
                webView.getSettings().setMixedContentMode(getMixedContentMode());
                webView.loadUrl("about:blank");
                ampMode = false;
                renderBody();
            }
        } catch (RuntimeException e) {
            log.e("Web view init error on switch from amp", e);
            showWebViewInflateError();
        }
        // The AMP loading error is reported on every call, even when webView is null or the reset
        // failed.
        MailAppDependencies.analytics(getAppContext()).ampLoadingError();
    }

    /**
     * Money attachments are left out; all four collections must be non-null.
     */
    private Collection<AttachInformation> getAllAttachments() {
        Collection<AttachInformation> attachments = new ArrayList<>();
        attachments.addAll(attaches);
        attachments.addAll(attachLinks);
        attachments.addAll(cloudAttaches);
        attachments.addAll(cloudStockAttaches);
        return attachments;
    }

	/**
	 * Dark flag of this mail. restoreThemeState sets it from the system theme or saved state,
	 * toggleDarkTheme inverts it, and the palette, menu and WebView background read it.
	 */
	private boolean darkThemeEnabled;

	/**
	 * The notification filter promo is inflated into this container.
	 */
	private RelativeLayout fromAddrBlockContainer;

	/**
	 * Without a category in the result the default transaction category is applied; the favorite
	 * flag is true on OK and false on cancel.
	 */
	private void applyTransactionCategory(Intent data, boolean favorite) {
		MailItemTransactionCategory category = (MailItemTransactionCategory) data.getSerializableExtra("transaction_cat");
		if (category == null) {
			CommonDataManager.getInstance(getContext()).applyDefaultTransactionCategory(getHeaderInfo().getMailMessageId(), favorite);
		} else {
			CommonDataManager.getInstance(getContext()).applyTransactionCategory(category, getHeaderInfo().getMailMessageId(), favorite);
		}
	}

	/**
	 * Sent only when the meta threads evaluator does not abort.
	 */
	private void reportCategoryAlertView() {
		IsMetaThreadsEnabledForCurrentAccountEvaluator isMeta = new IsMetaThreadsEnabledForCurrentAccountEvaluator(getContext());
		String isThread = isMeta.evaluate(null);
		ChangeCategoryPlateTypeEvaluator plateType = new ChangeCategoryPlateTypeEvaluator(getCategoryViewModel());
		String plate = plateType.evaluate(null);
		if (!isMeta.abort()) {
			MailAppDependencies.analytics(getContext()).addCategoryAlertView(isThread, plate);
		}
	}

	/**
	 * Unsubscribe wins over add-contact; with neither, the footer is disabled. No context means no
	 * unsubscribe.
	 */
	private MailFooterState computeFooterState() {
		Context ctx = getContext();
		final boolean canUnsubscribe = ctx != null && new MailViewMenuBuilder.UnsubscribeAction(ctx).canUnsubscribe(headerInfo, messageContent);
		if (canUnsubscribe) {
			return MailFooterState.UNSUBSCRIBE;
		} else if (isSmartReplyReady()) {
			return MailFooterState.ADD_CONTACT;
		}
		return MailFooterState.DISABLED;
	}

	/**
	 * A null footer state clears the card and blank frame sections. The retry button shows only
	 * when retry is possible, and the body is hidden.
	 */
	private void showErrorView(boolean canTryRedownload) {
		setMailFooterState(null);
		showMailBody();
		dismissProgressDialog();
		contentPlaceholderView.setVisibility(View.VISIBLE);
		loadingView2.setVisibility(View.VISIBLE);
		if (canTryRedownload) {
			emptyView.setVisibility(View.VISIBLE);
		}
		mailViewListener.onAttachmentOpened(headerInfo.getMailMessageId());
		webView.setVisibility(View.GONE);
	}

	/**
	 * The quantity string uses the message's attachment count; the retry action reopens the last
	 * save-to-cloud dialog.
	 */
	private void showSaveToCloudRetrySnackbar() {
		String cannotSaveMessage = getResources().getQuantityString(com.fly.app.mail.R.plurals.save_to_cloud_unable_to_upload, getMessageContent().getAttachCount());
		showSnackbar(new SnackbarParams().setMessage(cannotSaveMessage).setAction(getString(com.vk.search.R.string.retry), saveToCloudConfiguration.asClickListener()).setDuration(1500));
	}

	/**
	 * Needs both content and views. Attachments are bound only with the VIEW_ATTACHMENT grant; the
	 * first menu resolution after content goes to the toolbar promo manager, and the content is
	 * cached for the current page.
	 */
	private void onMessageLoaded() {
		if (messageContent == null) {
			return;
		}
		if (subjectView == null) {
			return;
		}
		log.d("loaded messageContent = " + messageContent.getId());
		bindHeader(buildHeaderInfo(messageContent));
		if (hasFolderGrant(GrantsEnum.VIEW_ATTACHMENT)) {
			bindMessageContent();
		}
		renderBody();
		toolbarPromoManager.onSecondResolution(rebuildMenu());
		cacheMessageContent();
	}

	/**
	 * Keeps only the text of each reply, in the same order.
	 */
	private List<String> extractSmartReplies(List<SmartReply> smartReplies) {
		List<String> replies = new ArrayList<>();
		for (SmartReply reply : smartReplies) {
			replies.add(reply.getSmartReplyContent());
		}
		return replies;
	}

	/**
	 * With the folder chooser feature present and enabled in config, the chooser opens with the
	 * attach in an extra and the choice returns under GET_CLOUD_PATH_FOR_ONE_ATTACH; otherwise the
	 * dialog uses the default folder title.
	 */
	private void saveAttachToCloud(@NonNull Attach attach) {
		CloudFolderChooserFeature cloudFolderChooserFeature = Features.INSTANCE.getFeature(CloudFolderChooserFeature.class);
		boolean newCloudChooser = getConfiguration().getCloudConfig().isSaveFolderChooserEnabled();
		if (cloudFolderChooserFeature != null && newCloudChooser) {
			Intent intent = cloudFolderChooserFeature.createFolderChooserIntent(requireContext());
			intent.putExtra("EXTRA.HIDDEN.ATTACH", (Serializable) attach);
			startActivityForResult(intent, RequestCode.GET_CLOUD_PATH_FOR_ONE_ATTACH.id());
		} else {
			String title = getString(com.fly.app.mail.R.string.cloud_folder_to_save);
			showSaveAttachToCloudDialog(title, attach);
		}
	}

	/**
	 * Any RuntimeException from the WebView shows the inflate error; the flag change made before
	 * the failure is kept.
	 */
	private void toggleDarkTheme() {
		try {
			// mark that custom theme has began
			customThemeEnabled = true;

			// change mail theme and rebuild menu
			darkThemeEnabled = !darkThemeEnabled;
			webView.toggleDarkTheme(getContext(), getDarkThemeEnabled());
			rebuildMenu();
			MailAppDependencies.analytics(getContext()).toggleMailDarkMode(getDarkThemeEnabled(), getNightModeSetting());
		} catch (RuntimeException e) {
			log.e("Web view init error on toggle dark mode", e);
			showWebViewInflateError();
		}
	}

	/**
	 * True only with a header that has at least one coloured label; picks between the add and
	 * change label items.
	 */
	private boolean hasColoredLabels() {
		return headerInfo != null && !headerInfo.getColoredLabels().isEmpty();
	}

	/**
	 * Sets the flag through the view model for this mail or its thread, depending on
	 * createEditorFactory.
	 */
	private void markFlagged() {
		viewModel.markMessageOperation(createEditorFactory(), MarkOperation.FLAG_SET);
		analyticsHandler.trackThreadMessageAction("MarkFlag", isThreadEnabled(), getMailMessageId(), getAccount(), getHeaderInfo(), getMessageContent());
	}

	/**
	 * Same chooser choice as for one attachment; the result returns under
	 * GET_CLOUD_PATH_FOR_ATTACHES and is reported every time.
	 */
	private void saveAttachesToCloud() {
		CloudFolderChooserFeature cloudFolderChooserFeature = Features.INSTANCE.getFeature(CloudFolderChooserFeature.class);
		boolean newCloudChooser = getConfiguration().getCloudConfig().isSaveFolderChooserEnabled();
		if (cloudFolderChooserFeature != null && newCloudChooser) {
			Intent cloudFolderChoose = cloudFolderChooserFeature.createFolderChooserIntent(requireContext());
			startActivityForResult(cloudFolderChoose, RequestCode.GET_CLOUD_PATH_FOR_ATTACHES.id());
		} else {
			showSaveAllToCloudDialog(getString(com.fly.app.mail.R.string.cloud_folder_to_save));
		}
		MailAppDependencies.analytics(requireContext()).onSaveFileToCloud();
	}

	/**
	 * Looks for the marker attribute in the formatted body; when present, onMessageLoaded reports
	 * a fines URL view.
	 */
	private boolean hasReplacedSignature() {
		MailMessageContent messageContent = getMessageContent();
		return messageContent != null && messageContent.getFormattedBodyHtml().contains("mail-app-replaced-attr-sig");
	}

	/**
	 * Clears the unread flag through the view model.
	 */
	private void markAsRead() {
		viewModel.markMessageOperation(createEditorFactory(), MarkOperation.UNREAD_UNSET);
		analyticsHandler.trackThreadMessageAction("MarkRead", isThreadEnabled(), getMailMessageId(), getAccount(), getHeaderInfo(), getMessageContent());
	}

	/**
	 * Needs content and a context; all non-money attachments go to the downloads folder.
	 */
	private void saveAllAttachments() {
		if (messageContent == null) {
			return;
		}
		Context context = getContext();
		if (context == null) {
			return;
		}
		MailAppDependencies.analytics(getContext())
				.messageAttachAction("SaveAll_Msg");
		Uri fileFolder = DestinationToDownloads.resolveDownloadsUri(context);
		viewModel.showMessageForMultipleAttaches(getAllAttachments(), getHeaderInfo().getMailMessageId(), accountEmail, fileFolder);
	}

	/**
	 * A plate still held by another parent is detached first, since a view can have one parent.
	 * Failures are logged and reported with the lifecycle log, and false is returned.
	 */
	private boolean addPaymentPlate(@NotNull View plateView, ViewGroup container) {
		try {
			ViewParent parent = plateView.getParent();
			if (parent instanceof ViewGroup) {
				((ViewGroup) parent).removeView(plateView);
			}
			container.addView(plateView);
			return true;
		} catch (Exception e) {
			log.e("Unable to add payment plate", e);
			MailViewFragmentErrorTracker.reportAddPaymentPlateError(e, getContext(), lifecycleLogger.getEventLog());
		}
		return false;
	}

	/**
	 * A header that cannot be compared with the mail and has no several messages.
	 */
	private boolean isIncomparableSingleMessage() {
		return headerInfo != null
				&& !headerInfo.isComparableWithMailMessage()
				&& !headerInfo.hasMultipleMessages();
	}

	/**
	 * Clears the flag through the view model.
	 */
	private void markUnflagged() {
		viewModel.markMessageOperation(createEditorFactory(), MarkOperation.FLAG_UNSET);
		analyticsHandler.trackThreadMessageAction("MarkUnflag", isThreadEnabled(), getMailMessageId(), getAccount(), getHeaderInfo(), getMessageContent());
	}

	/**
	 * Saves into the directory repository through the view model, then records the action.
	 */
	private void saveAsPdf() {
		viewModel.saveAttachToDirectory(getMailMessageId(), getHeaderInfo().getFolderId(), DirectoryRepository.from(getAppContext()), new MailboxAccessChecker(getAppContext(), dataManager.getCurrentContext(), dataManager));
		analyticsHandler.trackThreadMessageAction("SaveAsPdf", isThreadEnabled(), getMailMessageId(), getAccount(), getHeaderInfo(), getMessageContent());
	}

	/**
	 * Rebuilds the gallery list in a fixed order: files, links, cloud, cloud stock, then converted
	 * money; all collections must be non-null.
	 */
	private void updateAttachList() {
		List infos = new ArrayList<>();
		infos.addAll(attaches);
		infos.addAll(attachLinks);
		infos.addAll(cloudAttaches);
		infos.addAll(cloudStockAttaches);
		infos.addAll(MoneyToViewModelConverter.convertAll(moneyAttaches));
		attachGallery.setAttachments(infos);
	}

	/**
	 * The attach dialog runs actions[which], so this order must match the dialog items: save to
	 * downloads, save as, share, open, save to cloud. The cloud action casts to Attach.
	 */
	private Runnable[] createAttachActions(final AttachInformation attachInformation) {
		return new Runnable[]{
				new Runnable() {
					@Override
					public void run() {
						Context context = getContext();
						if (context == null) {
							return;
						}
						Uri fileFolder = DestinationToDownloads.resolveDownloadsUri(context);
						viewModel.saveAttaches(Collections.singletonList(attachInformation), messageContent.getId(), accountEmail, fileFolder);
					}
				},
				new Runnable() {
					@Override
					public void run() {
						saveAsConfiguration.setAttachCallback(attachInformation);
						saveAttachFile(attachInformation.getFullName(), attachInformation.getContentType());
					}
				},
				new Runnable() {
					@Override
					public void run() {
						viewModel.shareAttach(Collections.singletonList(attachInformation), messageContent.getId(), messageContent.getFrom(), attachInformation.getContentType());
					}
				},
				new Runnable() {
					@Override
					public void run() {
						viewModel.openAttach(Collections.singletonList(attachInformation), messageContent.getId(), messageContent.getFrom());
					}
				},
				new Runnable() {
					@Override
					public void run() {
						saveAttachToCloud((Attach) attachInformation);
						MailAppDependencies.analytics(requireContext()).onSaveFileToCloud();
					}
				},
		};
	}

	/**
	 * Sets the unread flag through the view model.
	 */
	private void markAsUnread() {
		viewModel.markMessageOperation(createEditorFactory(), MarkOperation.UNREAD_SET);
		analyticsHandler.trackThreadMessageAction("MarkUnread", isThreadEnabled(), getMailMessageId(), getAccount(), getHeaderInfo(), getMessageContent());
	}

	/**
	 * A dialog already under "SAVE_ATTACH_TO_CLOUD" blocks a second one. The arguments are stored
	 * first so the retry snackbar can repeat this exact save.
	 */
	private void showSaveAttachToCloudDialog(@NonNull String folderTitle, @NonNull Attach attach) {
		final SaveToCloudBaseProgress progress = (SaveToCloudBaseProgress) getFragmentManager().findFragmentByTag("SAVE_ATTACH_TO_CLOUD");
		if (progress == null) {
			saveToCloudConfiguration.setAttachCloudArguments(folderTitle, attach);
			final ResultReceiverDialog progressDialog = SaveAllAttachToCloudProgress.newInstanceForAttach(getResources(), attach, folderTitle);
			progressDialog.setTargetFragmentWithCode(this, RequestCode.SAVE_TO_CLOUD);
			getFragmentManager().beginTransaction().add(progressDialog, "SAVE_ATTACH_TO_CLOUD").commitAllowingStateLoss();
		}
	}

	/**
	 * Needs a parsed meta contact and the read contacts permission; name and phone are added only
	 * when present. The result comes back under ADD_CONTACT.
	 */
	private void addContact2() {
		MetaContact metaContact = getMetaContact();
		if (metaContact != null) {
			if (!Permission.READ_CONTACTS.isGranted(getActivity())) {
				return;
			}
			Intent addContact = new Intent(Intent.ACTION_INSERT_OR_EDIT);
			addContact.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
			addContact.putExtra(ContactsContract.Intents.Insert.EMAIL, metaContact.getEmail());
			if (!TextUtils.isEmpty(metaContact.getName())) {
				addContact.putExtra(ContactsContract.Intents.Insert.NAME, metaContact.getName());
			}
			if (!TextUtils.isEmpty(metaContact.getTelephone())) {
				addContact.putExtra(ContactsContract.Intents.Insert.PHONE, metaContact.getTelephone());
			}
			addContact.putExtra("finishActivityOnSaveCompleted", true);

			startActivityForResult(addContact, RequestCode.ADD_CONTACT.id());
		}
	}

	/**
	 * When there are no ATTACHMENT-disposition files an error is shown instead. The shared tag
	 * prevents a second dialog, and the save-to-cloud action is reported in both cases.
	 */
	private void showSaveAllToCloudDialog(String folderTitle) {
		Collection<Attach> saveAll = messageContent.getAttachList(Attach.Disposition.ATTACHMENT);
		if (saveAll.isEmpty()) {
			String cannotSaveMessage = getResources().getQuantityString(com.fly.app.mail.R.plurals.save_to_cloud_unsupported_attachments, messageContent.getAttachCount());
			AppReporter
					.getInstance(getActivity())
					.createBuilder()
					.withMessage(cannotSaveMessage)
					.asError()
					.show();
		} else {
			final SaveToCloudBaseProgress progress = (SaveToCloudBaseProgress) getFragmentManager().findFragmentByTag("SAVE_ATTACH_TO_CLOUD");
			if (progress == null) {
				saveToCloudConfiguration.setCloudArguments(folderTitle);
				final ResultReceiverDialog progressDialog = SaveAllAttachToCloudProgress.newInstanceForContent(getResources(), messageContent, folderTitle);
				progressDialog.setTargetFragmentWithCode(this, RequestCode.SAVE_ATTACHMENTS_TO_CLOUD);
				getFragmentManager().beginTransaction().add(progressDialog, "SAVE_ATTACH_TO_CLOUD").commitAllowingStateLoss();
			}
		}
		MailAppDependencies.analytics(getContext())
				.messageAttachAction("SaveToCloud");
	}

	/**
	 * The host returns the top padding for the current scroll mode; true asks for scrolling, as at
	 * action mode start.
	 */
	private void updateContentPadding(boolean tryToMakeScroll) {
		if (attachmentsContainer != null && mailViewListener != null) {
			int topPadding = mailViewListener.onScrollStateChanged(tryToMakeScroll);
			attachmentsContainer.setPadding(attachmentsContainer.getPaddingLeft(), topPadding,
					attachmentsContainer.getPaddingRight(), attachmentsContainer.getPaddingRight());
			webView.requestLayout();
		}
	}

	/**
	 * Image menu: the link items come first, then the image items, all carrying the image URL.
	 */
	private void addImageMenuItems(WebViewMenu.Creator menu, String imageTitle, String imageUrl, int order) {
		addLinkMenuItems(menu, imageUrl, order);
		menu.setTitle(imageTitle);
		menu.addItem(com.fly.app.mail.R.id.action_image_save, com.fly.app.mail.R.string.action_image_save, imageUrl, order);
		menu.addItem(com.fly.app.mail.R.id.action_image_save_as, com.fly.app.mail.R.string.action_image_save_as, imageUrl, order);
		menu.addItem(com.fly.app.mail.R.id.action_image_share, com.fly.app.mail.R.string.action_image_share, imageUrl, order);
		menu.addItem(com.fly.app.mail.R.id.action_image_open, com.fly.app.mail.R.string.action_image_open, imageUrl, order);
	}

	/**
	 * Each status is sent with account and message id.
	 */
	private void reportTranslateStatus(String status) {
		MailAppDependencies.analytics(getAppContext()).onMailTranslateSectionStatus(status, getAccount(), getMailMessageId());
	}

	/**
	 * Checked shows the message as unread; the button is always enabled afterwards.
	 */
	private void setFavoriteChecked(boolean checked) {
		checkView.setChecked(checked);
		checkView.setEnabled(true);
	}

	/**
	 * For images that match the read-message pattern: open link plus the image items.
	 */
	private void addLinkAndImageMenuItems(WebViewMenu.Creator menu, String linkTitle, String linkUrl, int order) {
		menu.setTitle(linkTitle);
		menu.addItem(com.fly.app.mail.R.id.action_link_open, com.fly.app.mail.R.string.action_link_open, linkUrl, order);
		menu.addItem(com.fly.app.mail.R.id.action_image_save, com.fly.app.mail.R.string.action_image_save, linkUrl, order);
		menu.addItem(com.fly.app.mail.R.id.action_image_save_as, com.fly.app.mail.R.string.action_image_save_as, linkUrl, order);
		menu.addItem(com.fly.app.mail.R.id.action_image_share, com.fly.app.mail.R.string.action_image_share, linkUrl, order);
		menu.addItem(com.fly.app.mail.R.id.action_image_open, com.fly.app.mail.R.string.action_image_open, linkUrl, order);
	}

	/**
	 * Created once and placed first in the notice container; later calls find it by tag.
	 */
	private View getChangeCategoryNotice() {
		View notice = noticeContainer.findViewWithTag("CHANGE_CATEGORY_DLG");
		if (notice == null) {
			notice = LayoutInflater.from(getActivity()).inflate(com.fly.app.mail.R.layout.change_category_notice, noticeContainer, false);
			notice.setTag("CHANGE_CATEGORY_DLG");
			noticeContainer.addView(notice, 0);
		}
		return notice;
	}

	/**
	 * Reports to analytics when the block is null, then hides it and rebuilds the menu.
	 */
	private void hideAccessDenied() {
		if (accessDeniedBlock == null) {
			MailAppDependencies.analytics(getAppContext()).viewIsNull("mAccessDeniedBlock");
		}
		accessDeniedBlock.setVisibility(View.GONE);
		rebuildMenu();
	}

	/**
	 * Sent only when the evaluator does not abort after formatting.
	 */
	private void reportReadDuration(long durationMillis) {
		MessageReadDurationEvaluator readDurationEvaluator = new MessageReadDurationEvaluator();
		String readDuration = readDurationEvaluator.formatReadDuration(durationMillis);
		if (!readDurationEvaluator.abort()) {
			MailAppDependencies.analytics(getAppContext()).messageViewRead(readDuration);
		}
	}

	/**
	 * Without saved state, and without a custom choice, the system theme decides. With a saved
	 * custom choice, the saved dark flag wins and defaults to the system value when absent.
	 */
	private void restoreThemeState(Bundle savedInstanceState) {
		final boolean isInSystemDarkTheme = DarkThemeUtils.isContextDarkThemeActive(requireContext());

		if (savedInstanceState == null) {
			darkThemeEnabled = isInSystemDarkTheme;
			return;
		}

		customThemeEnabled = savedInstanceState.getBoolean("extra_custom_theme_in_mail", false);
		if (customThemeEnabled) {
			darkThemeEnabled = savedInstanceState.getBoolean("extra_dark_theme_in_mail", isInSystemDarkTheme);
		} else {
			darkThemeEnabled = isInSystemDarkTheme;
		}
	}

	/**
	 * Open, copy and share, all carrying the link URL.
	 */
	private void addLinkMenuItems(WebViewMenu.Creator menu, String linkUrl, int order) {
		menu.addItem(com.fly.app.mail.R.id.action_link_open, com.fly.app.mail.R.string.action_link_open, linkUrl, order);
		menu.addItem(com.fly.app.mail.R.id.action_link_copy, com.fly.app.mail.R.string.action_link_copy, linkUrl, order);
		menu.addItem(com.fly.app.mail.R.id.action_link_share, com.fly.app.mail.R.string.action_link_share, linkUrl, order);
	}

	/**
	 * Same once-per-mail rule as trackOpenFromPush, under the load key.
	 */
	private void trackLoadFromPush() {
		final MailMessageContent content = getMessageContent();
		if (content == null) {
			return;
		}
		String timeTrackerKey = PerformanceEvents.getLoadMailFromPush(content.getId());
		if (!TimeTracker.hasStartTime(timeTrackerKey)) {
			return;
		}
		AppMetricsTracker tracker = appMetricsTracker.get();
		if (tracker != null) {
			AppMetricsTrackerUtils.trackMailFromPush("load_mail_from_push", content, tracker, dataManager, getActivity());
		}
		TimeTracker.removeStartTime(timeTrackerKey);
	}

	/**
	 * Only the current page pushes its content to the data manager.
	 */
	public void cacheMessageContent() {
		if (isCurrentFragment() && messageContent != null) {
			dataManager.updateMailContent(messageContent);
		}
	}

	/**
	 * A letter view that is not bound yet is skipped. The bubbles are removed; a header view for
	 * the type is added, or the block hides when there is none.
	 */
	@Override
	public void showNoAddresses(@NotNull LetterViewType letterViewType) {
		LetterView letterView = letterViewType.getView(this);
		if (letterView == null) {
			return;
		}
		letterView.removeBubbles();
		View view = createLetterView(letterViewType);
		if (view != null) {
			letterView.addView(view, createWrapContentParams());
		} else {
			letterView.setVisibility(View.GONE);
		}
	}
    private ConstraintLayout rootConstraintLayout;
    private boolean addressesCollapsed;
    private View ccDivider;

    /**
     * Both listeners ask for a header password check with UI update, for the password and retry
     * buttons.
     */
    private final View.OnClickListener enterPasswordClickListener = v -> refreshMailView(true);

    /**
     * Applies at once whether resumed or not, unlike applyState.
     */
    protected void changeState(State state) {
        log.d("Apply state " + state + " this = " + this);
        this.state = state;
        state.apply(this);
    }
    private final View.OnClickListener firstClickListener = v -> refreshMailView(true);

    /**
     * Only a showing save-all dialog is updated. The name is ellipsized to the message view's
     * width and shown under the downloading text with the percentage.
     */
    @Override
    public void showAttachProgress(@NonNull String attachName, int percentProgress) {
        ProgressDialogFragment progressDialog = findSaveAllAttachesDialog();
        if (progressDialog != null && progressDialog.isDialogShowing()) {
            final TextView dayMessageView = progressDialog.getMessageView();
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

    /**
     * Reports only when the delegate was really reading.
     */
    public void restoreReadDurability() {
        if (readDurabilityDelegate.stopReading()) {
            trackAttachAction(readDurabilityDelegate.getElapsedTime());
        }
    }

    public void copyEmailToClipboard(String address) {
        new CopyToClipboardListener(
                com.fly.app.mail.R.string.clipboard_label_email,
                address,
                com.fly.app.mail.R.string.copied_to_clipboard_toast_email).copyAndNotify(getActivity());
    }

    /**
     * Decides ampMode, repaints the WebView background for the current theme and rebuilds the menu
     * before asking for LOADED_CONTENT_OK, which may wait in pendingState.
     */
    @Override
    public void showMailContent(MailMessageContent messageContent) {
        this.messageContent = messageContent;
        this.ampMode = getConfiguration().getAmpConfig().isEnabled()
                && this.messageContent != null
                && !TextUtils.isEmpty(this.messageContent.getAmpBody());
        if (webView != null) {
            webView.initBackground(getContext(), getDarkThemeEnabled());
        }
        rebuildMenu();
        applyState(State.LOADED_CONTENT_OK);
    }

    /**
     * Null when there is no payments meta or it fails to parse.
     */
    @Override
    public @Nullable String getMerchantId() {
        MailPaymentsMeta mailPaymentsMeta = getMailPaymentsMeta();
        return mailPaymentsMeta != null ? mailPaymentsMeta.getMerchantId() : null;
    }

    /**
     * Rebinds the To and Cc views; with content, the addresses load and each top divider shows
     * only when its field is non-empty.
     */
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
            if (toTopDivider == null) {
                MailAppDependencies.analytics(getAppContext()).viewIsNull("mToAddrBlockDivider");
            }
            toTopDivider.setVisibility(TextUtils.isEmpty(messageContent.getTo()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The resource string is the format and the messages its arguments; the result is sent, not
     * shown.
     */
    public void logFormattedError(int format, @NotNull String... messages) {
        String finalMessage = String.format(getResources().getString(format), messages);
        AppReporter.getInstance(requireContext()).createBuilder()
                .withMessage(finalMessage)
                .send();
    }

    /**
     * evaluate returns the policy name and requests abort when the first value is true, so callers
     * skip sending.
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

    /**
     * True when there is no smart reply footer, attachPending is set, a meta contact exists and an
     * app can add contacts.
     */
    public boolean isSmartReplyReady() {
        return shouldHideReply() && attachPending && (getMetaContact() != null) && canAddContact();
    }

    /**
     * Needs content that supports smart replies, and the feature or a deep link forcing it for
     * this message.
     */
    public boolean shouldShowSmartReply() {
        return messageContent != null && messageContent.isSmartReply() &&
                (dataManager.hasFeature(MailFeature.smartReply, getAppContext()) || isSmartReplyForced());
    }

    /**
     * Empty attachments and a detached fragment are ignored; otherwise the download starts and is
     * reported.
     */
    @Override
    public void onAttachLongClicked(int position) {
        AttachInformation attach = (AttachInformation) attachGallery.getAttachmentAt(position);
        if (isAdded() && attach != null && !attach.isEmpty()) {
            viewModel.downloadAttach(attach);
            MailAppDependencies.analytics(getContext()).onAttachPreviewFromMailLongClicked(getMailMessageId(), getAccount());
        }
    }

    /**
     * Dispatches the chosen context menu item. Email items extract the address again through
     * getLinkTarget. Image open and share lead to downloadAttach and saveAttachToDisk; image save
     * needs a context and returns false without one. Link open reads a fresh hit-test type.
     * Unknown ids return false.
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

    /**
     * Switches straight to LOAD_ERROR, without waiting for resume.
     */
    @Override
    public void onProgressChanged(boolean areAttachmentsLoaded) {
        this.areAttachmentsLoaded = areAttachmentsLoaded;
        changeState(State.LOAD_ERROR);
    }

    /**
     * The analytics provider gets the same listener so both report to one place.
     */
    public void setAnalyticsEventListener(AnalyticsEventListener analyticsEventListener) {
        this.analyticsEventListener = analyticsEventListener;
        analyticsProvider.setListener(analyticsEventListener);
    }

    /**
     * Runs pending child transactions first so just-added promos are found. True only when
     * attached and neither promo fragment is present.
     */
    @Override
    public boolean isPromoted() {
        if (isAdded()) {
            FragmentManager fm = getChildFragmentManager();
            fm.executePendingTransactions();
            Fragment fullscreenPromo = fm.findFragmentByTag("FRAGMENT_FULLSCREEN_PROMO_TAG");
            Fragment unifiedPromoWithDialogs = fm.findFragmentByTag("dialog_promote_feature");
            return fullscreenPromo == null && unifiedPromoWithDialogs == null;
        }
        return false;
    }

    /**
     * Returns the header's ML event meta, or null without a header.
     */
    @Override
    public @Nullable String getSenderName() {
        return headerInfo != null ? headerInfo.getEventMLMeta() : null;
    }

    /**
     * The divider and the coloured labels' bottom space follow the expanded address block.
     */
    @Override
    public void onVisibilityChanged(boolean expanded) {
        contentDivider.setContentVisible(expanded);
        if (coloredLabelsSections != null) {
            coloredLabelsSections.updateBottomSpace(expanded);
        }
    }

    /**
     * The loader is destroyed so it does not deliver again, and the loaded text is sent as a
     * report with logs.
     */
    @Override
    public void onLoadFinished(Loader<String> loader, String data) {
        getLoaderManager().destroyLoader(loader.getId());
        AppReporter.getInstance(getContext()).createBuilder()
                .withMessage(data)
                .withLogs()
                .send();
    }

    /**
     * Transaction and meta thread categories show when PLATE is among the hidden view types; no
     * category shows when PLATE is among the visible ones.
     */
    @Override
    public boolean canShowCategory() {
        Configuration.CategoryChangeBehavior categoryChangeBehavior = ConfigurationRepository.from(getAppContext())
                .getConfiguration()
                .getCategoryChangeBehavior();
        if (isChangeCategoryAvailable()) {
            switch (getCategoryViewModel().getType()) {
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

    /**
     * Reads the first address, so the list must not be empty. A changed collapsed flag rebuilds
     * the menu; otherwise the current resolution goes to the promo manager.
     */
    @Override
    public void showFromAddresses(@NonNull List<AddressViewModel> addresses) {
        boolean addressesCollapsed = addresses.get(0).isMuted();
        if (updateCollapsed(addressesCollapsed)) {
            toolbarPromoManager.onFirstResolution(rebuildMenu());
        } else {
            toolbarPromoManager.onFirstResolution(resolution);
        }
    }

    /**
     * Clears the push notification of this message for its account.
     */
    public void clearMailNotification() {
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
    public FragmentManager getChildFragmentManagerOrNull() {
        return isAdded() ? getChildFragmentManager() : null;
    }

    /**
     * Clears only when the host's onLinkHandled reports true for this message id.
     */
    protected void clearNotificationIfNeeded() {
        String mailMessageId = headerInfo == null ? null : headerInfo.getMailMessageId();
        if (mailMessageId != null) {
            if (mailViewListener != null && mailViewListener.onLinkHandled(mailMessageId)) {
                clearMailNotification();
            }
        }
    }

    /**
     * Acts only on unread mail: the button is unchecked first, then the view model marks it read.
     */
    public void markMessageAsRead() {
        if (headerInfo.isNew()) {
            setFavoriteChecked(false);
            viewModel.markMessageOperation(createEditorFactory(), MarkOperation.UNREAD_UNSET);
        }
    }

    /**
     * Milliseconds become whole seconds: 5000 gives "5" and 5999 gives "5".
     */
    public @Nullable String getTimestampSeconds() {
        return headerInfo != null ? String.valueOf(headerInfo.getTime() / 1000L) : null;
    }

    /**
     * Initial scale 1 with a wide viewport and overview mode shows the whole mail width; zoom
     * works by gesture with hidden controls, and nothing is cached.
     */
    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    public void configureWebView(WebView webView) {
        webView.setVerticalScrollBarEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setLongClickable(true);
        webView.setInitialScale(1);

        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
    }

    /**
     * Adds the plate to the payment container and shows the container only when adding worked.
     */
    @Override
    public void detachPlate(@NotNull View footerView) {
        if (addPaymentPlate(footerView, contentContainer)) {
            contentContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The DOM trace ends when the height arrives; reading time starts counting even without a
     * container.
     */
    @Override
    public void onMessageHeightComputed(int contentHeight) {
        if (messageContainer != null) {
            PerformanceMonitor.getInstance(getAppContext()).getDomLoadedTrace().stop();
            messageContainer.setContentHeight(contentHeight);
        }
        readDurabilityDelegate.onForeground();
    }

    /**
     * The first call marks the height as reported and renders the body; every call tracks scroll
     * events.
     */
    public void updateContentHeight() {
        if (!contentHeightReported) {
            contentHeightReported = true;
            renderBody();
        }
        if (messageContainer != null) {
            trackScrollEvents(messageContainer.getContentHeight());
        }
    }

    /**
     * Only a showing save-all dialog is dismissed, allowing state loss.
     */
    @Override
    public void hideProgress() {
        ProgressDialogFragment progressDialog = findSaveAllAttachesDialog();
        if (progressDialog != null && progressDialog.isDialogShowing()) {
            progressDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Opens when the file is already on disk or the storage can take it; otherwise a storage
     * dialog appears.
     */
    public void openAttach(AttachInformation attach, int position) {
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

    /**
     * Moves the progress bar under the show-images line, shows the prompt and stops the WebView
     * from loading images from the network.
     */
    @Override
    public void showImages() {
        if (loadingView != null) {
            ConstraintSet consts = new ConstraintSet();
            consts.clone(rootConstraintLayout);
            consts.connect(com.vk.search.R.id.progress_bar, ConstraintSet.TOP,
                    com.vk.superapp.R.id.line, ConstraintSet.BOTTOM);
            consts.applyTo(rootConstraintLayout);
            loadingView.setVisibility(View.VISIBLE);
        }
        if (webView != null) {
            webView.getSettings().setLoadsImagesAutomatically(false);
            webView.getSettings().setBlockNetworkImage(true);
        }
        final LoadingPolicyEvaluator evaluator = new LoadingPolicyEvaluator(getLoadingPolicyInfo());
        String lpAsString = evaluator.evaluate(null);
        if (!evaluator.abort()) {
            MailAppDependencies.analytics(getContext()).showImagesBtnVisible(lpAsString);
        }
    }

    /**
     * The task is cancelable from the dialog; the tag matches findSaveAllAttachesDialog.
     */
    @Override
    public void showCancelableProgress(@NotNull int message, @NotNull Cancelable task,
                                          int maxProgress) {
        final ProgressCancelableDialog f = SaveAttachesDialog.newInstance(getString(message), maxProgress);
        f.setCancelableTask(task);
        f.setTargetFragment(this, RequestCode.PROGRESS.id());
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(f, "save_all_attaches_dialog")
                .commitAllowingStateLoss();
    }

    /**
     * Only the From row gets a trailing view, the toggle footer view.
     */
    @Nullable
    protected View getAddressView(@NonNull LetterViewType type) {
        if (type.equals(LetterViewType.FROM)) {
            return getFooterView();
        }
        return null;
    }

    /**
     * An empty list leaves the footer unchanged. Otherwise the delegate is created before the
     * view, since the adapter uses it; the footer is rebuilt with new padding.
     */
    @Override
    public void onSmartRepliesLoaded(@NotNull String mailMessageId, @NotNull SmartReplyInfo smartReplyInfo,
                                 @NotNull String emailAddress) {
        List<SmartReply> smartReplies = smartReplyInfo.getReplies();
        if (smartReplies.size() > 0) {
            defaultSmartReply = smartReplies.get(0).isDefault();
            smartReplyDelegate = new SmartReplyActionDelegate<>(this, getHeaderInfo());
            View smartReplyView = createSmartReplyView(extractSmartReplies(smartReplies));
            footerConfiguration.addComponent(smartReplyView, FooterSections.SMART_REPLY);
            trackSmartReplyOpened();
            footerConfiguration.setBottomPadding(getBottomAdsPadding());
            messageContainer.setFooter(footerConfiguration.getContainer());
            smartReplyDelegate.setProfile(emailAddress);
            smartReplyDelegate.setSmartReplyParams(isSmartReplyStage(), isSmartReplyActive());
        }
    }

    /**
     * The body is laid out again so the new quote state takes effect.
     */
    @Override
    public void onQuotesExpandedChanged(boolean enabled) {
        webView.requestLayout();
        MailAppDependencies.analytics(getAppContext()).messageViewSquashButtonClicked(enabled);
    }

    /**
     * Opens search with a from-search query and no transition animation.
     */
    public void openSearchByFrom(String from) {
        startActivity(new Intent(getActivity(), SearchActivity.class)
                .putExtra("extra_search_query", (Parcelable) MailboxSearch.createSearchForFrom(from))
                .putExtra("extra_search_type", SearchMailsFragment.SearchType.FROM.toString())
                .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
    }
    private View categoryBlockView;
    private AbstractPlateDelegate footerPlateDelegate;
    private AbstractPlateDelegate fastReplyPlateDelegate;
    private AbstractPlateDelegate plateDelegate;
    private final MailContentDivider contentDividerView = new MailContentDivider();
    private View contentContainer2;
    private View toggleView;

    /**
     * Stores the header, updates footer and mutation, refreshes buttons when they exist, the
     * category notice when it is visible and the reminder time when set. The plate presenters
     * pause and the menu is rebuilt; any exception is logged and reported.
     */
    @Override
    public void showHeaderInfo(@NonNull HeaderInfo headerInfo) {
        try {
            this.headerInfo = headerInfo;
            log.i(String.format("Updating header info %s", headerInfo.getMailMessageId()));
            updateFooter();
            state.applyMutation(this);

            if (checkView != null && checkableImage != null) {
                setActionButtonsEnabled(this.headerInfo.isComparableWithMailMessage());
                updateMarkAsImportantState();
                setFavoriteChecked(this.headerInfo.isNew());
                setCheckedState(this.headerInfo.isFlagged());
            }
            if (isChangeCategoryDialogVisible()) {
                showCategory();
            }
            if (letterReminderDelegate.isReminderAvailable() && headerInfo.getReminderTime() != -1L) {
                letterReminderDelegate.applyRemindTime(headerInfo.getReminderTime());
            }
            firstPlateDelegate.pausePresenter();
            footerPlateDelegate.pausePresenter();
            fastReplyPlateDelegate.pausePresenter();
            fourthPlateDelegate.pausePresenter();
            plateDelegate.pausePresenter();
            toolbarPromoManager.onThirdResolution(rebuildMenu());
        } catch (Exception e) {
            log.e("Error while updating header info", e);
            MailViewFragmentErrorTracker.reportHeaderUpdateError(e, getAppContext(), lifecycleLogger.getEventLog());
        }
    }

    /**
     * Push tracking and traces run here; scroll registry listeners are invalidated so they
     * recompute with the new content.
     */
    @Override
    public void onMessageLoaded(int contentHeight) {
        trackOpenFromPush();
        trackLoadFromPush();
        if (messageContainer != null) {
            trackScrollEvents(messageContainer.getContentHeight());
            scrollRegistry.invalidate(messageContainer);
            PerformanceMonitor performanceMonitor = PerformanceMonitor.getInstance(getAppContext());
            performanceMonitor.getNewMessageTrace().stop();
            performanceMonitor.getOpenMailByPushTrace().stop();
            performanceMonitor.getRenderHtmlTrace().stop();
            if (hasReplacedSignature()) {
                reportFinesUrlView();
            }
        }
        MailAppDependencies.analytics(getAppContext()).messageViewEvent(hasHtmlThumbnail());
    }

    /**
     * Inflates the container and its header and wires the WebView, buttons and address blocks.
     * headerInfo must be set, since its id tags the root view.
     */
    @Override
    public View createContentView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        log.d(System.currentTimeMillis() + " onCreateView start");
        View rootView = inflater.inflate(getMessageContainerLayout(), container, false);
        rootView.setTag(R.id.tag_item_id, Long.valueOf(headerInfo.getMailMessageId().hashCode()));

        attachmentsContainer = (ViewGroup) inflater.inflate(R.layout.mailview_header, null);
        noticeContainer = attachmentsContainer.findViewById(R.id.notice_container);
        contentContainer = attachmentsContainer.findViewById(R.id.payment_plate_container);
        footerView = toggleView = inflater.inflate(R.layout.mailview_toggle_view, null);

        messageContainer = rootView.findViewById(R.id.mailbox_mailmessage_content_view);
        messageContainer.setScrollListener(scrollRegistry::onScrolled);
        messageContainer.setNeedDrawBody(true);

        loadingView = attachmentsContainer.findViewById(R.id.show_images_layout);
        // A null layout is reported, yet the next line still uses it.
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
        webView.addJavascriptInterface(new MessageRenderJsBridge(this), "MessageRenderJsBridge");
        webView.addJavascriptInterface(new SubmitHandlerJsBridge(this, getAppContext()), "SubmitHandlerJsBridge");
        webView.addActionModeListener(this);
        // Besides this fragment, the host activity also hears text selection action modes when it
        // implements the listener.
        Optional<MailWebView.ActionModeListener> host = getActivity() instanceof MailWebView.ActionModeListener
                ? Optional.of((MailWebView.ActionModeListener) getActivity())
                : Optional.empty();
        host.ifPresent(webView::addActionModeListener);
        // Kept invisible until showMailBody makes it visible.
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

        // The toggle stays disabled until LOADED_CONTENT_OK enables it.
        toggleButton.setEnabled(false);
        updateToggleWidth();
        actionsContainer = attachmentsContainer.findViewById(R.id.from_to_layout);
        inflater.inflate(getHeaderFromToLayout(), actionsContainer, true);

        fromAddrBlockContainer = (RelativeLayout) actionsContainer.findViewById(R.id.from_addr_block_container);

        ensureHiddenBlock();
        bindFromAddrBlock();
        bindToAddrBlock();
        bindCcAddrBlock();
        bindHeader(headerInfo);
        attachGallery.initView(attachmentsContainer, ViewModelObtainerKt.viewModelObtainer(this));

        messageContainer.addViewToProceedClicks(attachGallery.getStatusView());

        // An existing print loader, for example after recreation, is reconnected to this fragment.
        if (isContentLoaderStarted()) {
            initContentLoader();
        }

        log.d(System.currentTimeMillis() + " onCreateView finish");
        // While the view is built the fragment is not resumed, so the new state goes to
        // pendingState and onResume applies it.
        if (state == State.INITIALIZATION_STARTED) {
            applyState(State.INITIALIZATION_FINISHED);
        }

        // Created after bindHeader; updateFooter must not run before this point.
        footerConfiguration = new MailFooterConfiguration<>(requireActivity(), this);
        scrollRegistry.register(ScrollRegistry.Position.MESSAGE_SHOWED, new MessageViewedAnalyticsScrollListener());
        contentDividerView.bindView(rootView);

        coloredLabelsSections.onCreateView(attachmentsContainer);
        translateSection.bindViews(rootView);
        return rootView;
    }

    /**
     * Long messages last 2750 ms, short ones 1500 ms.
     */
    @Override
    public void showSnackbar(@NonNull String message, boolean isLong) {
        showSnackbar(new SnackbarParams()
                .setMessage(message)
                .setDuration(isLong ? 2750 : 1500));
    }

    @Override
    public void onSubmitPrevented() {
        log.d("onSubmitClick");
        showSubmitFormNotSupportedDialog();
    }

    /**
     * Each file becomes a content URI from the file provider, shared together through a chooser.
     */
    @Override
    public void shareFiles(@NonNull List<? extends File> files) {
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("*/*");
        final ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            uris.add(MailFileProvider.getUri(getAppContext(), file));
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        startActivity(Intent.createChooser(intent, ""));
    }

    /**
     * Opens the compose screen in redirect mode with this mail's parameters.
     */
    public void redirectMessage() {
        Intent intent = WriteActivity.createIntentForResource(getContext(), R.string.action_redirect);
        intent.putExtra("extra_new_mail_params", (Parcelable) buildNewMailParameters());
        startActivity(intent);
        analyticsHandler.trackThreadMessageAction("Redirect", isThreadEnabled(), getMailMessageId(), getAccount(), getHeaderInfo(), getMessageContent());
    }

    /**
     * Returns the header's ICS event meta, or null without a header.
     */
    @Nullable
    @Override
    public String getSenderEmail() {
        return headerInfo != null ? headerInfo.getEventICSMeta() : null;
    }

    /**
     * Looks only into this fragment's view and only while it is the current page; otherwise null.
     */
    @Nullable
    @Override
    public View findViewById(int id) {
        if (isCurrentFragment() && getView() != null) {
            return getView().findViewById(id);
        }
        return null;
    }

    /**
     * A letter view that is not bound yet is skipped; old bubbles are replaced by one bubble per
     * address, each prepared for accessibility.
     */
    @Override
    public void showAddresses(@NonNull LetterViewType type, @NonNull List<AddressViewModel> addresses) {
        LetterView userMailCard = type.getView(this);
        if (userMailCard == null) {
            return;
        }
        userMailCard.removeBubbles();
        for (AddressViewModel bubbleViewModel : addresses) {
            View bubbleView = createBubbleView(bubbleViewModel);
            accessibilityDelegate.prepareBubble(bubbleView, type, bubbleViewModel);
            userMailCard.addView(bubbleView, createWrapContentParams());
        }
    }

    /**
     * The pending state is cleared first so onResume cannot replace the error state.
     */
    @Override
    protected void handleViewCreateFailure() {
        super.handleViewCreateFailure();
        pendingState = null;
        applyState(State.INITIALIZATION_ERROR);
    }

    /**
     * Prints the given content through MessagePrinter on the host activity.
     */
    @Override
    public void printMessage(@NonNull MailMessageContent content) {
        new MessagePrinter(getContext(), content).print2(getActivity());
    }

    /**
     * Removes each dialog this screen may have left, by tag, synchronously.
     */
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

    /**
     * Opens a downloading progress dialog under "save_image_progress"; showContent removes it.
     */
    @Override
    public void clearContent() {
        Fragment progressDialog = ProgressDialogFragment.newInstance(getResources().getString(R.string.downloading));
        progressDialog.setTargetFragment(this, RequestCode.PROGRESS.id());
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(progressDialog, "save_image_progress")
                .commitAllowingStateLoss();
    }

    /**
     * Ignored before the toggle button exists.
     */
    @Override
    public void setAddressesDetailChecked(boolean checked) {
        if (toggleButton == null) {
            return;
        }
        toggleButton.setChecked(checked);
    }

    /**
     * Updates the mute status and reports the menu as the source.
     */
    public void onContactNotificationAction(String email, boolean muted) {
        viewModel.updateCheckMuteStatus(email, muted);
        MailAppDependencies.analytics(getContext()).contactNotificationAction("menu", muted);
    }

    /**
     * Dismissed only once; the field is cleared afterwards.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Without a header nothing loads and only a log line is written.
     */
    public void observeHeaderInfo() {
        if (headerInfo != null) {
            viewModel.loadHeaderInfo(headerInfo);
        } else {
            log.d("Mail header cannot be observed because it's null");
        }
    }

    /**
     * Adds the latest delta to the current scroll before sending, and stays registered after each
     * event.
     */
    private class MessageViewedAnalyticsScrollListener implements ScrollRegistry.OnScrollListener {
        @Override
        public ScrollRegistry.ListenerState onScrolled(MailMessageContainer container, int dx, int dy) {
            if (analyticsEventListener != null) {
                int scrollY = messageContainer.getScrollContainerY() + dy;
                int maxScrollContainerY = container.getMaxScrollContainerY();
                sendScrollAnalyticEvents(scrollY, maxScrollContainerY);
            }
            return ScrollRegistry.ListenerState.LISTENING;
        }
    }

    /**
     * Binds the letter view if needed; when it is still null the failure is reported with
     * lifecycle details and nothing is drawn. The label is reused or inflated, and a Space fills
     * the trailing slot when there is no address view.
     */
    @Override
    public void setAddressesVisible(@NotNull LetterViewType viewType, boolean isNeedToShowAddress) {
        viewType.initView(this);
        LetterView viewToAttachTo = viewType.getView(this);
        if (viewToAttachTo == null) {
            MailViewFragmentErrorTracker.reportNullLetterViewAfterInit(getContext(),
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
        if (label == null) {
            label = LayoutInflater.from(getActivity()).inflate(R.layout.mailview_header_to_label, null);
        }
        label.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        ((TextView) label.findViewById(R.id.label)).setText(viewType.getLabelRes());

        View emailView = getAddressView(viewType);
        if (emailView == null) {
            emailView = new Space(getActivity());
        }
        viewToAttachTo.setLeadingAndTrailing(label, emailView);
        viewToAttachTo.setVisibility(View.VISIBLE);
    }

    /**
     * Adds two JavaScript bridges, events and AMP, before the content loads. Sender and recipient
     * come from content, falling back to the account email and an empty string. Mixed content is
     * allowed for AMP.
     */
    @Override
    public void showAmpContent(@NonNull String rewritedContent, @NonNull String originalContent) {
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
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        renderMessageContent(originalContent);
    }

    /**
     * Without the WRITE grant an error is shown. Otherwise a reply without a smart reply is
     * reported when the footer offered one, and the compose screen opens.
     */
    public void reply() {
        if (!hasFolderGrant(GrantsEnum.WRITE)) {
            showDisableNotificationError();
        } else {
            if (isSmartReplyFooterShown()) {
                reportReplyWithoutSmartReply(wasSmartReplyShown(), isSmartReplyActive());
            }
            Intent intent = WriteActivity.createIntentForResource(getContext(), R.string.action_reply);
            intent.putExtra("reply_all", false);
            intent.putExtra("extra_smart_reply_params", (Parcelable) buildSmartReplyParams(false));
            intent.putExtra("extra_new_mail_params", (Parcelable) buildNewMailParameters());
            startActivity(intent);
            analyticsHandler.trackThreadMessageAction("Reply", isThreadEnabled(), getMailMessageId(), getAccount(), getHeaderInfo(), getMessageContent());
        }
    }

    @Override
    public void onCopyEmail(String email) {
        copyEmailToClipboard(email);
    }

    @Override
    public void onSearchMails(String email) {
        openSearchByFrom(email);
    }

    @Override
    public void onMuteAddress(String email, boolean mute) {
        trackContactNotification(email, mute);
    }

    /** A new mail to the address, written as with the share-by-email action. */
    @Override
    public void onSendMail(String rfc822Token) {
        shareByEmail(rfc822Token);
    }

    /**
     * Opens the sharing activity with the address as the only recipient.
     */
    public void shareByEmail(String itemId) {
        startActivity(WriteActivity.createIntentForAction(getContext(), Intent.ACTION_SEND)
                .setClass(getActivity(), SharingActivity.class)
                .addCategory(Intent.CATEGORY_DEFAULT)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_EMAIL, new String[]{itemId}));
    }

    /**
     * A toast appears only when the storage permission can no longer be requested.
     */
    public void warnStoragePermission() {
        if (Permission.WRITE_EXTERNAL_STORAGE.cannotBeRequested(getActivity())) {
            Toast.makeText(getContext(), getString(R.string.permission_external_storage_attach), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reply-all is offered only when the loaded message has recipients besides the sender to
     * answer; false while the content is not loaded.
     */
    public boolean hasReplyAllAction() {
        MailMessageContent content = getMessageContent();
        return content != null && content.canReplyAll();
    }

    /**
     * Same flow as reply, but with reply_all true and the current folder as previous_folder.
     */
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

    /**
     * Takes the first entry of the header's payments meta; a JSON error is logged and gives null.
     */
    @Nullable
    @Override
    public MailPaymentsMeta getMailPaymentsMeta() {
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

    /**
     * Nothing happens without a WebView.
     */
    public void finishActionMode() {
        if (webView != null) {
            webView.finishActionMode();
        }
    }

	/**
	 * The activity check keeps the toggle from running on a detached fragment.
	 */
	private final class ToggleFlagUnflagListener implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			Activity activity = getActivity();
			if (activity != null) {
				toggleImportantFlag();
			}
		}

	}

	/**
	 * Toggles read state only while attached to an activity.
	 */
	private final class ReadUnreadAction implements android.view.View.OnClickListener {
		@Override
		public void onClick(View v) {
			Activity activity = getActivity();
			if (activity != null) {
				toggleReadState();
			}
		}
	}

    private PhishingViewDelegate phishingDelegate;

    /**
     * With the permission granted the contact screen opens; otherwise the permission is requested
     * and onRequestPermissionsResult calls this again. The click is reported either way.
     */
    public void addContact() {
        Permission permission = Permission.READ_CONTACTS;
        if (permission.isGranted(getActivity())) {
            addContact2();
        } else {
            permissionListener.onPermissionRequested(permission);
        }
        MailAppDependencies.analytics(getContext()).addContactDialogueAction("AddClick");
    }

    /**
     * Shown whenever a folder grant refuses an action.
     */
    public void showDisableNotificationError() {
        AppReporter.getInstance(getAppContext()).createBuilder().withMessage(R.string.disable_action_notification).show();
    }

    /**
     * Prefers a header built from content, falling back to the stored header.
     */
    public void refreshHeader() {
        MailMessageContent content = this.messageContent;
        showFromAddress(content != null ? buildHeaderInfo(content) : headerInfo);
        ensureHiddenBlock();
    }

    /**
     * Without the FORWARD grant an error is shown and nothing opens.
     */
    public void forward() {
        if (!hasFolderGrant(GrantsEnum.FORWARD)) {
            showDisableNotificationError();
            return;
        }
        Intent intent = WriteActivity.createIntentForResource(getContext(), R.string.action_forward);
        intent.putExtra("extra_new_mail_params", (Parcelable) buildNewMailParameters());
        startActivity(intent);
        analyticsHandler.trackThreadMessageAction("Forward", isThreadEnabled(), getMailMessageId(), getAccount(), getHeaderInfo(), getMessageContent());
    }

    /**
     * The dialog item at position which runs actions[which], so the item list must follow
     * createAttachActions' order.
     */
    @Override
    public void showAttachDialog(@NonNull List<? extends AttachDialogItem> items, AttachInformation attach) {
        List<String> titles = new ArrayList<>();
        for (AttachDialogItem item : items) {
            titles.add(item.getItemTitle(getContext()));
        }
        Runnable[] actions = createAttachActions(attach);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(attach.getFullName());
        builder.setItems(titles.toArray(new String[titles.size()]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                actions[which].run();
            }
        });
        builder.show();
    }

    /**
     * Names the folder in the message when it can be found; otherwise the generic text is used.
     */
    protected String getProtectedFolderMessage() {
        long folderId = getHeaderInfo().getFolderId();
        FoldersManager manager = dataManager.getFoldersManager();
        String folderName = null;

        ContextualMailBoxFolder folder = manager.getFolderById(new AccessCallBackHolder(getAccessibilityErrorDelegate(), null), folderId);

        if (folder != null) {
            folderName = folder.getName(getActivity());
        }

        return folderName == null
                ? getString(R.string.message_in_protected_folder)
                : getString(R.string.message_in_protected_folder_template, folderName);
    }

    /**
     * Remembers that the phishing warning was closed for this message, then redraws the header so
     * the sender bubble loses its warning.
     */
    @Override
    public void onMarkedNotSpam() {
        PhishingProvider.markClosed(getContext(), headerInfo.getMailMessageId());
        refreshHeader();
    }

    /**
     * Reuses one footer object for this fragment and binds new data each time.
     */
    @Override
    public MailFooter createFooter(MailInfo mailInfo, View.OnClickListener onReplyClickListener) {
        if (mailFooter == null) {
            mailFooter = new MailFooter(getContext());
        }
        mailFooter.bind(mailInfo, onReplyClickListener);
        return mailFooter;
    }

    /**
     * Removes the plate and hides the container once it is empty.
     */
    @Override
    public void attachPlate(@NotNull View view) {
        contentContainer.removeView(view);
        if (contentContainer.getChildCount() == 0) {
            contentContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the money list, then rebuilds the gallery list with everything else.
     */
    @Override
    public void showAttachMoney(@NotNull Collection<? extends AttachMoney> money) {
        setAttachMoneys(new ArrayList<AttachMoney>(money));
        updateAttachList();
    }

    /**
     * The host must handle the message's link, and the fragment must be resumed and the current
     * page.
     */
    public boolean isReadyToRender() {
        return mailViewListener.onLinkHandled(headerInfo.getMailMessageId()) && isResumed() && isCurrentFragment();
    }

    /**
     * Opens the gallery at the tapped position when attached and reports it.
     */
    @Override
    public void onAttachClicked(int position) {
        if (isAdded()) {
            openAttachGallery((AttachInformation) attachGallery.getAttachmentAt(position), position);
            MailAppDependencies.analytics(getContext()).onAttachPreviewFromMailClicked(getMailMessageId(), getAccount());
        }
    }

    /**
     * Keeps the view in the middle third of the screen. With a height of 1800 the borders are 600
     * and 1200: a view at 300 scrolls by -300, one at 1500 by 300. Views outside the container are
     * left alone.
     */
    public void scrollToViewIfHidden(@NonNull View view) {
        if (isDescendantOf(view, getMessageContainer())) {
            int[] views = new int[2];
            view.getLocationOnScreen(views);
            int viewPositionOnScreen = views[1];
            int heightOnPixels = getAppContext().getResources().getDisplayMetrics().heightPixels;
            int borderOne = heightOnPixels / 3;
            int borderTwo = borderOne * 2;
            if (viewPositionOnScreen < borderOne) {
                getMessageContainer().scrollBy(0, viewPositionOnScreen - borderOne);
            } else if (viewPositionOnScreen > borderTwo) {
                getMessageContainer().scrollBy(0, viewPositionOnScreen - borderTwo);
            }
        }
    }

    /**
     * The print view is kept in a field; its client calls startPrint once the page finishes.
     */
    public void printMailContent(@Nullable MailMessageContent mailMessageContent) {
        if (mailMessageContent != null) {
            PdfPrinter printer = new PdfPrinter(getAppContext(), mailMessageContent);
            pdfPrintView = printer.loadPrintView(pdfPrintWebViewClient);
        }
    }

    /**
     * The result comes back under MOVE_DIALOG; the folder owner, current folder and a constant go
     * into the dialog.
     */
    public void showMoveToFolderDialog() {
        ResultReceiverDialog dialog = FolderSelectDialog.createDialog(R.string.action_move_to_folder,
                createEditorFactory(),
                createUndoListenerFabric(),
                new MailsUndoStringProvider(1),
                new WaitForActionDialogComplereFactory(),
                FolderGrantsManager.getFolderOwner(getHeaderInfo().getFolderId()),
                getHeaderInfo().getFolderId(), 500014L);
        dialog.setRequestCode(RequestCode.MOVE_DIALOG);
        getFragmentManager().beginTransaction().add(dialog,
                "FOLDER_SELECTION_DIALOG").commitAllowingStateLoss();
        analyticsHandler.trackThreadMessageAction("Move", isThreadEnabled(), getMailMessageId(), getAccount(), getHeaderInfo(), getMessageContent());
    }

    /**
     * The argument is the target checked state. A visible block hides when false, a hidden block
     * shows when true, otherwise false is returned and onToggleChanged reverts the toggle.
     */
    protected boolean toggleOverlay(boolean animate) {
        webView.invalidate();
        boolean isHeaderVisible = bottomPanel.getVisibility() == View.VISIBLE;
        if (isHeaderVisible && !animate) {
            return viewHidingHelper.hide();
        } else if (!isHeaderVisible && animate) {
            return viewHidingHelper.show();
        } else {
            return false;
        }
    }

    /**
     * Builds everything that needs the activity. The show rule is added, the five payment plate
     * delegates share one presenter factory, and the gallery is created before the calendar invite
     * delegate, which receives it.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        FragmentActivity activity = requireActivity();
        viewModelObtainer = new ViewModelObtainer(this, this, null);
        mailViewListener = CastUtils.cast(activity, MailViewListener.class);
        pdfPrintWebViewClient = new PdfPrintWebViewClient(this);
        getScrollListenerDelegate(activity).addRule(getShowRule());
        PlateDelegatesFactory plateDelegatesFactory = new ReadMailPlateDelegatesFactory();
        paymentPlatesDelegate = new FragmentPaymentPlatesDelegate<>(this,
                requireActivity(),
                InteractorObtainers.forFragment(this),
                getInteractorAccessor(activity),
                authOperationExecutor);
        PaymentPlatesPresenterFactory presenterFactory = paymentPlatesDelegate.getPresenterFactory();
        firstPlateDelegate = plateDelegatesFactory.createReceiptDelegate(this, this, requireActivity(), this, presenterFactory);
        footerPlateDelegate = plateDelegatesFactory.createAbandonedCartDelegate(this, this, requireActivity(), presenterFactory);
        fastReplyPlateDelegate = plateDelegatesFactory.createFinesDelegate(this, this, requireActivity(), presenterFactory);
        fourthPlateDelegate = plateDelegatesFactory.createMobilesPaymentDelegate(this, this, requireActivity(), presenterFactory);
        plateDelegate = plateDelegatesFactory.createMonetaDelegate(this, this, requireActivity(), this, presenterFactory);
        phishingDelegate = new PhishingViewDelegate(requireActivity(), this, this);
        parentModeratePlateViewDelegate = new ParentModeratePlateViewDelegate(
                requireActivity(),
                this,
                this,
                getConfiguration().getParentalControlConfig().getPlateSettings()
        );
        trustedMailViewDelegate = new TrustedMailViewDelegate(requireActivity(), this, this);
        taxiDelegate = plateDelegatesFactory.createTaxiDelegate(this);
        // The method references call the getters each time they are used, so the gallery always
        // reads the current message, attachment count and attachments rather than values fixed at attach
        // time.
        attachGallery = new AttachGalleryImpl(
                this::getMailMessageId,
                () -> attachCount,
                this::getAttaches,
                this::getAttachMoneys,
                this::getFolderId
        );
        calendarInviteDelegate = calendarDelegatesFactory.createInviteDelegate(
                requireActivity(),
                this,
                viewModelObtainer,
                this,
                this,
                attachGallery
        );
        calendarMlEventDelegate = calendarDelegatesFactory.createMLEventDelegate(
                requireActivity(),
                this,
                viewModelObtainer,
                this,
                this
        );
        log.d("onAttach");
    }

    /**
     * The view model comes first since presenters and delegates may need it. Saved state restores
     * the image presenter, plates and header before readArguments, so a restored header is kept.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FragmentActivity activity = requireActivity();
        Configuration configuration = getConfiguration();
        viewModel = ViewModelObtainerKt.fragmentViewModelWithData(
                this,
                MailViewViewModel.class,
                this,
                getInteractorAccessor(activity)
        );
        imagesAllowed = savedInstanceState != null;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        ImageLoaderModeManagerImpl imageLoaderModeManagerImpl = new ImageLoaderModeManagerImpl(sharedPreferences, requireContext());
        imagePresenter = createImagePresenter(imageLoaderModeManagerImpl, this);
        MailAppAnalytics analytics = MailAppDependencies.analytics(
                requireContext().getApplicationContext()
        );
        ViewModelObtainer fragmentObtainer = ViewModelObtainerKt.viewModelObtainer(this);
        categoryFeedbackViewDelegate = new MailCategoryFeedbackViewDelegate(
                activity,
                sharedPreferences,
                analytics,
                this,
                this,
                fragmentObtainer,
                getInteractorAccessInvoker()
        );
        pushPromoViewDelegate = new PushPromoViewDelegate(
                activity,
                analytics,
                this,
                this,
                fragmentObtainer,
                configuration
        );
        relevantPlateView = new RelevantPlateView(
                activity,
                this,
                this,
                fragmentObtainer,
                configuration
        );
        if (savedInstanceState != null) {
            selectedAttach = (Attach) savedInstanceState.getSerializable("selected_attach");
            setMenuVisibility(savedInstanceState.getBoolean("menu_visibility"));

            MailViewImagePresenterImpl.State state = savedInstanceState.getParcelable("extra_image_loader_state");
            if (state != null) {
                imagePresenter.restoreState(state);
            }

            firstPlateDelegate.restoreState(savedInstanceState);
            footerPlateDelegate.restoreState(savedInstanceState);
            fastReplyPlateDelegate.restoreState(savedInstanceState);
            fourthPlateDelegate.restoreState(savedInstanceState);
            plateDelegate.restoreState(savedInstanceState);
            headerInfo = savedInstanceState.getParcelable("extra_mail_header_info");
            headerInfoState = savedInstanceState.getParcelable("extra_header_info_state");
        }
        restoreThemeState(savedInstanceState);
        application = (MailApplication) getActivity().getApplicationContext();
        toolbarPromoManager = new ToolbarPromoManager(this, imagesAllowed);
        dialogPromoManager = DialogPromoManager.Companion.createManager(getAppContext());
        dataManager = CommonDataManager.getInstance(getActivity());
        notificationPromoPlate = new NotificationPromoPlate(getAppContext());
        // Must run before TranslateSection is created, since that receives getMailMessageId.
        readArguments();

        setHasOptionsMenu(true);
        letterReminderDelegate = new LetterReminderDelegate(this);
        calendarCreateEventDelegate = new CalendarCreateEventDelegate(this, dataManager, analytics, dataManager.getNetworkManager());
        dkimDelegate = new DkimDelegate(activity, configuration);
        translateSection = new TranslateSection(this, this, viewModelObtainer,
                getMailMessageId(), getInteractorAccessInvoker(), sharedPreferences);
        coloredLabelsSections = new ColoredLabelsSections(
                this,
                configuration.getColoredTagsConfig(),
                contentDivider::setHideWhenEmpty
        );
        // The first menu is built before the view exists; rebuildMenu returns null without an
        // activity or header.
        rebuildMenu();
        processDeeplinkSmartReplies();
    }

    /**
     * Only long presses on the WebView build a menu. Email targets are checked first, then plain
     * web anchors, then images; anything else shows no menu.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if (v.getId() == webView.getId()) {
            WebViewMenu.Creator menuCreator = new WebViewMenu.Creator();
            String extra = getHitTestExtra();
            int type = getHitTestType();
            if (hasScriptFor(extra, type)) {
                addEmailContextItems(menuCreator, extra, type);
            } else if (isWebUrlWithCode(extra, type)) {
                addLinkMenuItems(menuCreator, extra, type);
            } else if (isAttachableWebUrl(extra, type)) {
                if (isUrlMatching(extra)) {
                    addLinkAndImageMenuItems(menuCreator, extra, extra, type);
                } else {
                    addImageMenuItems(menuCreator, extra, extra, type);
                }
            } else {
                return;
            }
            showContextMenu(menuCreator);
        }
    }

    /**
     * Called when startPrint restarts loader 7; the job title is the subject or the empty-subject
     * text.
     */
    @Override
    public Loader<String> onCreateLoader(int id, Bundle args) {
        String headMailSubject = getMessageContent().getSubject();
        final String dialogTitle = TextUtils.isEmpty(headMailSubject)
                ? getString(R.string.mailbox_mailmessage_empty_subject)
                : headMailSubject;

        return new PdfPrintLoader(getAppContext(), pdfPrintAdapter, dialogTitle);
    }

    /**
     * Only a visible page inflates its menus. The visibility listener is added once, and each icon
     * is tinted with the toolbar colour.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (isVisible()) {
            menu.clear();
            inflater.inflate(toolbarManager.getToolbarConfiguration().getMailViewActionsMenu(), menu);
            inflater.inflate(R.menu.mailview_additional_actions, menu);
            super.onCreateOptionsMenu(menu, inflater);
            ActionBar actionBar = getActionBarCompat();
            if (actionBar != null) {
                if (menuListener == null) {
                    actionBar.addOnMenuVisibilityListener(menuListener = new OnMenuListener());
                }
            }
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                Drawable icon = item.getIcon();
                if (icon != null) {
                    DrawableCompat.setTint(icon, toolbarManager.getToolbarConfiguration().getToolbarIconColor(false));
                }
            }
        }
    }

    /**
     * The image presenter is released, and reading time is reported when reading was still
     * running.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        log.d("onDestroy");
        imagePresenter.onDestroy();
        if (readDurabilityDelegate.stopReading()) {
            reportReadDuration(readDurabilityDelegate.getElapsedTime());
        }
    }

    /**
     * Removes the listener added in onCreateOptionsMenu so a later menu can add a new one.
     */
    @Override
    public void onDestroyOptionsMenu() {
        if (menuListener != null) {
            ActionBar actionBar = getActionBarCompat();
            if (actionBar != null) {
                actionBar.removeOnMenuVisibilityListener(menuListener);
            }
            menuListener = null;
        }
        super.onDestroyOptionsMenu();
    }

    /**
     * Detaches the WebView from its parent before destroy; setting it to null makes isNotReady and
     * the null checks skip later rendering. The plate delegates drop their views.
     */
    @Override
    public void onDestroyView() {
        log.d("onDestroyView");
        dismissProgressDialog();

        dataManager.unregisterObserver(resourceObserver);

        if (webView != null) {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        viewHidingHelper = null;
        firstPlateDelegate.destroyView();
        footerPlateDelegate.destroyView();
        fastReplyPlateDelegate.destroyView();
        fourthPlateDelegate.destroyView();
        plateDelegate.destroyView();
        super.onDestroyView();
    }

    /**
     * Undoes onAttach: removes the pending refresh, the show rule and the print client's reference
     * to this fragment.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mainHandler.removeCallbacks(pendingRefresh);
        getScrollListenerDelegate(getActivity()).removeRule(getShowRule());
        pdfPrintWebViewClient.clearReference();
        log.d("onDetach");
    }
    private View bodyContainer;
    private boolean isSenderContact;

    /**
     * Refused actions show the error and count as handled. Allowed ones notify the promo manager,
     * then run their action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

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
                coloredLabelsSections.getViewModel().openChangeDialog(true);
                return true;
            case R.id.toolbar_mailview_action_translate_letter:
                MailAppDependencies.analytics(requireContext()).onMailTranslateMenuOptionClicked();
                MailMessageContent content = messageContent;
                if (content == null) {
                    return true;
                }
                String htmlBody = content.getFormattedBodyHtml();
                if (!TextUtils.isEmpty(htmlBody)) {
                    translateSection.startTranslation(htmlBody, true);
                }
                return true;
            case R.id.toolbar_mailview_action_move:
                showMoveToFolderDialog();
                MoveToAnalyticsManager.setCurrentMail(messageContent);
                return true;
            case R.id.toolbar_mailview_action_spam:
                markSpam();
                trustedMailViewDelegate.reportAnalytics(TrustedAnalyticsType.Spam.INSTANCE, getMessageContent());
                return true;
            case R.id.toolbar_mailview_action_unspam:
                markNotSpam();
                return true;
            case R.id.toolbar_mailview_action_archive:
                archiveMail();
                trustedMailViewDelegate.reportAnalytics(TrustedAnalyticsType.Archive.INSTANCE, getMessageContent());
                return true;
            case R.id.toolbar_mailview_action_redirect:
                redirectMessage();
                return true;
            case R.id.toolbar_mailview_action_save_to_cloud:
                saveAttachesToCloud();
                return true;
            case R.id.toolbar_mailview_action_save_as_pdf:
                // From API 28 the print flow is used; older versions save a PDF through the view
                // model.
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
                trustedMailViewDelegate.reportAnalytics(TrustedAnalyticsType.Delete.INSTANCE, getMessageContent());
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

    /**
     * The current state pauses the WebView before the fade-out transition is set.
     */
    @Override
    @SuppressLint("NewApi")
    public void onPause() {
        super.onPause();
        state.onPause(this);
        getActivity().overridePendingTransition(0, R.anim.fade_out);
    }

    /**
     * Only a visible page applies the resolution, promo badges, translate and coloured label
     * items, and enablement.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Configuration configuration = getConfiguration();
        if (isVisible()) {
            mailViewListener.onMessageLoaded();
            log.d(new LogBuilder("onPrepareOptionsMenu").addString("subject", headerInfo.getSubject()).build());
            new ResolutionApplier(getAppContext())
                    .applyResolution(menu, resolution);
            toolbarPromoManager.attachBadgeToMenu(menu);
            if (configuration.isFolderSortingEnabled()) {
                MenuItem translateItem = menu.findItem(R.id.toolbar_mailview_action_translate_letter);
                if (translateItem != null) {
                    translateItem.setVisible(true);
                }
            }

            if (configuration.getColoredTagsConfig().isEnabled()) {
                MenuItem coloredTagMenuItem = hasColoredLabels()
                        ? menu.findItem(R.id.toolbar_mailview_action_change_colored_tag)
                        : menu.findItem(R.id.toolbar_mailview_action_add_colored_tag);
                if (coloredTagMenuItem != null) {
                    coloredTagMenuItem.setVisible(true);
                }
            }

            updateToolbarMenu(menu);
            toolbarPromoManager.onMainResolution(resolution);
            accessibilityDelegate.prepareToolbarMenu(requireActivity(), getViewLifecycleOwner());
        }
    }

    /**
     * Every permission result retries addContact, which requests the permission again when it is
     * still missing.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        addContact();
    }

    /**
     * The state runs before super, but pending states apply after it, when isResumed is true and
     * applyPendingState applies at once rather than storing again.
     */
    @Override
    @SuppressLint("NewApi")
    public void onResume() {
        state.onResume(this);
        super.onResume();
        if (pendingState != null) {
            applyState(pendingState);
            pendingState = null;
        }
        imagePresenter.onResume();
    }

    /**
     * Theme, header, image state and plates are saved so onCreate and restoreThemeState can
     * rebuild the same page.
     */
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
        firstPlateDelegate.saveState(outState);
        footerPlateDelegate.saveState(outState);
        fastReplyPlateDelegate.saveState(outState);
        fourthPlateDelegate.saveState(outState);
        plateDelegate.saveState(outState);
    }

    /**
     * The state reacts before super; the default observes the header and registers the resource
     * observer.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        state.onViewCreated(this);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Content URIs give a plain saved toast; file URIs name the parent folder.
     */
    @Override
    public void showFileUri(@NonNull Uri uri) {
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

    /**
     * The request code is the unsubscribe code for mail entities.
     */
    public void showUnsubscribeDialog() {
        ResultReceiverDialog dialog = createUnsubscribeDialog(createEditorFactory());
        dialog.setRequestCode(EntityAction.UNSUBSCRIBE.getCode(EntityAction.Entity.MAIL));
        getFragmentManager().beginTransaction().add(dialog, "UnsubscribeCompleteDialog").commitAllowingStateLoss();
        analyticsHandler.trackThreadMessageAction("Unsubscribe", isThreadEnabled(), getMailMessageId(), getAccount(), getHeaderInfo(), getMessageContent());
    }

    /**
     * Without the grant an error is shown; otherwise the flag is inverted from the header's state.
     */
    public void toggleImportantFlag() {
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

    /**
     * Stores whether the sender is a contact and redraws the footer.
     */
    @Override
    public void showContactStatus(boolean isContact) {
        isSenderContact = isContact;
        updateFooter();
    }

    /**
     * Null arguments show the raw string; otherwise it is formatted.
     */
    @Override
    public void showFormattedMessage(int resId, String... vals) {
        String text = vals == null ? getResources().getString(resId)
                : String.format(getResources().getString(resId), vals);
        AbstractErrorReporter.getInstance(requireContext()).createBuilder()
                .withMessage(text)
                .show();
    }

    public void toggleReadState() {
        if (headerInfo.isNew()) {
            markAsRead();
            trustedMailViewDelegate.reportAnalytics(TrustedAnalyticsType.MarkAsRead.INSTANCE, getMessageContent());
        } else {
            markAsUnread();
            trustedMailViewDelegate.reportAnalytics(TrustedAnalyticsType.MarkAsUnread.INSTANCE, getMessageContent());
        }
    }

    /**
     * Searches the gallery list for an Attach with this part id; other entities are skipped and no
     * match gives null.
     */
    @Nullable
    public Attach findAttachByPartId(String partId) {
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

    /**
     * Unknown parts are logged; a found attachment opens at position 0.
     */
    @Override
    public void requestPart(@NotNull String partId) {
        Attach attach = findAttachByPartId(partId);
        if (attach == null) {
            log.w("Attach is null!! Part ID = " + partId);
            return;
        }
        openAttach(attach, 0);
    }

    /**
     * The result comes back under SAVE_ATTACHMENT.
     */
    @Override
    public void openFileByName(@NonNull String fileName, @NonNull String path) {
        Intent intent = new FileBrowserIntentProcessorCompat().createIntent(getContext(), path, fileName);
        startActivityWithCode(intent, RequestCode.SAVE_ATTACHMENT);
        getActivity()
                .overridePendingTransition(R.anim.open_up_activity, R.anim.close_up_activity);
    }

    /**
     * Inflates the promo into the sender container; closing hides it and resets the plate state.
     */
    @Override
    public void showFilterPromo() {
        final View promoView = getActivity().getLayoutInflater()
                .inflate(R.layout.notification_filter_promo, fromAddrBlockContainer, true)
                .findViewById(R.id.notification_promo_view);
        promoView.findViewById(com.vk.superapp.R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportContactNotificationClosed();
                promoView.setVisibility(View.GONE);
                notificationPromoPlate.resetState();
            }
        });
        notificationPromoPlate.markShown();
        reportContactNotificationShown();
    }

    /**
     * The URI is resolved before sending; a missing handler is only logged.
     */
    @Override
    public void shareUri(@NonNull Uri uri, @Nullable String mimeType) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        uri = AttachIntent.resolveUri(uri, getAppContext());
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType(mimeType);
        startExternalActivity(intent);
    }

    /**
     * Shows a move-complete undo dialog for folder 500017 under MOVE_MAIL.
     */
    @Override
    public void onAllowed() {
        UndoPreparedListener undoListener = createUndoListenerFabric().getForFolder(500017L);
        EditorFactory editorFactory = createEditorFactory();
        MailsUndoStringProvider stringProvider = new MailsUndoStringProvider(1);
        ResultReceiverDialog undoDialog = new WaitForActionDialogComplereFactory()
                .createMoveCompleteDialog(0L, editorFactory, stringProvider, undoListener);
        undoDialog.setRequestCode(RequestCode.MOVE_MAIL);
        getFragmentManager().beginTransaction().add(undoDialog, "MoveCompleteDialog").commitAllowingStateLoss();
    }

    /**
     * Grants read and persistable permission to the viewer.
     */
    @Override
    public void openUri(@NonNull Uri uri, @Nullable String mimeType) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW);
        intent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
                | android.content.Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        uri = AttachIntent.resolveUri(uri, getAppContext());
        intent.setDataAndType(uri, mimeType);
        startExternalActivity(intent);
    }

    /**
     * Null input stores null, which updateAttachList cannot add.
     */
    @Override
    public void showAttachLinks(@Nullable Collection<? extends AttachLink> attaches) {
        setAttachLinks(attaches == null ? null : new ArrayList<AttachLink>(attaches));
        updateAttachList();
    }

    @Override
    public void onAboutOpened() {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(getResources().getString(R.string.security_letters_link))));
    }

    /**
     * Wraps the page's adapter and restarts loader 7, whose result reaches onLoadFinished.
     */
    public void startPrint(PrintDocumentAdapter printAdapter) {
        pdfPrintAdapter = new PdfPrintAdapter(getActivity(), printAdapter);
        restartContentLoader();
    }

    void setCheckedState(boolean checked) {
        checkableImage.setChecked(checked);
        checkableImage.setEnabled(true);
    }

    /**
     * Draws the category notice: transaction and meta thread show the category with a switch when
     * PLATE is hidden-type, no category shows an add notice when PLATE is visible-type. Otherwise
     * the notices are removed. A newly shown different category is reported.
     */
    @Override
    public void showCategory() {
        Configuration.CategoryChangeBehavior categoryChangeBehavior = ConfigurationRepository.from(getAppContext())
                .getConfiguration().getCategoryChangeBehavior();
        if (!isChangeCategoryAvailable()) {
            return;
        }
        CategoryViewModel newViewModel = getCategoryViewModel();
        boolean hasCategory = false;
        switch (newViewModel.getType()) {
            case TRANSACTION:
            case METATHREAD:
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
                // Any other category type throws.
                throw new IllegalArgumentException("wrong cat");
        }
        if (hasCategory && !newViewModel.equals(categoryViewModel)) {
            reportCategoryAlertView();
        }
        categoryViewModel = newViewModel;
    }

    /**
     * Renders again through renderBody(content); failures go to handleViewCreateFailure.
     */
    @Override
    public void hideImages() {
        try {
            renderBody(messageContent);
        } catch (RuntimeException e) {
            log.e("Web view init error on refresh content", e);
            handleViewCreateFailure();
        }
    }

    /**
     * Null content is only reported; renderMessageContent then stops in isNotReady.
     */
    @Override
    public void showMessageBody(@NonNull String body) {
        if (messageContent == null) {
            MailAppDependencies.analytics(getAppContext()).onMailViewAppendScriptsFinishedWithContentNull();
        }
        renderMessageContent(body);
    }

    /**
     * Undoes showImages: progress bar back under the divider, prompt hidden, network images
     * allowed again.
     */
    @Override
    public void onImagesError() {
        if (loadingView != null) {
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
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setBlockNetworkImage(false);
        }
    }

    /**
     * Needs an activity, the sender block and content, and the plate's own rules for this message.
     */
    @Override
    public boolean canShowFilterPromo() {
        return getActivity() != null && fromAddrBlock != null &&
                messageContent != null &&
                notificationPromoPlate.shouldShowPromo(messageContent.getId(), messageContent.isNewsletter());
    }
    private View toTopDivider;
    private LetterView secondaryLetterView;
    private int messagePosition;

    /**
     * Payment results go to the payment delegate and stop there. Cancelled and OK results are
     * handled by request code, then passed to super and checked for undo data.
     */
    @Override
    public void onRequestResult(RequestCode requestCode, int resultCode, Intent data) {
        if (requestCode == RequestCode.GOOGLE_PAY) {
            paymentPlatesDelegate.onActivityResult(resultCode, data);
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case ATTACHMENTS_ACTIVITY: {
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
                    // The dialog asks for retry through the "retry" extra.
                    boolean retry = data != null && data.getBooleanExtra("retry", false);
                    if (retry) {
                        showSaveToCloudRetrySnackbar();
                    }
                    break;
                case ADD_CONTACT:
                    viewModel.checkEmailInContacts(getMessageContent().getFrom());
                    break;
                case CONTACT_INFO:
                    refreshHeader();
                    break;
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
                    // The transaction id comes back under "extra_tr_id".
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
                    // Without the chooser feature the default folder title is used.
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
                    Attach attach = (Attach) data.getSerializableExtra("EXTRA.HIDDEN.ATTACH");
                    showSaveAttachToCloudDialog(folderPath, attach);
                    break;
                case UNSUBSCRIBE_MAIL:
                    updateFooter();
                    break;
                case MOVE_MAIL:
                    if (data != null) {
                        // Only a real target folder, above -1, is reported.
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
        super.onRequestResult(requestCode, resultCode, data);
        handleResultData(data);
    }

    /**
     * Only the current page lets the promo manager show a dialog.
     */
    @Override
    public void onDomContentLoaded() {
        if (isCurrentFragment()) {
            dialogPromoManager.onViewReady(this);
        }
    }

    /**
     * Shows the body and hides the progress; nothing happens after onDestroyView.
     */
    void showMailBody() {
        if (webView != null) {
            contentContainer2.setVisibility(View.GONE);
            updateInvitePlateVisibility();
            webView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs an activity and the container. Registers the toolbar scroll listener and makes a click
     * expand the toolbar.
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

    /**
     * Merges loaded content with the stored header.
     */
    private HeaderInfo buildHeaderInfo(MailMessageContent messageContent) {
        return HeaderInfoBuilder.fromContentAndInfo(messageContent, headerInfo);
    }

    /**
     * 1 when the header is expanded by configuration, 0 when collapsed.
     */
    private int getHeaderOffset() {
        return !getConfiguration().isHeaderCollapsed() ? 1 : 0;
    }

    private void reportReplyWithoutSmartReply(boolean hasSmartReply, boolean forward) {
        MailAppDependencies.analytics(getContext())
                .replyWithoutSmartReply(isSmartReplyStage(), hasSmartReply, forward);
    }

    /**
     * Loader id 7 is shared by init, restart and the started check.
     */
    private void initContentLoader() {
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
     * Each mutation gets a number from 5 down to 1; applyExclusiveTop receives the whole list.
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
        return isSmartReplyFooterShown() && defaultSmartReply;
    }

    private void reportContactNotificationShown() {
        MailAppDependencies.analytics(getContext()).contactNotificationView();
    }

    /**
     * The header must be set.
     */
    private boolean hasFolderGrant(GrantsEnum grant) {
        final HeaderInfo headerInfo = getHeaderInfo();
        return FolderGrantsManager.hasGrant(headerInfo.getFolderId() , grant);
    }

    /**
     * Only the hit types 5 and 8 count.
     */
    private static boolean isCardViewType(int viewType) {
        return viewType == 5 || viewType == 8;
    }

    /**
     * Posted, so the menu rebuild runs on the main thread after the current call.
     */
    @Override
    public void refreshMenu() {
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
        return dataManager.isFeatureAvailable(MailFeature.MAIL_VIEW_FEATURE, getContext());
    }

    private void loadContent(String content) {
        loadHtmlBody(content);
    }

    @Keep
    private boolean getDarkThemeEnabled() {
        return darkThemeEnabled;
    }

    /**
     * Passes loadContent as the listener, so the scripted body goes to loadHtmlBody.
     */
    private void appendScriptsToMailBody(DataManager.Call call) {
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
        toolBarAnimator.setState(true, true);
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

    /**
     * True while money exists and no category check was started.
     */
    private boolean hasMoneyAttachesToShow() {
        return !moneyAttaches.isEmpty() && !isCategoryChecked;
    }

    private Collection<AttachMoney> getAttachMoneys() {
        return moneyAttaches;
    }

    private boolean isSmartReplyFooterShown() {
        return footerConfiguration.contains(FooterSections.SMART_REPLY);
    }

    @Nullable
    private Collection<Attach> getAttaches() {
        return attaches;
    }

    /**
     * Needs the smart reply footer and stage content.
     */
    private boolean isSmartReplyStage() {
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

    /** The reminder plate sits among the header's blocks, like the other views added there. */
    public ViewGroup getReminderBlockContainer() {
        return attachmentsContainer;
    }

    public void addReminderPlate(View plate) {
        addViewToContainer(plate);
    }

    /**
     * Goes first, or second when a DKIM warning is already at the top.
     */
    public void addViewToContainer(View v) {
        attachmentsContainer.addView(v, dkimDelegate.hasWarningView(attachmentsContainer) ? 1 : 0);
    }

    protected void bindCcTopDivider() {
        ccDivider = attachmentsContainer.findViewById(R.id.cc_addr_block_top_divider);
    }

    @Override
    public void onUnsubscribeClick() {
        showUnsubscribeDialog();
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

    /**
     * The host made a new toolbar animator (an action mode started or finished); the content
     * scrolls with the new one.
     */
    public void onToolbarAnimatorChanged() {
        setupToolbarScrolling();
    }

    /**
     * Loads the shown message's content again; nothing happens before a message is loaded.
     */
    public void reloadContent() {
        if (messageContent != null) {
            viewModel.loadMessageContent(messageContent.getGeneratedId());
        }
    }

    public boolean isSmartReplyShown() {
        // The reading screen's fast reply asks it whether to load the mail's smart replies
        return shouldShowSmartReply();
    }

    /**
     * Whether a text selection action mode runs over the mail body.
     */
    public boolean isInActionMode() {
        return inActionMode;
    }

    /**
     * This page became the pager's current one: its content drives the shared toolbar.
     */
    public void onSelected() {
        setupToolbarScrolling();
    }

    /**
     * The pager's mails changed: the header is drawn again from the current data.
     */
    public void onDataUpdated() {
        refreshHeader();
    }

    @Override
    public boolean isCurrentlyVisible() {
        return isReadyToRender();
    }

    protected View getFooterView() {
        return footerView;
    }

    @Override
    @NonNull
    public PushPromoViewDelegate getPushPromoDelegate() {
        return pushPromoViewDelegate;
    }

    @Override
    public void showLoadError(boolean close) {
        onProgressChanged(close);
    }

    @Override
    @Nullable
    public PromoteMenuHelper.ToolbarActivity getToolbarActivity() {
        return (PromoteMenuHelper.ToolbarActivity) getActivity();
    }

    public long[] getFolderIds() {
        return headerInfo == null ? new long[0] : new long[]{headerInfo.getFolderId()};
    }

    protected void setLetterViewValue(LetterViewType letterViewType, @Nullable String s) {
        viewModel.loadAddresses(letterViewType, s);
    }

    /** Stores the addresses' collapsed flag; true when it changed. */
    protected boolean updateCollapsed(boolean collapsed) {
        if (addressesCollapsed == collapsed) {
            return false;
        }
        addressesCollapsed = collapsed;
        return true;
    }

    protected View getHeaderView() {
        return actionsContainer;
    }

    protected View getToTopDivider() {
        return toTopDivider;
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
    public MailCategoryFeedbackViewDelegate getCategoryFeedbackDelegate() {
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

	/**
	 * Folder 500000 gets MailViewSentFragment; any other folder or a null header gets the base
	 * fragment.
	 */
	private static final class FragmentsFactory {

		private static MailViewFragment createForFolder(HeaderInfo info) {
			if (info != null && info.getFolderId() == 500000L) {
				return new MailViewSentFragment();
			}
			return new MailViewFragment();
		}

		/**
		 * Both factories store the header and primary flag as arguments; readArguments reads them
		 * back.
		 */
		private static MailViewFragment createWithArgs(@NotNull HeaderInfo headerInfo,
		                                               boolean isPrimaryFragment) {
			final Bundle args = new Bundle();
			args.putParcelable("extra_mail_header_info", headerInfo);
			args.putBoolean("extra_is_primary_fragment", isPrimaryFragment);

			final MailViewFragment fragment = createForFolder(headerInfo);
			fragment.setArguments(args);
			return fragment;
		}

		private static MailViewFragment createDefault(@NotNull HeaderInfo headerInfo) {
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
     * Forwards vertical scroll to the toolbar animator and stays registered.
     */
    public static class MailMessageContainerOnScrollListener implements ScrollRegistry.OnScrollListener {
        private final ToolBarAnimator.InnerScrollListener innerListener;

        public MailMessageContainerOnScrollListener(Context context, ToolBarAnimator.InnerScrollListenerDelegate delegate) {
            innerListener = new ToolBarAnimator.InnerScrollListener(context, delegate);
        }

        @Override
        public ScrollRegistry.ListenerState onScrolled(MailMessageContainer mailMessageContainer, int x, int y) {
            innerListener.onScroll(y);
            return ScrollRegistry.ListenerState.LISTENING;
        }
    }
    private LinearLayout platesContainer;
    private boolean loadingPolicyReported;
    private LinearLayout footerContainer;
    private boolean mailLoaded;

    @NonNull
    @Override
    public TransitionDetachableFactory createTransitionDetachableFactory() {
        return new TransitionDetachableFactory.MailViewFactory<>(getContext());
    }

    protected LetterView getFromLetterView() {
        return fromAddrBlock;
    }

    @Override
    @Nullable
    public MailItemTransactionCategory getTransactionCategory() {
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
        AppReporter.getInstance(requireContext()).createBuilder().withMessage(messageRes).show();
    }

    @Override
    public void showMessage(int messageResId, String... formatArgs) {
        showFormattedMessage(messageResId, formatArgs);
    }

    @Override
    @NonNull
    public MailCalendarMLEventDelegate getCalendarMLEventDelegate() {
        return calendarMlEventDelegate;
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
        return ImageLoaderModeManagerImpl.LoadingPolicyFactory.from(PreferenceManager.getDefaultSharedPreferences(getAppContext()));
    }

    public void clearAttachGallery() {
        attachGallery.clear();
    }

    public void setHeaderInfoState(@NonNull HeaderInfoState state) {
        headerInfoState = state;
    }

    /**
     * Always an empty JSON array.
     */
    @Nullable
    public String getExtraJson() {
        return "[]";
    }

    /**
     * Without a stored state a new one for this message id with false is returned.
     */
    @Override
    @NonNull
    public HeaderInfoState getHeaderInfoState() {
        HeaderInfoState state = headerInfoState;
        return state == null ? new HeaderInfoState(getMessageId(), false) : state;
    }

    @Override
    public void onMarkedSpam() {
        markSpam();
    }

    public boolean hasContent() {
        return messageContent != null && state != State.INITIALIZATION_ERROR;
    }

    protected int getMessageContainerLayout() {
        return com.fly.app.mail.R.layout.mailview_message_container;
    }

    @Override
    @NotNull
    public AbstractPlateDelegate getReceiptPlate() {
        return firstPlateDelegate;
    }

    /**
     * The reported flag tells LoadingPolicyEvaluator whether to abort.
     */
    Pair<Boolean, String> getLoadingPolicyInfo() {
        return new Pair<>(loadingPolicyReported, getLoadingPolicyFactory().toString());
    }

    /**
     * Posted because the AMP loading callback may not run on the main thread.
     */
    @Override
    public void onLoaded() {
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
    public void onPaymentConfirmed(@Nullable Bundle savedState) {
        paymentPlatesDelegate.restoreState(savedState);
    }

    @Nullable
    protected View createLetterHeaderView(@NonNull LetterViewType type) {
        return null;
    }

    @Override
    public void shareFile(@NonNull File file, String mimeType) {
        shareUri(MailFileProvider.getUri(getAppContext(), file), mimeType);
    }

    /**
     * An empty string stands in when there is no header.
     */
    @NonNull
    public String getMailMessageId() {
        HeaderInfo info = headerInfo;
        return info == null ? "" : info.getMailMessageId();
    }

    public ViewGroup getPlatesContainer() {
        return platesContainer;
    }

    @Override
    public void onPaymentMethodChosen(@NotNull PaymentMethod method, @Nullable Bundle bundle) {
        paymentPlatesDelegate.startPayment(method, bundle);
    }

    @Override
    @NotNull
    public AbstractPlateDelegate getAbandonedCartPlate() {
        return footerPlateDelegate;
    }

    @Override
    @NotNull
    public String getMessageId() {
        return getMailMessageId();
    }

    @Nullable
    public Long getCurrentFolderId() {
        return headerInfo.getFolderId();
    }

    @Override
    public void showMessageContent(@NonNull MailMessageContent messageContent) {
        showMailContent(messageContent);
    }

    @Override
    public void onMessageLoaded(MailMessageContent content) {
        showMailContent(content);
    }

    @Override
    public void showInfoMessage(int messageResId) {
        showToast(messageResId);
    }

    /** Closes the progress dialog that clearContent opened. */
    @Override
    public void showContent() {
        removeFragmentByTag("save_image_progress");
    }

    @Override
    public void onAddressMuteChanged() {
        refreshHeader();
    }

    /** Loading ended without AMP content, so the plain body is shown as after an AMP error. */
    @Override
    public void finishLoading() {
        onAmpError();
    }

    @Override
    public boolean isVisibleToUser() {
        return isCurrentFragment();
    }

    @Override
    public boolean isAttached() {
        return isAdded();
    }

    @Override
    @NonNull
    public String getMailboxName() {
        // A missing sync token becomes an empty string, as in the thread header.
        String token = dataManager.getLastSyncToken();
        return token == null ? "" : token;
    }

    @Override
    public void saveToFolder(@NotNull String path) {
        saveAsConfiguration.invokeCallback(Uri.fromFile(new File(path)));
    }

    public ViewGroup getAttachmentsContainer() {
        return attachmentsContainer;
    }

    @Nullable
    public MailMessageContent getContent() {
        return messageContent;
    }

    @Override
    public void onBlockClicked() {
        markSpam();
    }

    public long getHeaderFolderId() {
        return getHeaderInfo().getFolderId();
    }

    public boolean isNewsletterMail() {
        return headerInfo != null && headerInfo.isNewsletter();
    }

    public void onAccessDenied() {
        applyState(State.ACCESS_DENIED);
    }

    /** The folder was refused, so loading ends in the access-denied state. */
    @Override
    public void hideLoading() {
        onAccessDenied();
    }

    @Override
    @NotNull
    public String getAccountName() {
        return getAccount();
    }

    @Nullable
    public HeaderInfo getCurrentHeaderInfo() {
        return headerInfo;
    }

    public State getState() {
        return state;
    }

    @Override
    public void onDialogCancelled() {
        paymentPlatesDelegate.stop();
    }

    @Override
    @NonNull
    public TrustedMailViewDelegate getTrustedMailDelegate() {
        return trustedMailViewDelegate;
    }

    /**
     * Empty string without a header.
     */
    @Keep
    @NonNull
    public String getAccount() {
        HeaderInfo info = headerInfo;
        return info == null ? "" : info.getAccountName();
    }

    /**
     * -1 without a header.
     */
    @Override
    public long getFolderId() {
        HeaderInfo info = headerInfo;
        return info == null ? -1L : info.getFolderId();
    }

    @Override
    public void onTranslateCleared() {
        renderBody();
    }

    protected LetterView getToLetterView() {
        return secondaryLetterView;
    }

    @Override
    public void onPayWithCardRequested() {
        paymentPlatesDelegate.start();
    }

    protected View getPlaceholderView() {
        return phishingPlateView;
    }

    protected WebView getWebView() {
        return webView;
    }

    @Override
    public void removeView(@NotNull View view) {
        noticeContainer.removeView(view);
    }

    /**
     * Posted to the main thread; resetWebViewFromAmp then renders the plain body.
     */
    @Override
    public void onAmpError() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MailViewFragment.this.resetWebViewFromAmp();
            }
        });
    }

    @Override
    @NotNull
    public AbstractPlateDelegate getMobilesPaymentPlate() {
        return fourthPlateDelegate;
    }

    public void onPickerVisibilityChanged(boolean visible) {
        DateTimePickerHelper.onPickerVisibilityChanged(this, visible);
    }

    @Override
    public void onQuickSelected(boolean isToday) {
        DateTimePickerHelper.applyQuickSelection(this, isToday);
    }

    public CategoryViewModel getCategoryViewModel() {
        return CategoryViewModelConverter.toCategoryViewModel(getHeaderInfo(), getAppContext());
    }

    protected void refreshMailView(boolean updateUI) {
        viewModel.checkHeaderPassword(headerInfo, updateUI);
    }

    @Override
    public void onDeleted() {
        deleteOrTrash();
    }

    @Override
    public void onMessageRefreshed() {
        applyState(State.LOADING_CONTENT);
    }

    @Override
    @NonNull
    public ParentModeratePlateViewDelegate getParentModerateDelegate() {
        return parentModeratePlateViewDelegate;
    }

    @Override
    @NonNull
    public PhishingViewDelegate getPhishingDelegate() {
        return phishingDelegate;
    }

    @Override
    public void onActionModeFinished() {
        inActionMode = false;
        updateContentPadding(false);
    }

    @Override
    public void onActionModeStarted() {
        inActionMode = true;
        updateContentPadding(true);
    }

    public boolean isAmpMessage() {
        return ampMode;
    }

    public void onActionModeChanged() {
        onToolbarAnimatorChanged();
    }

    public void onSlideOpened() {
        setupToolbarScrolling();
        clearNotificationIfNeeded();
    }

    public void onPageSelected() {
        onSelected();
    }

    public void refreshContent() {
        refreshMailView(false);
    }

    public void onRefreshRequested() {
        reloadContent();
    }

    /**
     * No WebView, no pause.
     */
    public void pauseContent() {
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Resumes only once content exists.
     */
    public void resumeContent() {
        if (webView != null && messageContent != null) {
            webView.onResume();
        }
    }

    /** Called before the host removes this fragment. */
    public void release() {
        finishActionMode();
        dismissDialogs();
    }

    public void promoteView(@NonNull View view) {
        scrollToViewIfHidden(view);
    }

    public void prepareViewToPromote(@NonNull View view) {
        scrollToViewIfHidden(view);
    }

    /** The reply menu's reply-all action (see BaseReplyMenuFragment.ReplyMenuInterface). */
    public void onReplyMenuShown() {
        replyAll();
    }

    /** The reply menu's forward action. */
    public void onReplyMenuDismissed() {
        forward();
    }

    /** The reply menu's reply action. */
    public void hideReplyMenu() {
        reply();
    }

    /**
     * Marks read and reports smart reply only when shown.
     */
    public void onMessageShown() {
        markMessageAsRead();
        if (isSmartReplyShown()) {
            trackSmartReplyOpened();
        }
    }

    @Override
    public void onLoaderReset(Loader<String> loader) {}

    @Override
    @NotNull
    public AbstractPlateDelegate getFinesPlate() {
        return fastReplyPlateDelegate;
    }

    public AnalyticsProvider getAnalyticsProvider() {
        return analyticsProvider;
    }

    @Override
    public void onMessageError() {
        applyState(State.ACCESS_DENIED);
    }

    /** The plates' message (as the thread header's owner gives its last message): the shown mail's id. */
    @Override
    @NotNull
    public String getAccountEmail() {
        return getMessageId();
    }

    @Override
    public void hideAttachments() {
        onMessageRefreshed();
    }

    public void onCloseRequested() {
        close();
    }

    @Override
    @NotNull
    public TaxiDelegate getTaxiDelegate() {
        return taxiDelegate;
    }

    public boolean hasSeveralRecipients() {
        return getMailMessageContent() != null && getMailMessageContent().getRecipientsCount() > 1;
    }

    protected void applyFolderAction() {
        viewModel.runFolderAction(headerInfo.getFolderId(), new ActionBuilderImpl<>(getAppContext(), dataManager));
    }

    @NotNull
    public String getThreadId() {
        return headerInfo == null ? "" : headerInfo.getThreadId();
    }

    @Override
    public void onDateTimeSelected(Date date, Date selectedDate, String tag) {
        letterReminderDelegate.applyCustomTime(selectedDate.getTime());
    }

    @Override
    @NotNull
    public AbstractPlateDelegate getMonetaPlate() {
        return plateDelegate;
    }

    @Override
    public void openFile(@NonNull File file, String mimeType) {
        openUri(MailFileProvider.getUri(getAppContext(), file), mimeType);
    }

    @Override
    public void onChooserCancelled(@Nullable Bundle outState) {
        paymentPlatesDelegate.saveState(outState);
    }

    @Override
    @NonNull
    public RelevantPlateView getPlateView() {
        return relevantPlateView;
    }

    protected LetterView getCcLetterView() {
        return ccAddrBlock;
    }

    /**
     * Maps each address row to its view and label. initView binds the view only when it is not
     * bound yet.
     */
    public enum LetterViewType {
        TO(com.fly.app.mail.R.string.mailbox_to) {
            @Override
            @Nullable
            public LetterView getView(MailViewFragment fragment) {
                return fragment.getToLetterView();
            }

            @Override
            public void initView(MailViewFragment fragment) {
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
                if (getView(fragment) == null) {
                    fragment.bindCcAddrBlock();
                }
            }
        };

        private final @StringRes
        int mLabelRes;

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

	/**
	 * Used when the owner is not a GetMessageEventCallback, so pending events do nothing.
	 */
	private static class GetMessageEventCallbackStub implements GetMessageEventCallback {
		@Override
		public void onProgressChanged(boolean isRetryPossible) {
		}

		@Override
		public void onMessageLoaded(MailMessageContent content) {
		}

		@Override
		public void onMessageRefreshed() {
		}

		@Override
		public void onMessageError() {
		}
	}

    /**
     * Saves one attachment to the picked URI.
     */
    private class AttachSaveAsCallback implements SaveAsCallback {
        private final AttachInformation attachInfo;

        AttachSaveAsCallback(AttachInformation attachInfo) {
            this.attachInfo = attachInfo;
        }

        @Override
        public void onUriSelected(Uri uri) {
            viewModel.saveAttaches(Collections.singletonList(attachInfo), messageContent.getId(), accountEmail, uri);
        }
    }

    /**
     * Loads the body image to the picked URI with a fixed file name.
     */
    private class BodyImageSaveAsCallback implements SaveAsCallback {

        private final String imageUrl;

        public BodyImageSaveAsCallback(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        public void onUriSelected(Uri uri) {
            MailboxAccessChecker checker = new MailboxAccessChecker(getAppContext(),
                dataManager.getCurrentContext(), dataManager);
            viewModel.loadWebViewImage(getHeaderInfo().getAccountName(), imageUrl, uri, "attach.png", checker);
        }
    }

    private interface SaveAsCallback {
        void onUriSelected(Uri uri);
    }

	/**
	 * Scroll events. The second argument is the content height; the scroll event fires when the
	 * scroll reaches it.
	 */
	enum ScrollAnalyticEvent {
		MESSAGE_VIEW_SCROLL {
			@Override
			public void sendEventIfNeeded(int scrollY, int oldScrollY, MailViewFragment fragment) {
				if (fragment.analyticsEventListener != null && fragment.isAtLeast(scrollY, oldScrollY)) {
					fragment.analyticsEventListener.onAnalyticsEvent(AnalyticEventId.MESSAGE_VIEW_SCROLL,
							new MessageViewScrollAnalyticEvent(), fragment.headerInfo.getMailMessageId());
				}
			}
		},
		MESSAGE_VIEW_SMART_REPLY_SHOWN {
			private boolean isSmartReplyVisible(int scrollY, int oldScrollY, MailViewFragment fragment) {
				return fragment.isAtLeast(scrollY, scrollOffsetFor(oldScrollY, fragment));
			}

			// With content 3000, footer 600 and smart reply middle 460 the offset is 3000 - 140 =
			// 2860.
			private int scrollOffsetFor(int oldScrollY, MailViewFragment fragment) {
				return oldScrollY - (fragment.footerConfiguration.getContainer().getHeight() - fragment.getSmartReplyHeight());
			}

			@Override
			public void sendEventIfNeeded(int scrollY, int oldScrollY, MailViewFragment fragment) {
				boolean shouldNotifyAnalyticEventSmartReplyShown = fragment.analyticsEventListener != null && fragment.isSmartReplyFooterShown()
						&& isSmartReplyVisible(scrollY, oldScrollY, fragment);
				if (shouldNotifyAnalyticEventSmartReplyShown) {
					fragment.analyticsEventListener.onAnalyticsEvent(AnalyticEventId.MESSAGE_VIEW_SMART_REPLY_SHOWN,
							new SmartReplyShownAnalyticEvent(fragment.isSmartReplyStage(),
									fragment.isSmartReplyActive()), fragment.headerInfo.getMailMessageId());
				}
			}
		};

		public abstract void sendEventIfNeeded(int newScrollValue, int oldScrollValue, MailViewFragment fragment);
	}

	/**
	 * States of the page. apply runs on changeState; onViewCreated, onResume and onPause react to
	 * the lifecycle.
	 */
	public enum State {
		INITIALIZATION_STARTED {
			@Override
			void apply(MailViewFragment mailViewFragment) {
			}
		},
		/**
		 * Without pending state or content, asks for the header password check.
		 */
		INITIALIZATION_FINISHED {
			@Override
			public void onViewCreated(MailViewFragment mailViewFragment) {
				super.onViewCreated(mailViewFragment);
				if (mailViewFragment.pendingState == null && mailViewFragment.messageContent == null) {
					mailViewFragment.refreshMailView(false);
					mailViewFragment.setActionButtonsEnabled(mailViewFragment.headerInfo.isComparableWithMailMessage());
				}
			}

			@Override
			void apply(MailViewFragment mailViewFragment) {
				mailViewFragment.hideAccessDenied();
			}
		},
		/**
		 * Ignores lifecycle calls and pending states, so the page stays in error.
		 */
		INITIALIZATION_ERROR {
			@Override
			void apply(MailViewFragment mailViewFragment) {
			}

			@Override
			public void onViewCreated(MailViewFragment mailViewFragment) {
				log.d("INITIALIZATION_ERROR, onViewCreated");
			}

			@Override
			public void onResume(MailViewFragment mailViewFragment) {
				log.d("INITIALIZATION_ERROR, onResume");
			}

			@Override
			public void onPause(MailViewFragment mailViewFragment) {
				log.d("INITIALIZATION_ERROR, onPause");
			}

			@Override
			public void applyPendingState(MailViewFragment mailViewFragment, final State pendingState) {
				log.d("INITIALIZATION_ERROR, applyPendingState");
			}
		},
		LOADING_CONTENT {
			@Override
			void apply(MailViewFragment mailViewFragment) {
				mailViewFragment.hideAccessDenied();
				mailViewFragment.showContentView();
			}
		},
		/**
		 * Binds content, picks the mutation and moves on to RENDERED. A content id different from
		 * the header's drops the content.
		 */
		LOADED_CONTENT_OK {
			@Override
			void apply(MailViewFragment mailViewFragment) {
				mailViewFragment.showContentView();
				if (mailViewFragment.messageContent != null) {
					mailViewFragment.viewModel.checkEmailInContacts(mailViewFragment.messageContent.getFrom());
					if (!mailViewFragment.messageContent.getId().equals(mailViewFragment.headerInfo.getMailMessageId())) {
						MailAppDependencies.analytics(mailViewFragment.getContext()).onMailViewSettingContentNull();
						mailViewFragment.messageContent = null;
					}
				}
				LinearLayout actionsContainer = mailViewFragment.actionsContainer;
				actionsContainer.setVisibility(View.VISIBLE);
				mailViewFragment.inflateDkimBanner();
				mailViewFragment.hideAccessDenied();
				mailViewFragment.onMessageLoaded();
				mailViewFragment.updateFooter();
				mailViewFragment.mailViewListener.onHeaderUpdated(mailViewFragment.headerInfo.getMailMessageId());
				mailViewFragment.toggleButton.setEnabled(true);

				mailViewFragment.openReply();

				applyMutation(mailViewFragment);
				mailViewFragment.changeState(RENDERED);
				mailViewFragment.maybeShowTranslateSuggestion();
			}
		},
		RENDERED {
			@Override
			void apply(MailViewFragment mailViewFragment) {
			}
		},
		LOAD_ERROR {
			@Override
			void apply(MailViewFragment mailViewFragment) {
				mailViewFragment.showErrorView(mailViewFragment.areAttachmentsLoaded);
			}
		},
		ACCESS_DENIED {
			@Override
			void apply(MailViewFragment mailViewFragment) {
				mailViewFragment.showProtectedFolderState();
			}
		};

		abstract void apply(MailViewFragment mailViewFragment);

		/**
		 * Computed once; a null result is logged as "null".
		 */
		void applyMutation(@NonNull MailViewFragment mailViewFragment){
			if (mailViewFragment.mutation == null) {
				mailViewFragment.mutation = MutationKt.applyExclusiveTop(mailViewFragment.createMutations());
				log.i(String.format("Message id: %s applied %s mutation", mailViewFragment.getMailMessageId(),
						mailViewFragment.mutation != null ? mailViewFragment.mutation.getClass().getSimpleName() : "null"));
			}
		}

		/**
		 * Resumed fragments change now; otherwise the state waits.
		 */
		public void applyPendingState(MailViewFragment mailViewFragment, final State pendingState) {
			if (mailViewFragment.isResumed()) {
				mailViewFragment.changeState(pendingState);
			} else {
				mailViewFragment.pendingState = pendingState;
			}
		}

		public void onViewCreated(MailViewFragment mailViewFragment) {
			mailViewFragment.observeHeaderInfo();
			mailViewFragment.dataManager.registerObserver(mailViewFragment.resourceObserver);
			if (mailViewFragment.messageContent != null) {
				mailViewFragment.applyState(LOADED_CONTENT_OK);
			}
			mailViewFragment.clearNotificationIfNeeded();
		}

		public void onResume(MailViewFragment mailViewFragment) {
			mailViewFragment.applyFolderAction();
			mailViewFragment.setupToolbarScrolling();
			if (mailViewFragment.messageContent != null) {
				mailViewFragment.webView.onResume();
			}
			mailViewFragment.mailViewListener.onMessageClosed();
		}

		public void onPause(MailViewFragment mailViewFragment) {
			mailViewFragment.webView.onPause();
		}
	}

	/**
	 * Loads formatted HTML and AMP; results reach the owner only while isLogicallyComplete holds.
	 */
	@LogConfig(logLevel = Level.D, logTag = "GetMessageEvent")
	public static class GetMessageEvent extends TransitionAccessEvent<AbstractAccessFragment, GetMessageEventCallback, DataManager.OnGetMessageCompleteListener> {
		private static final long serialVersionUID = 9074578488588399815L;
		private static final Log LOG = Log.getLog(GetMessageEvent.class);
		private final HeaderInfo mHeaderInfo;
		private final boolean mShowPasswordDialog;

		public GetMessageEvent(AbstractAccessFragment accessFragment, HeaderInfo headerInfo, boolean showPasswordDialog) {
			super(accessFragment);
			mHeaderInfo = headerInfo;
			mShowPasswordDialog = showPasswordDialog;
		}

		@Override
		public void access(AccessCallBackHolder accessCallBack) throws AccessibilityException {
			getDataManagerOrThrow().loadMessage(accessCallBack, mHeaderInfo, RequestInitiator.MANUAL, this,
					SelectMailContent.ContentType.FORMATTED_HTML, SelectMailContent.ContentType.AMP);
			handleAction(new OnGetMessageStartedPending());
		}

		/**
		 * Without the password dialog, access denial completes the event and reports an error.
		 */
		@Override
		public void onFolderAccessDenied(AccessCallBack callBack, MailBoxFolder folder) {
			if (mShowPasswordDialog) {
				super.onFolderAccessDenied(callBack, folder);
			} else {
				handleAction(new OnFolderAccessDeniedPending());
				setLogicallyComplete(true);
			}
		}

		public HeaderInfo getHeaderInfo() {
			return mHeaderInfo;
		}

		@NonNull
		@Override
		protected DataManager.OnGetMessageCompleteListener getCallHandler(@NonNull AbstractAccessFragment fragment) {
			return createCallHandler();
		}

		@Override
		public GetMessageEventCallback getFragmentAsInterface(Fragment fragment) {
			if (fragment instanceof GetMessageEventCallback) {
				return (GetMessageEventCallback) fragment;
			}
			return new GetMessageEventCallbackStub();
		}


		@Override
		public void handle(DataManager.Call<DataManager.OnGetMessageCompleteListener> call) {
			call.call(createCallHandler());
		}

		private DataManager.OnGetMessageCompleteListener createCallHandler() {
			return new DataManager.OnGetMessageCompleteListener() {
				@Override
				public void onMessageContentLoaded(MailMessageContent content) {
					if (isLogicallyComplete()) {
						handleAction(new OnGetMessageSuccessPending(content));
					}
				}

				@Override
				public void onMessageCompleted(boolean isRetryPossible) {
					if (isLogicallyComplete()) {
						handleAction(new OnGetMessageErrorPending(isRetryPossible));
					}
				}
			};
		}

		@Override
		public boolean onCancelled() {
			return true;
		}

		private class OnGetMessageStartedPending implements TransitionAccessEvent.SerializableRunnable {
			private static final long serialVersionUID = 2237817037150862987L;

			@Override
			public void run() {
				GetMessageEventCallback eventCallback = getFragmentAsInterface(getOwner());
				eventCallback.onMessageRefreshed();
			}
		}

		private class OnGetMessageErrorPending implements TransitionAccessEvent.SerializableRunnable {

			private static final long serialVersionUID = -4970961458129144187L;

			private final boolean mIsRetryPossible;

			OnGetMessageErrorPending(boolean isReTryPossible) {
				mIsRetryPossible = isReTryPossible;
			}

			@Override
			public void run() {
				GetMessageEventCallback eventCallback = getFragmentAsInterface(getOwner());
				eventCallback.onProgressChanged(mIsRetryPossible);
				onEventComplete();
			}
		}

		private class OnGetMessageSuccessPending implements TransitionAccessEvent.SerializableRunnable {

			private static final long serialVersionUID = -4970961458129144187L;

			private final MailMessageContent mMailMessageContent;
			private transient Command<?, ?> cmd;

			OnGetMessageSuccessPending(MailMessageContent mailMessageContent) {
				mMailMessageContent = mailMessageContent;
			}

			@Override
			public void run() {
				GetMessageEventCallback eventCallback = getFragmentAsInterface(getOwner());
				eventCallback.onMessageLoaded(mMailMessageContent);
				onEventComplete();
			}
		}

		private class OnFolderAccessDeniedPending implements TransitionAccessEvent.SerializableRunnable {
			private static final long serialVersionUID = 2828645178678382091L;

			@Override
			public void run() {
				GetMessageEventCallback eventCallback = getFragmentAsInterface(getOwner());
				eventCallback.onMessageError();
			}
		}
	}

	/**
	 * Holds the folder title, with an attach for single saves.
	 */
	private static class SaveToCloudArguments {

		@NonNull
		private final String link;

		@Nullable
		private final Attach attach;

		private SaveToCloudArguments(@NonNull String link, @Nullable Attach attach) {
			this.link = link;
			this.attach = attach;
		}

		public static SaveToCloudArguments forLink(@NonNull String link) {
			return new SaveToCloudArguments(link, null);
		}

		public static SaveToCloudArguments forAttach(@NonNull String link, @NonNull Attach attach) {
			return new SaveToCloudArguments(link, attach);
		}

		@Nullable
		public Attach getAttach() {
			return attach;
		}

		@NonNull
		public String getLink() {
			return link;
		}
	}

	// Prints the message page, serving the print logo from the app assets.
	private static class PdfPrintWebViewClient extends WebViewClient {

		private final WeakReference<MailViewFragment> fragmentRef;

		private Context getFragmentContext() {
			MailViewFragment f = fragmentRef.get();
			if (f == null) {
				return null;
			}
			return f.getAppContext();
		}

		private PdfPrintWebViewClient(MailViewFragment fragment) {
			fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			log.d("PdfPrintWebViewClient onPageFinished");
			MailViewFragment f = fragmentRef.get();
			if (f == null) {
				return;
			}
			f.startPrint(view.createPrintDocumentAdapter());
		}

		/**
		 * Serves the print logo from the app assets; no context or a read error gives null.
		 */
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			if (url.endsWith("print_logo.png")) {
				WebResourceResponse result = null;
				Context context = getFragmentContext();
				if (context == null) {
					return null;
				}
				try {
					InputStream inputStream = context.getAssets().open("print_logo.png");
					result = new WebResourceResponse("image/*", "UTF-8", inputStream);
				} catch (IOException exceptions) {
					exceptions.printStackTrace();
				}
				return result;
			}
			return super.shouldInterceptRequest(view, url);
		}

		public void clearReference() {
			fragmentRef.clear();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return false;
		}
	}

    // Members that the pieces of this class call and no piece declared.

    @Nullable
    public MailMessageContent getMessageContent() {
        return messageContent;
    }

    private AccessCallBackHolder getAccessHolder() {
        return new AccessCallBackHolder(getAccessibilityErrorDelegate(), null);
    }

    /**
     * Always compatibility mode.
     */
    private int getMixedContentMode() {
        return WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE;
    }

    protected View createLetterView(@NonNull LetterViewType type) {
        return createLetterHeaderView(type);
    }

    /**
     * A missing handler is logged.
     */
    private void startExternalActivity(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            log.w("No activity for " + intent, e);
        }
    }

    /**
     * Finishes the host activity when present.
     */
    private void close() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * A result that carries an undo id (a delete, move or archive done from this screen) hands its
     * undo offer to this fragment.
     */
    private void handleResultData(@Nullable Intent data) {
        handleUndoIntent(data);
    }

    /**
     * A money transfer waiting for its cancellation is still pending.
     */
    private boolean hasPendingMoney() {
        for (AttachMoney money : moneyAttaches) {
            if (money.getState() == AttachMoney.State.TO_CANCEL) {
                return true;
            }
        }
        return false;
    }

    private boolean canCompareMessage() {
        return headerInfo != null && headerInfo.isComparableWithMailMessage();
    }

    /**
     * The thread that holds this message, edited as a whole when the header stands for the thread.
     */
    public String getFolderName() {
        return headerInfo.getThreadId();
    }

    /**
     * True when there is no smart reply footer.
     */
    private boolean shouldHideReply() {
        return !isSmartReplyFooterShown();
    }

    /**
     * A deep link can ask for the fast reply of this very message.
     */
    private boolean isSmartReplyForced() {
        DeepFastReply reply = deepFastReply;
        return reply != null && headerInfo != null && reply.getMessageId().equals(headerInfo.getMailMessageId());
    }

    private boolean isViewReady() {
        return getView() != null;
    }

    /**
     * Null clears the footer; otherwise the state lays out its components.
     */
    private void setMailFooterState(@Nullable MailFooterState footerState) {
        if (footerConfiguration == null) {
            return;
        }
        if (footerState == null) {
            footerConfiguration.removeComponent(FooterSections.CARD);
            footerConfiguration.removeComponent(FooterSections.BLANK_FRAME);
        } else if (headerInfo != null) {
            footerState.apply(getContext(), headerInfo.getFrom(), getMetaContact(), this, footerConfiguration);
        }
    }

    /**
     * Nothing is bound to the plate action buttons of this screen.
     */
    private void onPrimaryActionClick(View view) {
    }

    private void onSecondaryActionClick(View view) {
    }
}
