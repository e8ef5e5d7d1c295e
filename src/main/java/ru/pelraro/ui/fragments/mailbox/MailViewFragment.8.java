package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import com.fly.app.mail.R;
import com.bridelio.android.view.web.MailWebView;
import dagger.hilt.android.AndroidEntryPoint;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.MailApplication;
import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.FoldersManager;
import ru.pelraro.logic.content.MailInfo;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.plates.NotificationPromoPlate;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.march.interactor.InteractorObtainers;
import ru.pelraro.march.viewmodel.ViewModelObtainer;
import ru.pelraro.march.viewmodel.ViewModelObtainerKt;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.portal.ui.HeaderInfoState;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.calendar.CalendarCreateEventDelegate;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.FolderSelectDialog;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;
import ru.pelraro.ui.dialogs.WebViewMenu;
import ru.pelraro.ui.dkim.DkimDelegate;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.mailbox.attach.AttachGallery;
import ru.pelraro.ui.fragments.mailbox.attach.AttachGalleryImpl;
import ru.pelraro.ui.fragments.mailbox.coloredtags.ColoredLabelsSections;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.AttachDialogItem;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.newmail.FragmentPermissionListener;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.FragmentPaymentPlatesDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory;
import ru.pelraro.ui.fragments.mailbox.plates.PlateDelegatesFactory;
import ru.pelraro.ui.fragments.mailbox.plates.ReadMailPlateDelegatesFactory;
import ru.pelraro.ui.fragments.mailbox.plates.calendar.CalendarDelegatesFactory;
import ru.pelraro.ui.fragments.mailbox.plates.calendar.invite.MailCalendarInviteDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.calendar.mlEvent.MailCalendarMLEventDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.TrustedMailViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.parentModerate.ParentModeratePlateViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingProvider;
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
import ru.pelraro.ui.writemail.WriteActivity;
import ru.pelraro.uikit.dialog.AlertDialog;
import ru.pelraro.uikit.view.CheckableImageView;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.printing.PdfPrintAdapter;
import ru.pelraro.util.printing.PdfPrintLoader;
import ru.pelraro.util.printing.PdfPrinter;
import ru.pelraro.util.reporter.AppReporter;
import ru.pelraro.utils.CastUtils;

/**
 * Shows a single mail: the web content, header, footer, attachments and the plate delegates around
 * them.
 */
@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
@AndroidEntryPoint
public class MailViewFragment extends Hilt_MailViewFragment implements AttachmentsAdapter.OnAttachClickListener,
        MailWebView.ActionModeListener, BubblePopupWindow.BubbleActionsListener,
        LoaderManager.LoaderCallbacks<String>, GetMessageEventCallback, MailFooterState.FooterBroker, ContentImagesView,
        MessageRenderStatusListener, Replyable, MailFooterConfiguration.MailFooterContainer, FastReplyPresenter.SmartReplyLoadedListener,
        SubmitHandlerListener, MailViewMutationHost, DateTimePickerDialog.DateTimePickerObserver, WebEventsInterface.AmpListener,
        AmpBridge.AmpLoadingListener, ToolbarPromoManager.MailView, DialogPromoManager.MailView,
        MailMessageContentProvider, AbstractPlateDelegate.PlateOwner, AbstractPlateDelegate.PlateViewOwner,
        ReceiptViewDelegate.AttachOwner, PhishingViewDelegate.PhishingOwner, ParentModeratePlateViewDelegate.ParentModeratePlateOwner,
        MonetaViewDelegate.MessageCategoryProvider, FileSaver, FragmentPaymentPlatesDelegate.Listener,
        OnTranslateListener, MailViewViewModel.View, TrustedMailViewDelegate.TrustedMailOwner, RelevantPlateView.RelevantPlateContentOwner,
        MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner,
        PushPromoViewDelegate.PushPromoDelegateOwner, SnackbarHost {

    private static final Log log = Log.getLog(MailViewFragment.class);

    private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);

    private final FragmentPermissionListener permissionListener = new FragmentPermissionListener(this);

    private MailApplication application;

    private CommonDataManager dataManager;

    private HeaderInfo headerInfo;
    @Nullable
    private HeaderInfoState headerInfoState;

    @Nullable
    private MailMessageContent messageContent;

    private MailWebView webView;

    private ViewGroup contentContainer;

    private MailFooter mailFooter;

    private MailViewListener mailViewListener;

    private View bottomPanel;

    private ViewHidingHelper viewHidingHelper;

    private CheckableImageView checkView;

    private MailViewImagePresenter imagePresenter;

    private AttachInformation selectedAttach = null;

    private boolean imagesAllowed;

    private OnMenuListener menuListener;

    /**
     * Bound to the main looper, so the pending refresh runs on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ToolbarPromoManager toolbarPromoManager;

    private DialogPromoManager dialogPromoManager;

    private NotificationPromoPlate notificationPromoPlate;

    private ToolbarManager toolbarManager;

    private final ReadDurabilityDelegate readDurabilityDelegate = new ReadDurabilityDelegate();

    private final MailContentDivider contentDivider = new MailContentDivider();

    @Inject
    EmailsActionAnalyticsHandler analyticsHandler;

    @Inject
    AuthOperationExecutor authOperationExecutor;

    private PdfPrintAdapter pdfPrintAdapter;

    private PdfPrintWebViewClient pdfPrintWebViewClient;

    private AbstractPlateDelegate firstPlateDelegate;

    private AbstractPlateDelegate plateDelegate;

    private LetterReminderDelegate letterReminderDelegate;

    private CalendarCreateEventDelegate calendarCreateEventDelegate;

    private DkimDelegate dkimDelegate;

    private AbstractPlateDelegate footerPlateDelegate;

    private AbstractPlateDelegate fastReplyPlateDelegate;

    private AbstractPlateDelegate fourthPlateDelegate;

    private FragmentPaymentPlatesDelegate<MailViewFragment> paymentPlatesDelegate;

    private TaxiDelegate taxiDelegate;

    private PhishingViewDelegate phishingDelegate;

    private ParentModeratePlateViewDelegate parentModeratePlateViewDelegate;

    private TranslateSection translateSection;

    private ColoredLabelsSections coloredLabelsSections = null;

    private TrustedMailViewDelegate trustedMailViewDelegate;

    private RelevantPlateView relevantPlateView;
    private MailCategoryFeedbackViewDelegate categoryFeedbackViewDelegate;

    private PushPromoViewDelegate pushPromoViewDelegate;

    private MailViewViewModel viewModel;

    private ViewModelObtainer viewModelObtainer;

    @Inject
    CalendarDelegatesFactory calendarDelegatesFactory;

    private MailCalendarInviteDelegate calendarInviteDelegate;

    private MailCalendarMLEventDelegate calendarMlEventDelegate;

    private AttachGallery attachGallery;

    private final Runnable pendingRefresh;

    private final ResourceObserver resourceObserver;

    public void addContact() {
        Permission permission = Permission.READ_CONTACTS;
        if (permission.isGranted(getActivity())) {
            doAddContact();
        } else {
            permissionListener.onPermissionRequested(permission);
        }
        // Sent whether or not the contacts permission was already granted.
        MailAppDependencies.analytics(getContext()).addContactDialogueAction("AddClick");
    }

    public void showDisableNotificationError() {
        AppReporter.get(getAppContext()).newBuilder().withMessage(R.string.disable_action_notification).build().show();
    }

    @Override
    public void refreshHeader() {
        MailMessageContent content = this.messageContent;
        // Loaded content is preferred, and the stored headerInfo is used only while no content is
        // set.
        showFromAddress(content != null ? buildHeaderInfo(content) : headerInfo);
        ensureHiddenBlock();
    }

    public void forward() {
        // Without the forward grant, only the error is shown and no analytics are sent.
        if (!hasFolderGrant(GrantsEnum.FORWARD)) {
            showDisableNotificationError();
            return;
        }
        Intent intent = WriteActivity.createIntentForResource(getContext(), R.string.action_forward);
        intent.putExtra("extra_new_mail_params", (Parcelable) buildNewMailParameters());
        startActivity(intent);
        analyticsHandler.trackThreadMessageAction("Forward", isThreadEnabled(), getMailMessageId(), getAccount(), getHeaderInfo(), getMessageContent());
    }

    @Override
    public void showAttachDialog(@NonNull List<? extends AttachDialogItem> items, AttachInformation attach) {
        List<String> titles = new ArrayList<>();
        for (AttachDialogItem item : items) {
            titles.add(item.getItemTitle(getContext()));
        }
        Runnable[] actions = createAttachActions(attach);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(attach.getFullName());
        // "which" indexes straight into actions, so createAttachActions must return one runnable
        // per item in the same order as titles.
        builder.setItems(titles.toArray(new String[titles.size()]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                actions[which].run();
            }
        });
        builder.show();
    }

    protected String getProtectedFolderMessage() {
        long folderId = getHeaderInfo().getFolderId();
        FoldersManager manager = dataManager.getFoldersManager();
        String folderName = null;

        ContextualMailBoxFolder folder = manager.getFolderById(new AccessCallBackHolder(getCallBack(), null), folderId);

        if (folder != null) {
            folderName = folder.getName(getActivity());
        }

        // Falls back to the generic text when the folder is not found or has no name.
        return folderName == null
                ? getString(R.string.message_in_protected_folder)
                : getString(R.string.message_in_protected_folder_template, folderName);
    }

    @Override
    public void onPhishingDismissed() {
        // The header is rebuilt after marking so the phishing state is re-evaluated.
        PhishingProvider.markClosed(getContext(), headerInfo.getMailMessageId());
        refreshHeader();
    }

    @Override
    public MailFooter showFooter(MailInfo mailInfo, View.OnClickListener onReplyClickListener) {
        // The footer is created lazily once and rebound with the new mail info on every call.
        if (mailFooter == null) {
            mailFooter = new MailFooter(getContext());
        }
        mailFooter.bind(mailInfo, onReplyClickListener);
        return mailFooter;
    }

    @Override
    public void removeContentView(@NotNull View view) {
        contentContainer.removeView(view);
        // Hides the container once its last child is removed.
        if (contentContainer.getChildCount() == 0) {
            contentContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttachMoneyChanged(@NotNull Collection<AttachMoney> money) {
        setAttachMoneys(money);
        updateAttachList();
    }

    @Override
    public boolean isReadyToRender() {
        // onLinkHandled is evaluated first and runs on every call, even when the fragment is not
        // resumed or not current.
        return mailViewListener.onLinkHandled(headerInfo.getMailMessageId()) && isResumed() && isCurrentFragment();
    }

    @Override
    public void onAttachPreviewClick(int position) {
        // Ignores clicks after the fragment is removed, since the context would then be null.
        if (isAdded()) {
            openAttachPreview((AttachInformation) attachGallery.getAttachmentAt(position), position);
            MailAppDependencies.analytics(getContext()).onAttachPreviewFromMailClicked(getMailMessageId(), getAccount());
        }
    }

    /**
     * Keeps the view inside the middle third of the screen. With a 1800 px display the borders are
     * 600 and 1200. A view at y=300 scrolls by -300 and a view at y=1500 scrolls by +300, while
     * anything between 600 and 1200 stays put. Views outside the message container are ignored.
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

    @Override
    public void printMailContent(@Nullable MailMessageContent mailMessageContent) {
        // A null content prints nothing.
        if (mailMessageContent != null) {
            PdfPrinter printer = new PdfPrinter(getAppContext(), mailMessageContent);
            printer.loadPrintView(pdfPrintWebViewClient);
        }
    }

    public void showMoveToFolderDialog() {
        ResultReceiverDialog dialog = FolderSelectDialog.createDialog(R.string.action_move_to_folder,
                createEditorFactory(),
                createUndoListenerFabric(),
                new MailsUndoStringProvider(1),
                new WaitForActionDialogComplereFactory(),
                FolderGrantsManager.getFolderOwner(getHeaderInfo().getFolderId()),
                getHeaderInfo().getFolderId(), 500014L);
        dialog.setRequestCode(RequestCode.MOVE_DIALOG);
        // Allows the commit after state has been saved, and the dialog may then be missing after
        // recreation.
        getFragmentManager().beginTransaction().add(dialog,
                "FOLDER_SELECTION_DIALOG").commitAllowingStateLoss();
        analyticsHandler.trackThreadMessageAction("Move", isThreadEnabled(), getMailMessageId(), getAccount(), getHeaderInfo(), getMessageContent());
    }

    private class OnMenuListener implements ActionBar.OnMenuVisibilityListener {

        @Override
        public void onMenuVisibilityChanged(boolean isVisible) {
            // The message menu is reported only when the menu opens, while the promo manager hears
            // about both opening and closing.
            if (isVisible) {
                reportMessageOptionMenuView();
            }
            toolbarPromoManager.setMenuVisible(isVisible);
        }
    }

    /**
     * The animate flag picks the target state. A visible panel with animate=false hides, and a
     * hidden panel with animate=true shows. When the panel is already in the requested state,
     * nothing changes and false is returned. The bottom panel's visibility stands in for the
     * header state, and viewHidingHelper is null after onDestroyView.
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

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Every plate delegate is built here rather than in onCreate because onCreate calls
        // onRestoreInstanceState on them. Moving their creation later would make a restore hit
        // null fields.
        FragmentActivity activity = requireActivity();
        viewModelObtainer = new ViewModelObtainer(this, this, null);
        mailViewListener = CastUtils.cast(activity, MailViewListener.class);
        pdfPrintWebViewClient = new PdfPrintWebViewClient(this);
        getScrollListenerDelegate(activity).addShowRule(getShowRule());
        PlateDelegatesFactory plateDelegatesFactory = new ReadMailPlateDelegatesFactory();
        paymentPlatesDelegate = new FragmentPaymentPlatesDelegate<>(this,
                requireActivity(),
                InteractorObtainers.forFragment(this),
                getDataAccessor(activity),
                authOperationExecutor);
        // The payment plates delegate must exist first, since every plate delegate below shares
        // its presenter factory.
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
                getAppConfiguration().getParentalControlConfig().getPlateSettings()
        );
        trustedMailViewDelegate = new TrustedMailViewDelegate(requireActivity(), this, this);
        taxiDelegate = plateDelegatesFactory.createTaxiDelegate(this);
        // The method references call the getters each time they are used, so the gallery always
        // reads the current message, position and attachments rather than values fixed at attach
        // time.
        attachGallery = new AttachGalleryImpl(
                this::getMailMessageId,
                this::getPosition,
                this::getAttaches,
                this::getAttachMoneys,
                this::getFolderId
        );
        // Needs attachGallery, so the gallery has to be built before this call.
        calendarInviteDelegate = calendarDelegatesFactory.createInviteDelegate(
                requireActivity(),
                this,
                viewModelObtainer,
                this,
                this,
                attachGallery
        );
        calendarMlEventDelegate = calendarDelegatesFactory.createMlEventDelegate(
                requireActivity(),
                this,
                viewModelObtainer,
                this,
                this
        );
        log.d("onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FragmentActivity activity = requireActivity();
        Configuration configuration = getAppConfiguration();
        viewModel = ViewModelObtainerKt.fragmentViewModelWithData(
                this,
                MailViewViewModel.class,
                this,
                getDataAccessor(activity)
        );
        // True only when the fragment is recreated from saved state, and a fresh open starts with
        // false. This value is handed to ToolbarPromoManager below, so a recreated screen and a
        // first opening can behave differently.
        imagesAllowed = savedInstanceState != null;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        ImageLoaderModeManagerImpl imageLoaderModeManagerImpl = new ImageLoaderModeManagerImpl(sharedPreferences, requireContext());
        imagePresenter = createImagePresenter(imageLoaderModeManagerImpl, this);
        MailAppAnalytics analytics = MailAppDependencies.analytics(
                requireContext().getApplicationContext()
        );
        ViewModelObtainer fragmentObtainer = ViewModelObtainerKt.fragmentObtainer(this);
        categoryFeedbackViewDelegate = new MailCategoryFeedbackViewDelegate(
                activity,
                sharedPreferences,
                analytics,
                this,
                this,
                fragmentObtainer,
                getFragmentAccessor()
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
            // The saved value must be an Attach or absent. A missing key yields null, which the
            // cast passes through.
            selectedAttach = (Attach) savedInstanceState.getSerializable("selected_attach");
            setMenuVisibility(savedInstanceState.getBoolean("menu_visibility"));

            MailViewImagePresenterImpl.State state = savedInstanceState.getParcelable("extra_image_loader_state");
            if (state != null) {
                imagePresenter.restoreState(state);
            }

            // Restored only when a bundle exists. It relies on the delegates created in onAttach.
            firstPlateDelegate.onRestoreInstanceState(savedInstanceState);
            footerPlateDelegate.onRestoreInstanceState(savedInstanceState);
            fastReplyPlateDelegate.onRestoreInstanceState(savedInstanceState);
            fourthPlateDelegate.onRestoreInstanceState(savedInstanceState);
            plateDelegate.onRestoreInstanceState(savedInstanceState);
            // Header info and its state come from the bundle before readArguments runs below.
            headerInfo = savedInstanceState.getParcelable("extra_mail_header_info");
            headerInfoState = savedInstanceState.getParcelable("extra_header_info_state");
        }
        restoreThemeState(savedInstanceState);
        // Assumes the application context is a MailApplication, and the cast throws otherwise.
        application = (MailApplication) getActivity().getApplicationContext();
        toolbarPromoManager = new ToolbarPromoManager(this, imagesAllowed);
        dialogPromoManager = DialogPromoManager.Companion.create(getAppContext());
        dataManager = CommonDataManager.getInstance(getActivity());
        notificationPromoPlate = new NotificationPromoPlate(getAppContext());
        readArguments();

        setHasOptionsMenu(true);
        letterReminderDelegate = new LetterReminderDelegate(this);
        calendarCreateEventDelegate = new CalendarCreateEventDelegate(this, dataManager, analytics, dataManager.getNetworkManager());
        dkimDelegate = new DkimDelegate(activity, configuration);
        // The message id is passed as a value, so it is captured once here, after readArguments.
        translateSection = new TranslateSection(this, this, viewModelObtainer,
                getMailMessageId(), getFragmentAccessor(), sharedPreferences);
        coloredLabelsSections = new ColoredLabelsSections(
                this,
                configuration.getColoredTagsConfig(),
                contentDivider::setHideWhenEmpty
        );
        rebuildMenu();
        processDeeplinkSmartReplies();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Only the web view gets a context menu. The first matching hit type wins, and when none
        // matches no menu is shown.
        if (v.getId() == webView.getId()) {
            WebViewMenu.Creator menuCreator = new WebViewMenu.Creator();
            String extra = getHitTestExtra();
            int type = getHitTestType();
            if (hasScriptFor(extra, type)) {
                addEmailContextItems(menuCreator, extra, type);
            } else if (isWebUrlWithCode(extra, type)) {
                addLinkMenuItems(menuCreator, extra, type);
            } else if (isAttachableWebUrl(extra, type)) {
                // A matching URL is offered as both a link and an image, using the same string for
                // each.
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

    @Override
    public Loader<String> onCreateLoader(int id, Bundle args) {
        String headMailSubject = getMessageContent().getSubject();
        // An empty or null subject falls back to the placeholder title for the print dialog.
        final String dialogTitle = TextUtils.isEmpty(headMailSubject)
                ? getString(R.string.mailbox_mailmessage_empty_subject)
                : headMailSubject;

        return new PdfPrintLoader(getAppContext(), pdfPrintAdapter, dialogTitle);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only the visible fragment fills the menu. The clear drops items left by another owner
        // before the toolbar menu and the additional actions are inflated.
        if (isVisible()) {
            menu.clear();
            inflater.inflate(toolbarManager.getToolbarConfiguration().getMenuRes(), menu);
            inflater.inflate(R.menu.mailview_additional_actions, menu);
            super.onCreateOptionsMenu(menu, inflater);
            ActionBar actionBar = getActionBarCompat();
            if (actionBar != null) {
                // Registered once, then removed and reset to null in onDestroyOptionsMenu, so the
                // next menu creation adds it again instead of stacking duplicates.
                if (menuListener == null) {
                    actionBar.addOnMenuVisibilityListener(menuListener = new OnMenuListener());
                }
            }
            // Every icon gets the same tint, including the items from the additional actions menu.
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                Drawable icon = item.getIcon();
                if (icon != null) {
                    DrawableCompat.setTint(icon, toolbarManager.getToolbarConfiguration().getIconColor(false));
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        log.d("onDestroy");
        imagePresenter.onDestroy();
        // The read duration is reported only when stopReading returns true.
        if (readDurabilityDelegate.stopReading()) {
            reportReadDuration(readDurabilityDelegate.getElapsedTime());
        }
    }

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

    @Override
    public void onDestroyView() {
        log.d("onDestroyView");
        dismissProgressDialog();

        // Stops resource updates before the views they would touch are torn down.
        dataManager.unregisterObserver(resourceObserver);

        // The web view is detached from its parent before destroy(), then nulled so later code can
        // test for a destroyed view.
        if (webView != null) {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        viewHidingHelper = null;
        // Mirrors the restore calls in onCreate, with the same five plate delegates.
        firstPlateDelegate.destroyView();
        footerPlateDelegate.destroyView();
        fastReplyPlateDelegate.destroyView();
        fourthPlateDelegate.destroyView();
        plateDelegate.destroyView();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops any refresh still queued on the main looper so it cannot run after detach.
        mainHandler.removeCallbacks(pendingRefresh);
        // Paired with addShowRule in onAttach.
        getScrollListenerDelegate(getActivity()).removeShowRule(getShowRule());
        // Paired with the client created in onAttach.
        pdfPrintWebViewClient.clearReference();
        log.d("onDetach");
    }
}
