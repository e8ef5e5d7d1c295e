/*
 * Runs the mail list screen in a slide-stack layout, where a mail view slides over the list, or
 * sits beside it on two-pane tablets. onCreate builds the parts in a set order (toolbar, status
 * bar, theme animator, update listener, snackbar updater, backdrop, theme), because later parts
 * take earlier ones as constructor arguments. onResume and onPause register and unregister the
 * same data manager listeners as pairs. The ActionBarConfiguration value is shared state that
 * decides how back, home and the navigation icon behave, and it survives recreation through the
 * saved instance state. Snackbar calls go to the mails fragment once it is cached, and to the
 * activity's own updater before that.
 */
package ru.pelraro.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bridelio.android.view.web.MailWebView;

import dagger.Lazy;
import dagger.hilt.android.AndroidEntryPoint;

import app.search.SearchConfigProvider;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.android_utils.SystemUtils;
import ru.pelraro.appmetricstracker.api.AppMetricsTracker;
import ru.pelraro.arbiter.SuccessObserver;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.deeplink.DeeplinkObserver;
import ru.pelraro.logic.appupdates.AppUpdateFlowListener;
import ru.pelraro.logic.appupdates.AppUpdateFlowType;
import ru.pelraro.logic.appupdates.BaseAppUpdateManager;
import ru.pelraro.logic.consent.ConsentManager;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.EmptyCallHandler;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxProfileResourceObserver;
import ru.pelraro.logic.content.OnMailItemSelectedListener;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.impl.BaseMailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.DefaultDataManagerImpl;
import ru.pelraro.logic.design.Background;
import ru.pelraro.logic.design.DesignManager;
import ru.pelraro.logic.design.ThemeLoaderListener;
import ru.pelraro.logic.design.ThemeManager;
import ru.pelraro.logic.design.theme.ThemeImageView;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.mailapp.SplashScreenActivity;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.permissions.PermissionHost;
import ru.pelraro.portal.app.adapter.di.Portal;
import ru.pelraro.portal.app.adapter.routing.RoutedFrom;
import ru.pelraro.portal.kit.backdrop.BackDropDelegate;
import ru.pelraro.portal.kit.single.SingleMailAppActivity;
import ru.pelraro.portal.kit.theme.ThemeBean;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarParamsProvider;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.snackbar.SnackbarUpdaterImpl;
import ru.pelraro.ui.bottomsheet.StatusBarIconManager;
import ru.pelraro.ui.bottomsheet.StatusBarIconManagerImpl;
import ru.pelraro.ui.bottomsheet.StatusBarIconManagerResolver;
import ru.pelraro.ui.dialogs.EntityAction;
import ru.pelraro.ui.dialogs.OperationOnOutdatedSendingMailsDialog;
import ru.pelraro.ui.dialogs.PrivacyAgreementChangedDialog;
import ru.pelraro.ui.fragments.AbstractDialogAccessFragment;
import ru.pelraro.ui.fragments.mailbox.AccountsDrawer;
import ru.pelraro.ui.fragments.mailbox.BaseReplyMenuFragment;
import ru.pelraro.ui.fragments.mailbox.BottomLineReplyMessageMenuFragment;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import ru.pelraro.ui.fragments.mailbox.MailsAbstractFragment;
import ru.pelraro.ui.fragments.mailbox.MailsFragment;
import ru.pelraro.ui.fragments.mailbox.PerformanceMonitor;
import ru.pelraro.ui.fragments.mailbox.ReplyMessageMenuFragment;
import ru.pelraro.ui.fragments.mailbox.ToolbarConfigurationResolver;
import ru.pelraro.ui.fragments.mailbox.newactions.NewActionsDrawer;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity;
import ru.pelraro.ui.fragments.tutorial.editmode.EditModeTutorialProvider;
import ru.pelraro.ui.fragments.view.RelativeLayoutPosition;
import ru.pelraro.ui.fragments.view.statusbar.SlideStackStatusBar;
import ru.pelraro.ui.fragments.view.statusbar.StatusBarConfigurator;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerFactory;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerResolver;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarResolver;
import ru.pelraro.ui.fragments.view.toolbar.bottom.BottomToolBar;
import ru.pelraro.ui.fragments.view.toolbar.bottom.HideableViewsIdProvider;
import ru.pelraro.ui.fragments.view.toolbar.theme.SlideStackToolbarConfigurationCreator;
import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarAnimator;
import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration;
import ru.pelraro.ui.navigation.CompositeDrawerNavigator;
import ru.pelraro.ui.navigation.DrawerDelegate;
import ru.pelraro.ui.navigation.NavigationDrawerDelegate;
import ru.pelraro.ui.navigation.NavigationDrawerManager;
import ru.pelraro.ui.portal.DrawerType;
import ru.pelraro.ui.snackbar.MailSnackbarUpdaterImpl;
import ru.pelraro.ui.utils.AccessibilityUtils;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.uikit.animation.ToolBarAnimatorImpl;
import ru.pelraro.util.AccessibilityViewManager;
import ru.pelraro.util.ChangeAccessibilityActivity;
import ru.pelraro.util.LicenseAgreementManager;
import ru.pelraro.util.MyTrackerUtils;
import ru.pelraro.util.SnackbarParamsProviderImpl;
import ru.pelraro.util.analytics.AppMetricsTrackerUtils;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.relocation.AccountRelocationManagerImpl;
import ru.pelraro.utils.CastUtils;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.analytics.SessionTracker;

/**
 * Besides hosting the screen, the activity serves the many resolver interfaces it implements, so
 * hosted fragments get the toolbar manager, backdrop, coordinator layout, status bar icon manager
 * and drawer delegate from it rather than building their own.
 */
@AndroidEntryPoint
@LogConfig(logTag = "SlideStackActivity", logLevel = Level.D)
public class SlideStackActivity extends Hilt_SlideStackActivity
        implements AccountSelectionListener, FoldersFragmentListener, OnMailItemSelectedListener,
        EditModeTutorialResolver, NavDrawerResolver, BottomDrawerResolver, SetTagInterface, MailWebView.ActionModeListener,
        BaseReplyMenuFragment.ReplyMenuInterface, DataManager.LogoutLastAccountListener, DataManager.AccountsChangeListener,
        SnackbarUpdater, DataManager.OnFolderNotExistsListener, SnackBarUpdaterHolder, ToolbarManagerResolver,
        NavigationIconSetter, FadeListener, BackDropDelegateResolver, CoordinatorLayoutResolver, ToolbarResolver,
        ThemeLoaderListener, ToolbarConfigurationResolver, DataManager.LogoutAccountAsyncListener,
        StatusBarIconManagerResolver, AccountCanceledListener, ChangeAccessibilityActivity {

    private static final Log log = Log.getLog(SlideStackActivity.class);

    /**
     * Two modes of the action bar: STANDARD for ordinary folders and META_THREADS for a
     * meta-thread folder opened by intent. Each constant gives its own answer for back, home and
     * the navigation icon. The current constant is written to the saved state with
     * putSerializable, which works because enum constants are serializable.
     */
    private enum ActionBarConfiguration {
        STANDARD {
            @Override
            boolean onBackPressed(@NonNull SlideStackActivity activity) {
                // Folder id 0 is the one goBackToInbox opens, so when it is already shown, back is
                // not consumed and the activity falls through to default back handling.
                if (activity.getCurrentFolderId() == 0) {
                    return false;
                }
                // From any other folder, back returns to folder 0 and reports the press as
                // consumed, which makes onBackPressed switch the hideable view variant.
                goBackToInbox(activity, true);
                return true;
            }

            @Override
            boolean onHomePressed(@NonNull SlideStackActivity activity) {
                // Home is never consumed in this mode, so handleHomePressed toggles the folders
                // drawer.
                return false;
            }

            @Override
            void setNavigationIcon(@NonNull SlideStackActivity activity, @Nullable Drawable icon) {
                setActionBarNavigationIcon(activity, icon);
            }
        },
        META_THREADS {
            @Override
            boolean onBackPressed(@NonNull SlideStackActivity activity) {
                // With the portal loaded, the mode stays META_THREADS and back is not consumed, so
                // default back handling runs after folder 0 is opened. Without the portal, the
                // activity switches to STANDARD and consumes the press.
                boolean portalEnabled = activity.getPortalManager().isPortalLoaded();
                goBackToInbox(activity, !portalEnabled);
                return !portalEnabled;
            }

            @Override
            boolean onHomePressed(@NonNull SlideStackActivity activity) {
                // With the portal loaded, the call to activity.onBackPressed re-enters this
                // activity's own back handling while the mode is still META_THREADS. Returning
                // false then makes handleHomePressed also toggle the drawer.
                if (activity.getPortalManager().isPortalLoaded()) {
                    goBackToInbox(activity, false);
                    activity.onBackPressed();
                    return false;
                } else {
                    goBackToInbox(activity, true);
                    return true;
                }
            }

            @Override
            void setNavigationIcon(@NonNull SlideStackActivity activity, @Nullable Drawable icon) {
                // The drawable passed in is ignored, and a back arrow from the toolbar
                // configuration is used instead.
                Drawable backIcon = AppCompatResources.getDrawable(activity, activity.toolbarConfiguration.getBackIcon());
                if (backIcon != null) {
                    // mutate() gives this drawable its own state, so the tint set next does not
                    // spread to other drawables loaded from the same resource.
                    backIcon.mutate();
                    backIcon.setTint(activity.toolbarConfiguration.getToolbarTintColor(false));
                }
                setActionBarNavigationIcon(activity, backIcon);
            }
        };

        /**
         * Shared by both constants; it refreshes the mails fragment's edit-mode UI after a mode
         * switch.
         */
        void configureActionBar(@NonNull SlideStackActivity activity) {
            activity.getMailsFragment().updateEditModeUi();
        }

        abstract boolean onBackPressed(@NonNull SlideStackActivity activity);

        abstract boolean onHomePressed(@NonNull SlideStackActivity activity);

        abstract void setNavigationIcon(@NonNull SlideStackActivity activity, @Nullable Drawable icon);

        /**
         * Only a true flag moves the activity back to STANDARD. With false, folder 0 opens but the
         * meta-thread mode stays.
         */
        protected void goBackToInbox(@NonNull SlideStackActivity activity, boolean fromMetaThreadsToInbox) {
            activity.openFolder(0L);
            if (fromMetaThreadsToInbox) {
                activity.actionBarConfiguration = STANDARD;
                configureActionBar(activity);
            }
        }

        /**
         * Looks the toolbar up by id on each call instead of using the cached field, so the enum
         * needs nothing but an Activity.
         */
        protected void setActionBarNavigationIcon(@NonNull Activity activity, @Nullable Drawable icon) {
            ((Toolbar) activity.findViewById(com.vk.search.R.id.toolbar)).setNavigationIcon(icon);
        }
    }

    /**
     * Created in onCreate; supplies the layout resource and opens, closes and toggles the folders
     * drawer.
     */
    private CompositeDrawerNavigator drawerNavigator;
    /**
     * Created lazily by getToolBarAnimator, and rebuilt when action mode starts or ends so that it
     * drives the bar that is visible at the time.
     */
    private ToolBarAnimator toolBarAnimator;
    private ToolBarAnimator.InnerScrollListenerDelegate innerScrollListenerDelegate;
    /**
     * Null until onContentReady caches the fragment. While it is null, snackbars go to the
     * activity's own updater and getListFragment returns null.
     */
    private MailsFragment mailsFragment;
    private SnackbarUpdaterImpl snackbarUpdater;
    private ThemeToolbarConfiguration toolbarConfiguration;
    private ToolbarManager toolbarManager;
    private CustomToolbar toolbar;
    private BackDropDelegateImpl backDropDelegate;
    private ActivityTutorialDelegate tutorialDelegate;
    private FadeDelegate fadeDelegate;
    private StatusBarIconManager statusBarIconManager;

    @Nullable
    private AppUpdateFlowListener appUpdateFlowListener;

    /**
     * Set only on tablets whose resources report two panes; getTopOffset adds its offset only when
     * it is set.
     */
    @Nullable
    private SlideStackTabletLandscapeDelegate tabletLandscapeDelegate;
    private BaseAppUpdateManager appUpdateManager;
    private CoordinatorLayout coordinatorLayout;
    private ThemeToolbarAnimator themeToolbarAnimator;
    private Background background;
    private DesignManager designManager;
    /**
     * Holds this activity as the listener for theme loading, held weakly and passed to every theme
     * request.
     */
    private WeakReference<ThemeLoaderListener> themeLoaderListenerRef;
    private PermissionHost permissionHost;
    private SnackbarParamsProvider snackbarParamsProvider;
    @Inject AccessibilityViewManager accessibilityViewManager;
    /**
     * Starts as STANDARD and is replaced from the saved state during onCreate.
     */
    private ActionBarConfiguration actionBarConfiguration = ActionBarConfiguration.STANDARD;
    private NavigationDrawerDelegate navigationDrawerDelegate;
    @Inject ConsentManager consentManager;
    /**
     * Lazy, so the tracker is only created when onStart first asks for it.
     */
    @Inject Lazy<AppMetricsTracker> appMetricsTrackerProvider;

    /**
     * Registered in onResume and unregistered in onPause. Any change to the mailbox profile
     * requests the theme again.
     */
    private final MailboxProfileResourceObserver mailboxProfileObserver = new MailboxProfileResourceObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            applyTheme();
        }
    };

    /**
     * Static, since routing a link needs no activity state; it is observed only when the portal is
     * not loaded.
     */
    private final DeeplinkObserver deeplinkRouteObserver = SlideStackActivity::routeDeeplink;

    private final DeeplinkObserver resolvingDeeplinkObserver = this::handleDeeplink;

    /**
     * Adds nothing to the superclass behaviour.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    /**
     * PLUS_ONE and GOOGLE_PAY results go to the mails fragment whatever their result code.
     * Everything after that runs only on RESULT_OK.
     */
    private void handleActivityRequestResult(RequestCode requestCode, int requestResult, Intent data) {
        if (isSpecialRequest(requestCode) && mailsFragment != null) {
            mailsFragment.handleActivityResult(requestCode, requestResult, data);
        }
        if (requestResult != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Only a successful child-box password request shows a snackbar, with the parameters
            // the provider builds. Other codes are left to the superclass.
            case SET_CHILDBOX_PASS_SUCCESS:
                showParams(snackbarParamsProvider.getSnackbarParams());
                break;
        }
    }

    private void resetActionBar() {
        actionBarConfiguration = ActionBarConfiguration.STANDARD;
        actionBarConfiguration.configureActionBar(this);
    }

    /**
     * Called on each resume. A meta folder keeps its current mode, and any other folder forces
     * STANDARD.
     */
    private void updateActionBarForFolder() {
        if (!ContextualMailBoxFolder.isMetaFolder(getCurrentFolderId())) {
            resetActionBar();
        }
    }

    /**
     * Does nothing on a fresh start.
     */
    private void restoreBackdropState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        themeToolbarAnimator.restoreState(savedInstanceState);
        // The saved "backdrop" icon state is applied only when no drawer is present. A missing key
        // reads as false.
        if(!navigationDrawerDelegate.hasAnyDrawer()){
            statusBarIconManager.setState("backdrop", savedInstanceState.getBoolean("backdrop_tag"));
        }
    }

    /**
     * Offered after a flexible update is accepted. Its action clears the stored update state and
     * then completes the update, and the snackbar is shown with a duration value of 7000.
     */
    private void showReinstallSnackbar() {
        View.OnClickListener reinstallClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appUpdateManager.resetUpdateState();
                appUpdateManager.completeUpdate();
            }
        };
        showParams(new SnackbarParams()
                .setMessage(getString(com.fly.app.mail.R.string.reinstall_app_snackbar_text))
                .setAction(getString(com.fly.app.mail.R.string.reinstall_app_button_text), reinstallClickListener)
                .setDuration(7000));
    }

    private void selectDefaultAccount() {
        // The cast requires the data manager to be a DefaultDataManagerImpl. If no default profile
        // exists, the activity finishes instead of staying without an account.
        MailboxProfile profile = ((DefaultDataManagerImpl) getDataManager()).findDefaultProfile();
        if (profile != null) {
            log.d("Setting account = " + profile);
            getDataManager().setAccount(profile);
        } else {
            finish();
        }
    }

    /**
     * Called from onCreate once the backdrop delegate exists. The animator must receive the
     * delegate before its saved state is restored, and the theme is refreshed last.
     */
    private void initTheme(final ThemeManager themeManager, Bundle savedInstanceState) {
        themeToolbarAnimator.setBackDropDelegate(backDropDelegate);
        restoreBackdropState(savedInstanceState);
        themeManager.refreshTheme(background, themeLoaderListenerRef);
    }

    /**
     * Runs on every resume unless the activity is finishing. The two events check the privacy
     * agreement and look for outdated outgoing mail. Consent is checked with a callback that tells
     * whether the privacy dialog is already showing.
     */
    private void showPendingDialogs() {
        if (!isFinishing()) {
            postEvent(new PrivacyAgreementEvent(getAccessFragment()));
            postEvent(new DetectOutdatedSendingMailsEvent(getAccessFragment()));
            consentManager.openConsentScreenIfNeeded("SlideStackActivity", this::isPrivacyDialogShown);
        }
    }

    /**
     * Passes the id to the data manager's deleteFolderById and then refreshes the toolbar. Both
     * back-to-inbox paths and folder selection go through here.
     */
    private void openFolder(long folderId) {
        getDataManager().deleteFolderById(folderId);
        updateToolbarState();
    }

    private void initToolbarAnimator(ThemeManager themeManager, boolean isTabletLandscapeOrientation, Bundle savedInstanceState) {
        ThemeImageView themeImageView = (ThemeImageView) findViewById(com.fly.app.mail.R.id.theme_background);
        // Needs the status bar icon manager, toolbar configuration, toolbar manager and drawer
        // delegate, all set earlier in onCreate. The first flag is true only on a fresh start
        // whose intent has no meta-thread folder extra. The custom-theme flag also requires the
        // portal to be loaded, and the last flag is true when search is disabled.
        themeToolbarAnimator = new ThemeToolbarAnimator(this, statusBarIconManager, toolbarConfiguration, themeImageView, getSupportActionBar(), toolbarManager,
                savedInstanceState == null && !getIntent().hasExtra("extra_meta_thread_folder"),
                isTabletLandscapeOrientation, navigationDrawerDelegate, themeManager.getCurrentTheme(),
                getPortalManager().isPortalLoaded() && themeManager.hasCustomTheme(),
                !SearchConfigProvider.getSearchConfig(getApplicationContext()).isSearchEnabled());
    }

    /**
     * Must run after setContentView, because it finds the toolbar in the inflated layout. The
     * configuration it creates is used by the toolbar manager, the animators and the backdrop.
     */
    private void initToolbar() {
        toolbar = findViewById(com.vk.search.R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbarConfiguration = new SlideStackToolbarConfigurationCreator(getApplicationContext()).create();
        toolbarManager = new ToolbarManagerFactory().createLeelooSupportToolbarManager(this, toolbarConfiguration, toolbar);
        // A long title is cut in the middle, so both its start and end stay visible.
        toolbar.getTitleView().setEllipsize(TextUtils.TruncateAt.MIDDLE);
        findViewById(com.fly.app.mail.R.id.toolbar_shadow).setVisibility(toolbarConfiguration.getHiddenVisibility());
    }

    /**
     * Any missing link in the chain (data manager, mailbox context or profile) yields false. Only
     * with a profile does the per-profile thread preference decide.
     */
    private boolean isThreadModeEnabled() {
        Context context = getApplicationContext();
        CommonDataManager dm = CommonDataManager.from(context);
        MailboxProfile profile = null;
        boolean hasAccount = true;
        if (dm != null) {
            MailboxContext mailboxContext = dm.getMailboxContext();
            if (mailboxContext != null) {
                profile = mailboxContext.getProfile();
                if (profile == null) {
                    hasAccount = false;
                }
            } else {
                hasAccount = false;
            }
        } else {
            hasAccount = false;
        }
        return hasAccount && ThreadPreferenceActivity.isThreadsEnabled(context, profile);
    }

    private static void routeDeeplink(Uri uri) {
        uri = uri.buildUpon().scheme("portal").build();
        Portal.getRouter().route(uri, new RoutedFrom("deeplink", true));
    }

    private void handleDeeplink(Uri uri) {
        // The universal link manager may return null for a link it cannot extract; in that case
        // nothing is routed.
        uri = getUniversalLinkManager().extractLink(uri);
        if (uri != null) {
            Portal.getRouter().route(uri, new RoutedFrom("deeplink", true));
        }
    }

    /**
     * Opens a separate single-app activity when the intent names an app other than "MailApp". An
     * empty or missing id, or "MailApp" itself, does nothing. The null check on the saved state
     * stops a recreated activity from opening it again, and onNewIntent passes null so that every
     * new intent is honoured.
     */
    private void openAppFromIntent(@Nullable Bundle savedInstanceState) {
        String openAppId = getOpenAppIdExtra();
        boolean isOpenAppIntent = !TextUtils.isEmpty(openAppId);
        boolean isAnotherApp = !Objects.equals(openAppId, "MailApp");
        if (isOpenAppIntent && isAnotherApp && savedInstanceState == null) {
            Intent intent = SingleMailAppActivity.createIntent(this, openAppId);
            startActivity(intent);
        }
    }

    @Override
    public void setDrawerType(@NonNull DrawerType type) {
        // Does nothing when the mails fragment has no bottom toolbar.
        BottomToolBar bottomToolBar = getMailsFragment().getBottomToolBar();
        if (bottomToolBar != null) {
            bottomToolBar.setDrawerType(type);
        }
    }

    @Override
    protected void updateHeader(HeaderInfo headerInfo) {
        super.updateHeader(headerInfo);
        // The mails fragment also receives each header that the superclass accepts.
        getMailsFragment().setHeaderInfo(headerInfo);
    }

    @Override
    public void setDrawerLocked(Boolean visible) {

        // The parameter named visible picks the action: true hides the actions drawer, false calls
        // its onSheetHidden. Nothing happens when no actions drawer is present.
        NewActionsDrawer actionsDrawer = navigationDrawerDelegate.findActionsDrawer();

        if (actionsDrawer != null) {
            if (visible) {
                actionsDrawer.hide();
            } else {
                actionsDrawer.onSheetHidden();
            }
        }
    }

    @Override
    protected void updateToolbarState() {
        super.updateToolbarState();
        // Shows the toolbar; the second flag is false here, while title updates pass whether a
        // mail view is shown.
        getToolBarAnimator().setState(true, false);
    }

    @Override
    public void updateToolbarForTitle(String title) {
        super.updateToolbarForTitle(title);
        getToolBarAnimator().setState(true, hasMailView());
    }

    @Override
    protected boolean canShowHeader(@NotNull HeaderInfo headerInfo) {
        // A header is shown only if the superclass allows it, the header matches the current
        // account and folder, and the list's RecyclerView exists.
        return super.canShowHeader(headerInfo) &&
                isHeaderCurrentFolder(headerInfo)
                && getMailsFragment().getRecyclerView() != null;
    }

    @Override
    public void openActionsDrawer() {
        // Only one actions drawer is added at a time. Putting it on the back stack lets back
        // remove it, and committing with state loss allowed keeps the call from throwing after the
        // state is saved.
        if (!navigationDrawerDelegate.hasActionsDrawer()) {
            getSupportFragmentManager().beginTransaction()
                    .addToBackStack("actions_drawer")
                    .add(com.fly.app.mail.R.id.bottom_sheet_container, new NewActionsDrawer(), "actions_drawer")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onSlideStateChanged(boolean opened) {
        // When the mail view slides open, the list is disabled, the mail's read durability is
        // flushed, the toolbar is shown and the reply actions are enabled. When it closes, the
        // list is enabled again and the reply actions are disabled.
        super.onSlideStateChanged(opened);
        setMailsListEnabled(!opened);
        MailViewFragment fragment = getMailViewFragment();
        if (fragment != null) {
            if (opened) {
                fragment.flushReadDurability();
            }
        }
        HeaderInfo headerInfo = getLastHeaderInfo();
        // A missing last header counts as not being in the outbox.
        boolean isOutboxFolderSelected = headerInfo != null && ContextualMailBoxFolder.isOutbox(headerInfo.getFolderId());
        ReplyMenuPresenter presenter = getReplyMenuPresenter();
        if (presenter != null) {
            presenter.setActionsEnabled(opened, isOutboxFolderSelected);
        }
        if (opened) {
            getToolBarAnimator().setState(true, hasMailView());
        }
        backDropDelegate.onSlideStateChanged(opened);
        getSupportActionBar().invalidateOptionsMenu();
    }

    public void refreshMailView() {
        if (getMailViewFragment() != null) {
            getMailViewFragment().refreshHeader();
        }
    }

    @Override
    public void openAccountDrawer() {
        // Same single-instance back-stack pattern as the actions drawer, with the accounts drawer.
        if (!navigationDrawerDelegate.hasAccountDrawer()) {
            getSupportFragmentManager().beginTransaction()
                    .addToBackStack("account_drawer")
                    .add(com.fly.app.mail.R.id.bottom_sheet_container, new AccountsDrawer(), "account_drawer")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onRequestResult(RequestCode requestCode, int requestResult, Intent data) {
        // The activity's own handling runs before the superclass sees the result.
        handleActivityRequestResult(requestCode, requestResult, data);
        super.onRequestResult(requestCode, requestResult, data);
    }

    @Override
    public void onAccountSelected(MailboxProfile profile) {
        log.d("On account changed from swipe = " + profile);
        // The activity fills three listener roles of the switch event; the switch is queued as a
        // pending event, not applied here.
        setPendingAccountEvent(new SwitchAccountEvent(this, this, this, profile));
    }

    @Override
    public void onContentReady() {
        // Caches the mails fragment only once. From then on snackbars go through the fragment, and
        // the backdrop gets the bottom toolbar if there is one. This happens before the superclass
        // continues content setup.
        if (mailsFragment == null) {
            mailsFragment = getMailsFragment();
            BottomToolBar bottomToolBar = mailsFragment.getBottomToolBar();
            if (bottomToolBar != null) {
                backDropDelegate.setBottomToolBar(bottomToolBar);
            }
        }

        super.onContentReady();
    }

    public void dismissReplyMenu() {
        ReplyMenuPresenter replyMenuPresenter = getReplyMenuPresenter();
        if (replyMenuPresenter != null) {
            replyMenuPresenter.refresh();
        }
    }

    @Override
    public int getTopOffset(boolean isSlideStackMode) {
        // Only the tablet landscape layout adds its own offset on top of the superclass value.
        if(tabletLandscapeDelegate != null) {
            return super.getTopOffset(isSlideStackMode) + tabletLandscapeDelegate.getTopOffset();
        }
        return super.getTopOffset(isSlideStackMode);
    }

    @Override
    public void closeAccountDrawer() {

        AbstractDialogAccessFragment accountsDrawer = navigationDrawerDelegate.findAccountDrawer();
        if (accountsDrawer != null) {
            accountsDrawer.hide();
        }
    }

    @Override
    protected void openMetaThreadIfRequested() throws AccessibilityException {
        // A meta-thread intent sets the list's replacing variant and reads the folder extra, which
        // defaults to 0. The mode is switched to META_THREADS before the folder opens. The intent
        // is then replaced with a plain one, so later checks of getIntent no longer see the
        // meta-thread action.
        if (isMetaThreadIntent(getIntent())) {
            getMailsFragment().setHideableViewVariant(HideableViewsIdProvider.ReplacingHideableViewVariant.FROM_INBOX_TO_META_THREAD);
            Intent intent = getIntent();
            final long metaThreadFolderId = intent.getLongExtra("extra_meta_thread_folder", 0L);
            actionBarConfiguration = ActionBarConfiguration.META_THREADS;
            openFolder(metaThreadFolderId);
            actionBarConfiguration.configureActionBar(this);
            setIntent(new Intent(this, SlideStackActivity.class));
        } else {
            super.openMetaThreadIfRequested();
        }
    }

    @Override
    public void setTag(String tag) {
        View toolbar = findViewById(com.vk.search.R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTag(tag);
        }
    }

    /**
     * Used as the callback that tells the consent manager whether the privacy dialog is already
     * showing.
     */
    private Boolean isPrivacyDialogShown() {
        return PrivacyAgreementChangedDialog.isShown(getSupportFragmentManager());
    }

    @Override
    public void onAccountCanceled() {
        // Reloads the account list in the accounts drawer only when that drawer is present.
        AccountsDrawer accountsDrawer = navigationDrawerDelegate.findAccountDrawer();
        if (accountsDrawer != null) {
            accountsDrawer.reloadAccounts();
        }
    }

    @Override
    public ToolBarAnimator getToolBarAnimator() {
        // Builds the animator for the normal toolbar layout on first use. Action mode replaces it
        // with a new one.
        if (toolBarAnimator == null) {
            toolBarAnimator = createToolBarAnimator(false);
        }
        return toolBarAnimator;
    }

    @Override
    protected boolean canShowReplyMenu() {
        // The reply menu stays hidden while the list is in edit mode.
        return super.canShowReplyMenu() && !getMailsFragment().isEditMode();
    }

    public void reloadMailView() {
        if (getMailViewFragment() != null) {
            getMailViewFragment().reloadContent();
        }
    }

    @Override
    public void setImportance(int importantForAccessibility) {
        View coordinatorLayout = findViewById(com.vk.superapp.R.id.coordinator_layout);
        if (coordinatorLayout != null) {
            coordinatorLayout.setImportantForAccessibility(importantForAccessibility);
        }
    }

    /**
     * The drawer is hidden and the mode reset to STANDARD before the folder opens, so a chosen
     * folder always leaves meta-thread mode.
     */
    @Override
    public void onFolderSelected(long folderId) {
        drawerNavigator.hideDrawer();
        resetActionBar();
        openFolder(folderId);
    }

    public View getAccessibilityContentView() {
        // In two-panel mode the mail view container is used. Otherwise the list fragment's view is
        // used, or null if that fragment is missing.
        if (isTwoPanelMode()) {
            return getMailViewContainer();
        }
        Fragment fragment = getMailsFragment();
        return fragment == null ? null : fragment.getView();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key is consumed and handled as a home press, so it toggles the drawer or leaves
        // meta-thread mode.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            handleHomePressed();
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Reverses onActionModeStarted: the toolbar layout is visible again and a new animator drives
     * it. The reply menu and the mail view are told about the change.
     */
    @Override
    public void onActionModeFinished() {
        findViewById(com.fly.app.mail.R.id.toolbar_layout).setVisibility(View.VISIBLE);
        toolBarAnimator = createToolBarAnimator(false);
        ReplyMenuPresenter replyMenuPresenter = getReplyMenuPresenter();
        if (replyMenuPresenter != null) {
            replyMenuPresenter.onActionModeFinished();
        }
        getMailViewFragment().onToolbarAnimatorChanged();
    }

    @Override
    protected BaseReplyMenuFragment createReplyMenuFragment() {
        // BOTTOM_LINE is chosen when a mail view container exists in the layout, as
        // getReplyMenuMode decides; otherwise the floating-action-button menu is used.
        if (getReplyMenuMode() == BaseReplyMenuFragment.Mode.BOTTOM_LINE) {
            return new BottomLineReplyMessageMenuFragment();
        }

        return new ReplyMessageMenuFragment();
    }

    /**
     * The regular toolbar is hidden while a new animator takes over the action mode bar. The mail
     * view fragment is told to pick up the new animator.
     */
    @Override
    public void onActionModeStarted() {
        getMailsFragment().invalidateListDecorations();
        findViewById(com.fly.app.mail.R.id.toolbar_layout).setVisibility(View.INVISIBLE);
        toolBarAnimator = createToolBarAnimator(true);
        ReplyMenuPresenter replyMenuPresenter = getReplyMenuPresenter();
        if (replyMenuPresenter != null) {
            replyMenuPresenter.onActionModeStarted();
        }
        getMailViewFragment().onToolbarAnimatorChanged();
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed by the default back handling, since each drawer is added to the
        // back stack.
        if (navigationDrawerDelegate.hasAnyDrawer()) {
            super.onBackPressed();
            return;
        }
        MailsAbstractFragment mailsFragment = (MailsAbstractFragment) getSupportFragmentManager().findFragmentByTag("navigation_drawer_mails");
        // The mails fragment gets the next chance to consume back, for example to leave a state of
        // its own.
        if (mailsFragment != null && mailsFragment.onBackPressed()) {
            return;
        }
        // If the mode does not consume back, default handling runs. If it does, the list switches
        // to the meta-thread-to-inbox variant.
        if (!actionBarConfiguration.onBackPressed(this)) {
            super.onBackPressed();
        } else {
            this.mailsFragment.setHideableViewVariant(HideableViewsIdProvider.ReplacingHideableViewVariant.FROM_META_THREAD_TO_INBOX);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The design manager is located before anything else, because the theme steps below read
        // its theme manager.
        designManager = Locator.from(asFragmentActivity()).locate(DesignManager.class);
        SessionTracker.getInstance(getApplicationContext()).startSession();
        // Both load traces start before the superclass setup. onResume stops the activity trace.
        PerformanceMonitor.getInstance(getApplicationContext()).getSlideStackActivityLoadTrace().start();
        PerformanceMonitor.getInstance(getApplicationContext()).getSlideStackMailsListLoadTrace().start();
        // These are built before super.onCreate, so fragments restored during the superclass setup
        // can already reach them through the resolver methods.
        tutorialDelegate = createTutorialDelegate();
        statusBarIconManager = new StatusBarIconManagerImpl(this);
        navigationDrawerDelegate = new NavigationDrawerDelegate(this);
        super.onCreate(savedInstanceState);
        drawerNavigator = new NavigationDrawerManager().createNavigator(this);
        // The drawer navigator picks the content layout. All later findViewById calls depend on
        // this layout being set.
        setContentView(drawerNavigator.getLayoutRes());
        initToolbar();
        configureStatusBar();
        ThemeManager themeManager = designManager.getThemeManager();
        // Tablet landscape means a tablet whose resources report two panes; the value decides the
        // animator setup and whether a tablet delegate is created.
        boolean isTabletLandscapeOrientation = SystemUtils.isTablet(getApplicationContext())
                && hasTwoPanes(getResources());
        initToolbarAnimator(themeManager, isTabletLandscapeOrientation, savedInstanceState);
        // Restores the saved mode after the animator exists; on a fresh start the field keeps
        // STANDARD.
        restoreActionBarConfiguration(savedInstanceState);

        // The update manager is always located, because onPause, onResume and onDestroy use it.
        // The flow listener is attached only when updates are enabled in the configuration.
        appUpdateManager = Locator.from(getApplicationContext()).locate(BaseAppUpdateManager.class);
        if (getAppConfiguration().getAppUpdateConfig().isEnabled()) {
            createAppUpdateListener();
            appUpdateManager.setFlowListener(appUpdateFlowListener);
        }

        setupNavigationDrawer();

        coordinatorLayout = findViewById(com.vk.superapp.R.id.coordinator_layout);
        snackbarUpdater = new MailSnackbarUpdaterImpl(coordinatorLayout, getLayoutInflater(), this);

        // getToolBarAnimator creates the animator here if it does not exist yet, which needs the
        // container and toolbar views from the content layout.
        backDropDelegate = new BackDropDelegateImpl(this, statusBarIconManager, toolbar, getToolBarAnimator(), toolbarConfiguration);

        backDropDelegate.setupViews(savedInstanceState, coordinatorLayout);

        if (isTabletLandscapeOrientation) {
            tabletLandscapeDelegate = createTabletLandscapeDelegate();
            tabletLandscapeDelegate.setup();
        }

        fadeDelegate = new FadeDelegate(this);
        background = Background.INSTANCE;
        // castOrNull yields null when the activity does not implement ThemeLoaderListener; this
        // class does implement it, so the reference holds the activity itself.
        themeLoaderListenerRef = new WeakReference<>(CastUtils.castOrNull(asFragmentActivity(), ThemeLoaderListener.class));
        initTheme(themeManager, savedInstanceState);

        MailAppDependencies.analytics(this).messageListViewWithThread(
                isPushLaunch(), isThreadModeEnabled(),
                MailBoxFolder.getStatisticName(getCurrentFolderId())
        );

        ActivityCallback.Companion.register(this);
        permissionHost = new PermissionHost(this);

        openAppFromIntent(savedInstanceState);

        // On creation from a meta-thread intent, the list is marked as a meta thread and the
        // folder from the extra opens. The mode itself switches later in
        // openMetaThreadIfRequested.
        if (isMetaThreadIntent(getIntent())) {
            getMailsFragment().setMetaThread(true);
            Intent intent = getIntent();
            final long metaThreadFolderId = intent.getLongExtra("extra_meta_thread_folder", 0L);
            openFolder(metaThreadFolderId);
        }

        snackbarParamsProvider = new SnackbarParamsProviderImpl(this);

        // Deeplink observers are added only when the portal is not loaded. onDestroy removes both
        // without checking whether they were added.
        if (!getPortalManager().isPortalLoaded()) {
            getDeeplinkInteractor().observe(MyTrackerUtils.getDeeplinkScheme(this), deeplinkRouteObserver);
            getDeeplinkInteractor().observe(getUniversalLinkManager().getScheme(), resolvingDeeplinkObserver);
        }
    }

    @Override
    protected void onDestroy() {
        // Observers are removed before the superclass teardown, and the update listener is cleared
        // on the manager, so neither keeps a reference to the destroyed activity.
        getDeeplinkInteractor().removeObserver(deeplinkRouteObserver);
        getDeeplinkInteractor().removeObserver(resolvingDeeplinkObserver);
        super.onDestroy();
        appUpdateFlowListener = null;
        appUpdateManager.setFlowListener(null);
    }

    @Override
    public void onFolderLoginCancelled(MailBoxFolder folder) {
        // Cancelling login to any folder other than 0 sends folder id 0 to deleteFolderById.
        // Cancelling on folder 0 switches to the default account, or finishes when there is none.
        if (folder.getId() != 0L) {
            getDataManager().deleteFolderById(0L);
        } else {
            selectDefaultAccount();
        }
        super.onFolderLoginCancelled(folder);
    }

    @Override
    public void onLogout(MailboxProfile profile, boolean isLastAccountLogin) {
        // When the flag is false, the activity restarts the logout flow for that login on the
        // splash screen and finishes. When it is true, only the theme is requested again.
        if (!isLastAccountLogin) {
            SplashScreenActivity.startLogoutFlow(this, profile.getLogin());
            finish();
        } else {
            applyTheme();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because getIntent would otherwise keep returning the first intent,
        // and the checks below read it.
        setIntent(intent);
        new ExtrasSuidChecker().checkExtras(this, intent);
        postEvent(new BaseMailActivity.ChangeAccountAccessEvent(getAccessFragment()));
        MailAppDependencies.analytics(this).messageListView(isPushLaunch(), MailBoxFolder.getStatisticName(getCurrentFolderId()));
        // Passing null skips the fresh-launch guard, so a new intent naming another app always
        // opens it.
        openAppFromIntent(null);
    }

    @Override
    protected void onPause() {
        // Undoes each registration made in onResume, so listeners never outlive the resumed state.
        // Activity accessibility is turned off only when an accessibility service is enabled.
        super.onPause();
        getDataManager().unregisterAccountsChangeListener(this);
        getDataManager().removeFolderMissingListener(this);
        getDataManager().unregisterProfileObserver(mailboxProfileObserver);
        appUpdateManager.onPause();
        backDropDelegate.unregisterStateListener();
        if(AccessibilityUtils.hasEnabledAccessibilityServices(this)) {
            accessibilityViewManager.disableActivityAccessibility(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission host sees the results after the superclass has handled them.
        permissionHost.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        // Registrations here are matched in onPause. The mode is corrected for the current folder
        // before pending dialogs are posted. The theme is requested on every resume, and the
        // activity load trace started in onCreate is stopped.
        super.onResume();
        getToolBarAnimator().refresh();
        getDataManager().registerAccountsChangeListener(this);
        getDataManager().registerProfileObserver(mailboxProfileObserver);
        getDataManager().addFolderMissingListener(this);
        updateActionBarForFolder();
        showPendingDialogs();
        appUpdateManager.onResume();
        backDropDelegate.registerStateListener();
        applyTheme();
        PerformanceMonitor.getInstance(getApplicationContext()).getSlideStackActivityLoadTrace().stop();
        SessionTracker.getInstance(getApplicationContext()).trackScreen("MailApp");
        if(AccessibilityUtils.hasEnabledAccessibilityServices(this)) {
            accessibilityViewManager.enableActivityAccessibility(this);
        }
    }

    /**
     * The keys written here are the ones read back by restoreActionBarConfiguration and
     * restoreBackdropState during onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("extra_action_bar_configuration", actionBarConfiguration);
        themeToolbarAnimator.saveState(outState);
        outState.putBoolean("backdrop_tag", statusBarIconManager.getState("backdrop"));
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The tracker may be null; the speed metric is recorded only when a tracker exists.
        AppMetricsTracker tracker = appMetricsTrackerProvider.get();
        if (tracker != null) {
            AppMetricsTrackerUtils.trackMailsFromStartSpeed(
                    "slide_open_mails_list_from_start",
                    tracker,
                    getDataManager(),
                    this);
        }

        // An account access event is posted on each start, and also on each new intent.
        postEvent(new BaseMailActivity.ChangeAccountAccessEvent(getAccessFragment()));
    }

    @Override
    protected void onStop() {
        super.onStop();
        MailAppDependencies.analytics(this).sendOnStopSlideStackActivity();
    }

    @Override
    public void handleHomePressed() {
        // If the mode does not consume home, the drawer toggles. Otherwise the list switches to
        // the meta-thread-to-inbox variant, using the cached fragment field.
        if (!actionBarConfiguration.onHomePressed(this)) {
            drawerNavigator.toggleDrawer();
        } else {
            mailsFragment.setHideableViewVariant(HideableViewsIdProvider.ReplacingHideableViewVariant.FROM_META_THREAD_TO_INBOX);
        }
    }

    @Override
    protected BaseReplyMenuFragment.Mode getReplyMenuMode() {
        // A layout with a mail view container uses the bottom-line menu; one without it uses the
        // floating action button.
        return getMailViewContainer() != null ? BaseReplyMenuFragment.Mode.BOTTOM_LINE : BaseReplyMenuFragment.Mode.FLOATING_ACTION_BUTTON;
    }

    protected boolean isMailViewShown() {
        return getMailViewFragment() != null;
    }

    public void onMailViewRefresh() {
        if (getMailViewFragment() != null) {
            getMailViewFragment().reloadContent();
        }
    }

    /**
     * Connecting or disconnecting an account puts the action bar back into STANDARD mode.
     */
    @Override
    public void onAccountConnected(@NonNull MailboxProfile profile) {
        resetActionBar();
    }

    @Override
    public void onAccountUpdated(MailboxProfile profile) {
        log.d("On account selected = " + profile);
        // Queues the same switch event as a swipe selection and refreshes the toolbar right away.
        setPendingAccountEvent(new SwitchAccountEvent(this, this, this, profile));
        updateToolbarState();
    }

    @Override
    public void onAccountDisconnected(@NonNull MailboxProfile profile) {
        resetActionBar();
    }

    /**
     * True only when the header's account equals the current login and either the selected folder
     * is virtual or the folder ids match. For example, a header for "user1" with folder 5 matches
     * when "user1" is current and folder 5 is selected. A header without an account name never
     * matches.
     */
    public boolean isHeaderCurrentFolder(@NotNull HeaderInfo headerInfo) {
        MailboxContext mailboxContext = getDataManager().getMailboxContext();
        MailboxProfile profile = mailboxContext.getProfile();
        String currentLogin = profile == null ? null : profile.getLogin();
        long folderId = getDataManager().getSelectedFolderId();
        return headerInfo.getAccountName() != null
                && headerInfo.getAccountName().equals(currentLogin)
                && (ContextualMailBoxFolder.isVirtual(folderId) || headerInfo.getFolderId() == folderId);
    }

    @Override
    public void onSelectionChanged(int selectedItemsCount, int itemsTotalCount, @NonNull SelectionChangedReason reason, boolean hasVisibleReadMail) {
        getSupportActionBar().invalidateOptionsMenu();
    }

    @Override
    public ToolBarAnimator.InnerScrollListenerDelegate getInnerScrollListenerDelegate() {
        // Created once on first request and reused afterwards.
        if (innerScrollListenerDelegate == null) {
            innerScrollListenerDelegate = new MailsScrollListenerDelegate();
        }
        return innerScrollListenerDelegate;
    }

    /** The bottom bar's folders button and its upward swipe open or close the folders drawer. */
    @Override
    public void onDrawerStateChanged() {
        drawerNavigator.toggleDrawer();
    }

    @Override
    public void openDrawer() {
        // openDrawer and closeDrawer act only when the drawer is in the other state, so repeated
        // calls have no effect.
        if (!drawerNavigator.isDrawerOpen()) {
            drawerNavigator.openDrawer();
        }
    }

    @Override
    public void closeDrawer() {
        if (drawerNavigator.isDrawerOpen()) {
            drawerNavigator.dismissDrawer();
        }
    }

    /**
     * Reads back the mode written under "extra_action_bar_configuration" in onSaveInstanceState.
     */
    private void restoreActionBarConfiguration(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            actionBarConfiguration = (ActionBarConfiguration) savedInstanceState.getSerializable("extra_action_bar_configuration");
        }
    }

    /**
     * Requests the current theme for the shared background. Results come back through
     * onThemeLoaded via the weak listener reference.
     */
    private void applyTheme() {
        designManager.getThemeManager().requestTheme(background, themeLoaderListenerRef);
    }

    /**
     * Reads a boolean resource, so the answer follows the device configuration the resources were
     * chosen for.
     */
    public static boolean hasTwoPanes(Resources resources) {
        return resources.getBoolean(com.fly.app.mail.R.bool.has_two_panes);
    }

    private ActivityTutorialDelegate createTutorialDelegate() {
        return new ActivityTutorialDelegate(this);
    }

    private SlideStackTabletLandscapeDelegate createTabletLandscapeDelegate(){
        return new SlideStackTabletLandscapeDelegate(this);
    }

    /**
     * Action mode animates the action mode bar instead of the toolbar layout. Auto-hide follows
     * the user's settings value at creation time.
     */
    private ToolBarAnimator createToolBarAnimator(boolean actionMode) {
        int toolbarResId = actionMode ? com.vk.qr.R.id.action_mode_bar : com.fly.app.mail.R.id.toolbar_layout;
        return ToolBarAnimatorImpl.createAnimator(
                findViewById(com.vk.qr.R.id.container),
                findViewById(toolbarResId),
                BaseSettingsActivity.isToolbarAutoHideEnabled(this));
    }

    @Nullable
    private String getOpenAppIdExtra() {
        return getIntent().getStringExtra("open_app_id_extra");
    }

    private Configuration getAppConfiguration() {
        return ConfigurationRepository.from(getApplicationContext()).getConfiguration();
    }

    /**
     * Returns the boxed id as the data manager reports it.
     */
    private Long getCurrentFolderId() {
        return getDataManager().getSelectedFolderId();
    }

    /**
     * Switches from the activity's coordinator-based updater to the mails fragment once
     * onContentReady has cached it.
     */
    private SnackbarUpdater currentSnackbarUpdater() {
        return mailsFragment == null ? snackbarUpdater : mailsFragment;
    }

    private boolean hasMailView() {
        return getMailViewFragment() != null;
    }

    @Override
    protected boolean isFullscreenMailView() {
        // Outside the two-panel layout a shown mail covers the whole screen.
        return hasMailView() && !isTwoPanelMode();
    }

    private void setupNavigationDrawer() {
        drawerNavigator.showMails();
    }

    private void configureStatusBar() {
        StatusBarConfigurator.applyConfiguration(this, SlideStackStatusBar.INSTANCE);
    }

    /**
     * A flexible update the user accepted leads to the reinstall snackbar. A required update
     * starts the update flow right away from this activity.
     */
    private void createAppUpdateListener() {
        appUpdateFlowListener = new AppUpdateFlowListener() {
            @Override
            public void onFlowResult(AppUpdateFlowType flow) {
                if (flow == AppUpdateFlowType.FLEXIBLE_ACCEPT) {
                    showReinstallSnackbar();
                }
            }

            @Override
            public void onUpdateRequired() {
                appUpdateManager.startUpdate(SlideStackActivity.this);
            }
        };
    }

    private boolean isSpecialRequest(RequestCode requestCode) {
        // Only these two request codes are forwarded to the mails fragment before the result code
        // is checked.
        return requestCode == RequestCode.PLUS_ONE || requestCode == RequestCode.GOOGLE_PAY;
    }

    private boolean isMetaThreadIntent(@NonNull Intent intent) {
        // Compares the intent action with a string resource. A null action never matches, because
        // equals(null) is false.
        return getString(com.fly.app.mail.R.string.action_open_meta_thread_folder).equals(intent.getAction());
    }

    @NonNull
    @Override
    public ThemeToolbarConfiguration getToolbarConfiguration() {
        return toolbarConfiguration;
    }

    @Override
    public boolean isMetaThreadsMode() {
        // True only while the META_THREADS constant is active.
        return actionBarConfiguration == ActionBarConfiguration.META_THREADS;
    }

    @Override
    protected boolean isMailViewResult(RequestCode requestCode, int resultCode, Intent data) {
        // A result counts as a mail view result when it is RESULT_OK and its request code maps to
        // an EntityAction.
        return resultCode == RESULT_OK && EntityAction.from(requestCode) != null;
    }

    @NotNull
    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onFolderNotExists() {
        resetActionBar();
    }

    @Override
    public EditModeTutorialListener getTutorialListener() {
        return tutorialDelegate;
    }

    @Override
    public boolean isEditMode() {
        // Reports two-panel mode as edit mode for the tutorial resolver.
        return isTwoPanelMode();
    }

    @NonNull
    @Override
    public StatusBarIconManager getStatusBarIconManager() {
        return statusBarIconManager;
    }

    @Override
    public void onFadeIn() {
        fadeDelegate.showFadeLayers();
    }

    @Override
    public EditModeTutorialProvider getTutorialProvider() {
        return tutorialDelegate;
    }

    @Override
    public ToolbarManager getToolbarManager() {
        return toolbarManager;
    }

    @Override
    public DrawerDelegate getDrawerDelegate() {
        return navigationDrawerDelegate;
    }

    @Override
    public void requestPermissions2(List<Permission> permissions) {
        // Every permission list is requested under the external storage request code, whatever it
        // contains.
        requestPermissionsFor(permissions, RequestCode.GET_EXTERNAL_STORAGE_PERMISSION);
    }

    @Override
    public void onFadeOut() {
        fadeDelegate.hideFadeLayers();
    }

    @Override
    public void setNavigationIcon(@Nullable Drawable drawable) {
        // The current mode decides the icon; in META_THREADS the given drawable is replaced by the
        // tinted back arrow.
        actionBarConfiguration.setNavigationIcon(this, drawable);
    }

    @NonNull
    @Override
    public AccessibilityViewManager getAccessibilityViewManager() {
        return accessibilityViewManager;
    }

    @Override
    public void onLogoutCompleted() {
        // runOnUiThread runs applyTheme immediately when already on the UI thread, and posts it
        // there otherwise.
        runOnUiThread(this::applyTheme);
    }

    @NotNull
    MailsFragment getMailsFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        return (MailsFragment) fragmentManager.findFragmentByTag("navigation_drawer_mails");
    }

    /**
     * showParams, replace and dismiss all go to the updater chosen by currentSnackbarUpdater.
     */
    @Override
    public boolean showParams(@NotNull SnackbarParams snackbarParams) {
        return currentSnackbarUpdater().showParams(snackbarParams);
    }

    @Override
    public void replace(@NonNull SnackbarParams currentParams, @NonNull SnackbarParams newParams) {
        currentSnackbarUpdater().replace(currentParams, newParams);
    }

    @Override
    public void dismiss(@NonNull SnackbarParams snackbarParams) {
        currentSnackbarUpdater().dismiss(snackbarParams);
    }

    @Nullable
    @Override
    protected MailsAbstractFragment getListFragment() {
        // Returns the cached field, so the superclass sees no list fragment before onContentReady.
        return mailsFragment;
    }

    @Nullable
    @Override
    protected ViewGroup getMailViewContainer() {
        return (ViewGroup) findViewById(com.fly.app.mail.R.id.mail_view_fragment_container);
    }

    @Nullable
    @Override
    protected ViewGroup getFloatingMenuContainer() {
        return (ViewGroup)findViewById(com.fly.app.mail.R.id.floating_menu_fragment_container);
    }

    @Nullable
    @Override
    protected RelativeLayoutPosition createLayoutPosition() {
        return (RelativeLayoutPosition) findViewById(com.vk.qr.R.id.container);
    }

    @Nullable
    @Override
    public HeaderInfo getHeaderInfo() {
        return getLastHeaderInfo();
    }

    public int getToolbarColor() {
        return toolbarConfiguration.getActionBarColor();
    }

    @Override
    public void onThemeLoaded(@NotNull ThemeBean themeBean) {
        // Each loaded theme goes to the toolbar animator.
        themeToolbarAnimator.updateTheme(themeBean);
    }

    @Override
    public SnackbarUpdaterImpl getSnackbarUpdater() {
        return snackbarUpdater;
    }

    @NotNull
    @Override
    public BackDropDelegate getBackDropDelegate() {
        return backDropDelegate;
    }

    @Override
    public void onSelectionModeChanged(boolean selectionMode) {
        getSupportActionBar().invalidateOptionsMenu();
    }

    /**
     * Hooked into list scrolling. Showing the toolbar also shows the mail view part when a mail
     * view exists, and hiding it passes false for both.
     */
    public class MailsScrollListenerDelegate extends ToolBarAnimator.InnerScrollListenerDelegateImpl {
        @Override
        public void setToolbarVisible(boolean toolbarVisible) {
            getToolBarAnimator().setState(toolbarVisible, toolbarVisible && hasMailView());
        }
    }

    /**
     * Posted on every resume and runs only when an agreement date is stored. A valid agreement
     * notifies the data manager and shows the changed-agreement dialog if it is not already shown.
     * An invalid one sends newsletter agreements for the accounts. onEventComplete runs in both
     * cases unless an access step throws first.
     */
    static class PrivacyAgreementEvent extends FragmentAccessEvent<AccessFragment, EmptyCallHandler> {

        private static final long serialVersionUID = -52246621814243799L;

        @Override
        public void access(AccessCallBackHolder callBackHolder) throws AccessibilityException {
            LicenseAgreementManager licenseAgreementManager = LicenseAgreementManager.getInstance(getAppContextOrThrow());
            CommonDataManager dm = getDataManagerOrThrow();
            if (licenseAgreementManager.hasAgreementDate()) {
                if (licenseAgreementManager.isAgreementValid()) {
                    dm.onAgreementChanged();
                    // The tag check stops a second dialog from being added on the next resume
                    // while one is still showing.
                    if (!PrivacyAgreementChangedDialog.isShown(getOwnerOrThrow().getParentFragmentManager())) {
                        PrivacyAgreementChangedDialog dialog = PrivacyAgreementChangedDialog.newInstance(licenseAgreementManager.isNewslettersFirstTimeOnly(),
                                licenseAgreementManager.isAgreementRequiredFlag());
                        getOwnerOrThrow().getParentFragmentManager()
                                .beginTransaction()
                                .add(dialog, "privacy_agreement_changed")
                                .commitAllowingStateLoss();
                        MailAppDependencies.analytics(getAppContextOrThrow()).onAgreementPromptDialogShown();
                    }
                } else {
                    sendNewslettersAgreements(callBackHolder, dm);
                }
            }
            onEventComplete();
        }

        private void sendNewslettersAgreements(AccessCallBackHolder callBackHolder, CommonDataManager dm) throws AccessibilityException {
            // For each account, an unsupported profile is only logged, and a supported one whose
            // agreement is not yet sent gets it sent. Separately, an account that is active but
            // not synced is synced. After the loop, the relocation key is persisted once.
            for (MailboxProfile profile : dm.getAccounts()) {
                String email = profile.getLogin();
                if (!dm.isNewslettersSupported(profile)) {
                    log.w("Profile with login = " + email + " is invalid or not supported receive newsletters feature");
                } else if (!dm.isNewslettersAgreementSent(email)) {
                    dm.getNewslettersManager().sendAgreement(callBackHolder, email, dm.getAgreementVersion(email),
                            new SlideStackActivityPrivacyAgreementEventClosure(this, dm, email));
                }
                if (dm.isAccountActive(profile) && !dm.isSynced(email)) {
                    dm.syncAccount(new BaseMailboxContext(profile), true);
                }
            }
            AccountRelocationManagerImpl.create(dm.getApplicationContext()).persistKey();
        }

        @Override
        protected @NonNull
        EmptyCallHandler getCallHandler(@NonNull AccessFragment owner) {
            return new EmptyCallHandler();
        }

        PrivacyAgreementEvent(AccessFragment accessFragment) {
            super(accessFragment);
        }
    }

    /**
     * Loads outgoing mail that became outdated and shows one confirmation dialog with its count.
     * The load is observed on the main thread, and onEventComplete runs as soon as the observer is
     * attached, not when the list arrives.
     */
    private static class DetectOutdatedSendingMailsEvent extends FragmentAccessEvent<AccessFragment, EmptyCallHandler> {

        private static final long serialVersionUID = -5522404488829486892L;

        @Override
        public void access(AccessCallBackHolder callBackHolder) throws AccessibilityException {
            getDataManagerOrThrow().loadOutdatedSendingMessages().
                    observe(Schedulers.mainThread(), new SuccessObserver<List<SendMessagePersistParamsImpl>>() {
                        @Override
                        public void onDone(List<SendMessagePersistParamsImpl> messages) {
                            // An empty list shows nothing. The owner may be gone by the time the
                            // load finishes, so it is checked for null.
                            if (!messages.isEmpty()) {
                                Fragment owner = getOwner();
                                // The tag lookup stops a second dialog from stacking when events
                                // repeat on later resumes.
                                if (owner != null && owner.getFragmentManager().findFragmentByTag("outdated_mails_dialog") == null) {
                                    owner.getFragmentManager()
                                            .beginTransaction()
                                            .add(OperationOnOutdatedSendingMailsDialog
                                                            .newInstance(messages.size()),
                                                    "outdated_mails_dialog"
                                            )
                                            .commitAllowingStateLoss();
                                    MailAppDependencies.analytics(owner.getContext())
                                            .outdateSendingConfirmationView();
                                }
                            }
                        }
                    });

            onEventComplete();
        }

        @Override
        protected @NonNull
        EmptyCallHandler getCallHandler(@NonNull AccessFragment owner) {
            return new EmptyCallHandler();
        }

        DetectOutdatedSendingMailsEvent(AccessFragment accessFragment) {
            super(accessFragment);
        }
    }
}
