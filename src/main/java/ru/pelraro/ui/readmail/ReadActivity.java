/*
 * Shows mails one per page in a swipeable pager and keeps the activity's current header, the
 * visible mail fragment, the reply menu and the toolbar animator in step with it. Startup restores
 * a header from saved state or the intent, then posts an access event that builds the pager
 * adapter once checks pass. Until that event runs, the adapter is null, and most helpers guard for
 * that. Page selection, data-set changes and activity results all route through setCurrentHeader,
 * so the header field and the adapter's current header move together. The chosen header is also
 * put into the activity result for the caller.
 */
package ru.pelraro.ui.readmail;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.fly.app.mail.R;
import com.bridelio.android.view.web.MailWebView;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.pelraro.analytics.PerformanceEvents;
import ru.pelraro.appmetricstracker.api.TimeTracker;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.deeplink.InternalDeeplinkNavigation;
import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.ActivityAccess;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.EmptyCallHandler;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.Recoverable;
import ru.pelraro.logic.content.SendMessageProgressDetachableStatus;
import ru.pelraro.logic.content.SendingMessageSnackBarUpdater;
import ru.pelraro.logic.content.SimpleAccessor;
import ru.pelraro.logic.content.impl.ActionBuilderImpl;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.plates.NotificationPromoPlate;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.portal.app.adapter.di.Portal;
import ru.pelraro.portal.app.adapter.ui.SnackbarHolder;
import ru.pelraro.portal.ui.HeaderInfoState;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.snackbar.SnackbarUpdaterImpl;
import ru.pelraro.ui.AccessFragment;
import ru.pelraro.ui.BaseMailActivity;
import ru.pelraro.ui.CustomToolbar;
import ru.pelraro.ui.OnPageChangeListenerWrapper;
import ru.pelraro.ui.ReplyMenuPresenter;
import ru.pelraro.ui.ReplyMenuPresenterImpl;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.SlideStackActivity;
import ru.pelraro.ui.ToolbarAnimatorFactory;
import ru.pelraro.ui.dialogs.EntityAction;
import ru.pelraro.ui.fragments.adapter.AbstractCompositeAdapter;
import ru.pelraro.ui.fragments.adapter.AdapterEventsService;
import ru.pelraro.ui.fragments.adapter.CommonMailListAdapter;
import ru.pelraro.ui.fragments.adapter.EndlessViewPagerAdapter;
import ru.pelraro.ui.fragments.adapter.metathreads.StubMetaThreadActionListener;
import ru.pelraro.ui.fragments.mailbox.BaseReplyMenuFragment;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import ru.pelraro.ui.fragments.mailbox.PerformanceMonitor;
import ru.pelraro.ui.fragments.mailbox.ReadMailsAccessorFragment;
import ru.pelraro.ui.fragments.mailbox.ReplyMenuFragment;
import ru.pelraro.ui.fragments.mailbox.SmartReplyInterface;
import ru.pelraro.ui.fragments.mailbox.fastreply.DeepFastReply;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyMode;
import ru.pelraro.ui.fragments.mailbox.promodialog.PromoteViewDialog;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.PromoteMenuHelper;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.view.ScrollableViewPager;
import ru.pelraro.ui.fragments.view.statusbar.StatusBarConfigurator;
import ru.pelraro.ui.fragments.view.toolbar.base.ThemeConfigToolbarConfigurationCreator;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerFactory;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerResolver;
import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration;
import ru.pelraro.ui.portal.MailPortalActivity;
import ru.pelraro.ui.snackbar.MailSnackbarUpdaterImpl;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.uikit.animation.ToolBarAnimatorImpl;
import ru.pelraro.uikit.animation.ToolbarLayoutAction;
import ru.pelraro.util.WebViewUtils;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.analytics.SessionTracker;

/**
 * Abstract base for the mail reading screen. Subclasses supply only the accessor fragment that
 * loads the headers; everything else here drives paging, toolbar, snackbars, tutorials and the
 * reply menu.
 */
@LogConfig(logTag = "ReadActivity", logLevel = Level.D)
public abstract class ReadActivity extends ReadAnalyticsActivity implements MailViewListener, OnPageChangeListenerWrapper.ViewPagerListener,
        ToolbarAnimatorFactory, MailWebView.ActionModeListener, BaseReplyMenuFragment.ReplyMenuInterface, SnackbarUpdater, PromoteMenuHelper.ToolbarActivity, PromoteViewDialog.PromoActivity,
        ToolbarManagerResolver, ProgressListener<SendMessageProgressDetachableStatus>, SmartReplyInterface, BaseReplyMenuFragment.AccessibilityVisibilityInterface {
    private static final Log LOG = Log.getLog(ReadActivity.class);
    /**
     * Preference key for how many page changes were made by swipe; read by shouldShowTutorial and
     * initTutorialCounter.
     */
    private static final String TUTORIAL_PREFERENCE = "swipe_count";

    protected SimpleAccessor accessor;
    /**
     * Set after the first attachment opening so that path tries the button tutorial at most once
     * per activity instance.
     */
    private boolean tutorialShown;
    private ScrollableViewPager viewPager;
    private ToolBarAnimator toolBarAnimator;
    private ToolBarAnimator.InnerScrollListenerDelegate scrollListenerDelegate;
    private ReplyMenuPresenter replyMenuPresenter;
    private ClipboardManager clipboardManager;
    private ClipboardManager.OnPrimaryClipChangedListener clipChangedListener;
    private SnackbarUpdaterImpl snackbarUpdater;
    protected CommonDataManager commonDataManager;
    private ToolbarManager toolbarManager;
    private SendingMessageSnackBarUpdater sendingSnackBarUpdater;
    /**
     * Current header of the reading screen; null only until restored in onCreate, or when neither
     * saved state nor intent carried one.
     */
    @Nullable
    private HeaderInfo headerInfo;
    /**
     * Null until InitViewPagerAdapter calls setPagerAdapter, so every use either checks for null
     * or goes through ensureAdapterInitialized.
     */
    private EndlessViewPagerAdapter pagerAdapter;
    /**
     * True while the pager shows a page at or past the header count, which has no header;
     * syncPagerWithHeaders uses it to advance to the next header once more data arrives.
     */
    private boolean lastPageSelected = false;
    /**
     * Records how the next page change was triggered; programmatic moves set INTERNAL just before
     * setCurrentItem, and onPageSelected puts it back to SWIPE afterwards.
     */
    private PageChangeMethod pageChangeMethod = PageChangeMethod.SWIPE;

    /**
     * Registered on each adapter in setPagerAdapter so any adapter data change re-aligns the pager
     * with the adapter's current header.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            syncPagerWithHeaders();
        }

    };

    /**
     * True when there is no visible fragment, when the intent carries no message id, or when the
     * id matches the visible fragment's mail; results for some other mail are then ignored by
     * handleActivityResult.
     */
    private boolean isIntentForCurrentMail(Intent intent) {
        MailViewFragment fragment = getMailViewFragment();
        if (fragment == null) {
            return true;
        }
        String intentMailMessageId = intent.getStringExtra("extra_msg_id_from_complete");
        return fragment.getHeaderInfo().getMailMessageId().equals(intentMailMessageId)
                || intentMailMessageId == null;
    }

    /**
     * Missing header or missing grant counts as permitted; otherwise the grant is looked up for
     * the header's folder.
     */
    private boolean hasGrant(GrantsEnum grantsEnum) {
        HeaderInfo headerInfo = getHeaderInfo();
        if (headerInfo == null || grantsEnum == null) {
            return true;
        }
        return FolderGrantsManager.hasGrant(headerInfo.getFolderId(), grantsEnum);
    }

    /**
     * Counts as changed when no state exists yet or the stored state belongs to another message,
     * so onPageSelected sends analytics once per newly rendered mail.
     */
    private boolean isHeaderStateChanged() {
        HeaderInfoState state = getHeaderInfoState();
        if (state == null) {
            return true;
        }
        return !state.getMessageId().equals(getMailMessageIdOrNull());
    }

    /**
     * Both stored counters must be low: for example 1 swipe and 9 button tutorials shows it, while
     * 2 swipes or 10 tutorials stops it for good.
     */
    private boolean shouldShowTutorial() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        int swipeCount = prefs.getInt(TUTORIAL_PREFERENCE, 0);
        int buttonTutorialCount = prefs.getInt("read_tutorial_count", 0);
        return swipeCount < 2 && buttonTutorialCount < 10;
    }

    private boolean isIntentNotForCurrentMail(Intent intent) {
        return !isIntentForCurrentMail(intent);
    }

    /**
     * Called from onPause so every mail fragment, not only the visible one, is switched back with
     * restoreReadDurability.
     */
    private void pauseMailViews() {
        for (MailViewFragment f : getMailViewFragments()) {
            f.restoreReadDurability();
        }
    }

    /**
     * Paired with unregisterClipListener in onPause, so the clipboard listener is active only
     * while the activity is resumed.
     */
    private void registerClipListener() {
        clipboardManager.addPrimaryClipChangedListener(clipChangedListener);
    }

    private void requestWindowFeatures() {
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
    }

    private void unregisterClipListener() {
        clipboardManager.removePrimaryClipChangedListener(clipChangedListener);
    }

    /**
     * Lets the superclass handle back first, then, for a push launch, opens the mail list so the
     * user does not leave to nowhere.
     */
    private void finishWithBack() {
        super.onBackPressed();
        LOG.d("Perform finish " + this);
        handleBackFromPush();
    }

    /**
     * Runs on each resume, attaching this activity and its snackbar updater to the shared holder.
     */
    private void subscribeSnackbarHolder() {
        Portal.getLocator("PortalApp")
                .get(SnackbarHolder.class)
                .attach(this, snackbarUpdater);
    }

    /**
     * True only when the current header is not the last loaded one: with 5 headers, position 3
     * gives true, position 4 gives false, and -1 (header not in the list) gives false.
     */
    private boolean hasNextMailInList() {
        EndlessViewPagerAdapter adapter = getPagerAdapter();
        if (adapter == null) {
            return false;
        }
        // Reads the adapter through the getter again rather than the null-checked local; both
        // refer to the same field.
        int currentPos = getPagerAdapter().getCurrentPosition();
        return currentPos >= 0 && currentPos < getPagerAdapter().getHeadersCount() - 1;
    }

    /**
     * Resets the button tutorial count only while no swipe has been recorded, so users who already
     * swiped keep their count.
     */
    public static void initTutorialCounter(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int swipeCount = prefs.getInt(TUTORIAL_PREFERENCE, 0);
        if (swipeCount == 0) {
            prefs.edit().putInt("read_tutorial_count", 0).apply();
        }
    }

    /**
     * Hands a result only to the fragment showing the current page; if none is visible, the result
     * is dropped.
     */
    private void forwardResultToFragment(RequestCode requestCode, int resultCode, Intent data) {
        MailViewFragment f = getMailViewFragment();
        if (f != null) {
            f.onRequestResult(requestCode, resultCode, data);
        }
    }

    /**
     * The result intent carries both the header and its display state, so the caller can restore
     * selection after the screen closes.
     */
    private void setResultWithHeader(int resultCode, HeaderInfo info) {
        Intent result = new Intent();
        result.putExtra("current_header", (Parcelable) info);
        result.putExtra("current_header_state", getHeaderInfoState());
        setResult(resultCode, result);
    }

    /**
     * Animates only the arrows that lead somewhere, and counts one showing when at least one
     * direction exists; with a single mail nothing is shown or counted.
     */
    private void showButtonTutorial() {
        if (shouldShowTutorial()) {
            if (hasPreviousPage()) {
                startTutorialAnimation(findViewById(R.id.tutorial_left));
            }
            if (hasNextPage()) {
                startTutorialAnimation(findViewById(R.id.tutorial_right));
            }
            if (hasPreviousPage() || hasNextPage()) {
                incrementTutorialCount();
            }
        }
    }

    /**
     * Uses the method recorded before onPageSelected resets it: swipes only bump the swipe
     * counter, button changes show the arrows, and internal moves do neither.
     */
    private void showPageChangeTutorial() {
        if (pageChangeMethod == PageChangeMethod.SWIPE) {
            incrementSwipeCount();
        } else if (pageChangeMethod == PageChangeMethod.BUTTON) {
            showButtonTutorial();
        }
    }

    /**
     * The listener makes the arrow visible for the animation's length and hides it again at the
     * end.
     */
    private void startTutorialAnimation(View view) {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.read_tutorial_anim);
        anim.setAnimationListener(new TutorialAnimationListener(view));
        view.startAnimation(anim);
    }

    /**
     * Does nothing while no fragment is visible. Forward needs WRITE plus FORWARD, reply needs
     * WRITE plus REPLY, and content counts as shown only in LOADED_CONTENT_OK or RENDERED state.
     */
    private void updateReplyMenu() {
        MailViewFragment fragment = getMailViewFragment();
        if (fragment != null) {
            HeaderInfo headerInfo = getHeaderInfo();
            boolean isOutboxFolder = (headerInfo != null && ContextualMailBoxFolder.isOutbox(headerInfo.getFolderId()));
            boolean isContentViewShown = fragment.getState() == MailViewFragment.State.LOADED_CONTENT_OK
                    || fragment.getState() == MailViewFragment.State.RENDERED;

            replyMenuPresenter.applyMenuState(
                    true,
                    isContentViewShown,
                    false, isOutboxFolder, hasGrant(GrantsEnum.WRITE) && hasGrant(GrantsEnum.FORWARD), hasGrant(GrantsEnum.WRITE) && hasGrant(GrantsEnum.REPLY)
            );
        }
    }

    /**
     * Executes the pending transaction at once so findHeadersAccessorFragment sees the new
     * fragment immediately; without that a second call before the commit ran would add a
     * duplicate.
     */
    private ReadMailsAccessorFragment createHeadersAccessorFragment(HeaderInfo headerInfo) {
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        ReadMailsAccessorFragment f = createMailAccessorFragment(headerInfo);
        t.add(f, "headers_accessor_fragment");
        t.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
        return f;
    }

    /**
     * Only the fragment for the current header gets flushReadDurability; every other one, or all
     * when the current id is null, gets restoreReadDurability.
     */
    private void refreshFragmentsVisibility() {
        String headerMessageId = getMailMessageIdOrNull();
        for (MailViewFragment f : getMailViewFragments()) {
            if (headerMessageId == null || !headerMessageId.equals(f.getMailMessageId())) {
                f.restoreReadDurability();
            } else {
                f.flushReadDurability();
            }
        }
    }

    /**
     * Supplies the headless fragment that owns header loading and the factories used to build the
     * list adapter in InitViewPagerAdapter.
     */
    protected abstract ReadMailsAccessorFragment createMailAccessorFragment(HeaderInfo headerInfo);

    /**
     * In action mode the action mode bar is animated over the pager; otherwise the toolbar layout
     * is. The same view is also wrapped as the animator's first action.
     */
    private ToolBarAnimator createToolbarAnimator(boolean isActionModeEnabled) {
        View viewAboveContentView = isActionModeEnabled ? findViewById(com.vk.qr.R.id.action_mode_bar) : getToolbarLayout();
        ToolBarAnimator toolBarAnimator;
        if (isActionModeEnabled) {
            toolBarAnimator = ToolBarAnimatorImpl.createAnimator(viewPager, viewAboveContentView,
                    BaseSettingsActivity.getToolbarAnimationSetting(this));
        } else {
            toolBarAnimator = ToolBarAnimatorImpl.createAnimator(viewPager, getToolbarLayout(),
                    BaseSettingsActivity.getToolbarAnimationSetting(this));
        }
        toolBarAnimator.addFirstAction(new ToolbarLayoutAction(viewAboveContentView));
        return toolBarAnimator;
    }

    /**
     * Saved state wins over the intent, so after recreation the last viewed header is reopened
     * rather than the one originally launched.
     */
    private HeaderInfo restoreHeaderInfo(Bundle savedInstanceState) {
        HeaderInfo headerInfo;
        if (savedInstanceState == null) {
            headerInfo = getIntent().getParcelableExtra("extra_mail_header_info");
        } else {
            headerInfo = savedInstanceState.getParcelable("current_header");
        }
        return headerInfo;
    }

    /**
     * Read-modify-write with apply(); each call adds exactly one.
     */
    private void incrementTutorialCount() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        int count = prefs.getInt("read_tutorial_count", 0);
        prefs.edit().putInt("read_tutorial_count", count + 1).apply();
    }

    private void incrementSwipeCount() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        int swipeCount = prefs.getInt(TUTORIAL_PREFERENCE, 0);
        prefs.edit().putInt(TUTORIAL_PREFERENCE, swipeCount + 1).apply();
    }

    /**
     * Must run after setContentView because it looks up the toolbar and shadow views; the theme
     * configuration decides whether the shadow is shown.
     */
    private void setupToolbar() {
        CustomToolbar toolbar = findViewById(com.vk.search.R.id.toolbar);
        setSupportActionBar(toolbar);
        ThemeToolbarConfiguration configuration = new ThemeConfigToolbarConfigurationCreator(getApplicationContext()).createThemeConfiguration();
        toolbarManager = new ToolbarManagerFactory()
                .createLeelooSupportToolbarManager(this, configuration, toolbar);
        // Padding and style are applied by the manager before the action bar's elevation is
        // cleared and the up arrow enabled.
        toolbarManager.applyTopPadding();
        toolbarManager.applyToolbarStyle();
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        View shadowView = findViewById(R.id.action_bar_shadow);
        shadowView.setVisibility(configuration.getHiddenVisibility());
    }

    private void setupViewPager() {
        viewPager = findViewById(com.vk.superapp.R.id.view_pager);
        configureViewPager(viewPager);
    }

    /**
     * Clears the notification only for the mail on the current page.
     */
    protected void clearPushNotifications() {
        if (getMailViewFragment() != null) {
            getMailViewFragment().clearMailNotification();
        }
    }

    /**
     * Keeps one page on each side of the current one alive, and re-runs the read-durability split
     * on every layout change so the visible fragment is the one flushed.
     */
    protected void configureViewPager(ScrollableViewPager viewPager) {
        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.view_pager_page_margin));
        viewPager.setOffscreenPageLimit(1);
        viewPager.setPageMarginDrawable(R.color.border);
        viewPager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                refreshFragmentsVisibility();
            }
        });
    }

    /**
     * Matches fragments to the page by header comparison rather than by position: for the current
     * item it takes that page's header and returns the fragment whose header compares equal.
     * Returns null without an adapter, on a page past the headers, or when no fragment matches
     * yet.
     */
    @Override
    public MailViewFragment getMailViewFragment() {
        EndlessViewPagerAdapter adapter = pagerAdapter;
        if (adapter != null && viewPager.getCurrentItem() < adapter.getHeadersCount()) {
            HeaderInfo headerInfo = adapter.getHeaderInfo(viewPager.getCurrentItem());
            for (MailViewFragment fragment : getMailViewFragments()) {
                if (fragment.getHeaderInfo() != null && headerInfo.compareTo(fragment.getHeaderInfo()) == 0) {
                    return fragment;
                }
            }
        }
        return null;
    }

    /**
     * Called before switching pages so an action mode started on the old mail does not carry over.
     */
    protected void finishFragmentActionMode() {
        MailViewFragment fragment = getMailViewFragment();
        if (fragment != null && fragment.isInActionMode()) {
            fragment.finishActionMode();
        }
    }

    /**
     * Snackbar calls before onCreate built the updater, or when the WebView check failed, are
     * silently ignored.
     */
    @Override
    public void replace(@NonNull SnackbarParams oldParams, @NonNull SnackbarParams newParams) {
        if (snackbarUpdater != null) {
            snackbarUpdater.replace(oldParams, newParams);
        }
    }

    /**
     * Reacts only to the message currently shown. When content is loaded it records a
     * not-yet-shown state for that message if none exists, sends analytics once while not shown,
     * and closes any action mode; the options menu and reply menu are refreshed either way.
     */
    @Override
    public void onHeaderUpdated(String messageId) {
        if (messageId != null && messageId.equals(getMailMessageIdOrNull())) {
            MailViewFragment fragment = getMailViewFragment();
            if (fragment != null && fragment.getMailMessageContent() != null) {
                if (getHeaderInfoState() == null || !getHeaderInfoState().getMessageId().equals(messageId)) {
                    HeaderInfoState state = new HeaderInfoState(messageId, false);
                    setHeaderInfoState(state);
                    fragment.setHeaderInfoState(state);
                }
                if (getHeaderInfoState() != null && !getHeaderInfoState().isShown() && !isFinishing()) {
                    sendAnalyticsEvents();
                }
                fragment.finishActionMode();
                showButtonTutorial();
            }
            invalidateOptionsMenu();
            updateReplyMenu();
        }
    }

    /**
     * Only for launches from a push notification, and passes the current header so a two-pane list
     * can select it.
     */
    protected void handleBackFromPush() {
        if (isPushLaunch()) {
            LOG.d("Back pressed action when is launch from push");
            openMailList(getHeaderInfo());
        }
    }

    @Override
    public boolean isSmartReplyShown() {
        MailViewFragment fragment = getMailViewFragment();
        if (fragment != null) {
            return fragment.isSmartReplyShown();
        }
        return false;
    }

    /**
     * Colored-label results always reach the fragment. Other codes must map to an entity action
     * and belong to the current mail. Then the screen either advances to the next header and
     * forwards the result to the newly visible fragment, or, at the end of the list, finishes with
     * RESULT_CANCELED carrying the data.
     */
    protected void handleActivityResult(RequestCode requestCode, int resultCode, Intent data) {
        if (requestCode == RequestCode.CHANGE_COLORED_LABELS) {
            forwardResultToFragment(requestCode, resultCode, data);
            return;
        }

        if (EntityAction.from(requestCode) == null) {
            return;
        }

        if (isIntentNotForCurrentMail(data)) {
            return;
        }

        if (hasNextMailInList()) {
            moveToNextMail();
            forwardResultToFragment(requestCode, resultCode, data);
        } else {
            setResult(RESULT_CANCELED, data);
            finish();
            handleBackFromPush();
        }
    }

    /**
     * Scrolls the current mail so the view to be promoted is on screen; silently skips when the
     * fragment, its view, or the target view is missing.
     */
    @Override
    public void prepareViewToPromote(int viewId) {
        final MailViewFragment mailViewFragment = getMailViewFragment();
        if (mailViewFragment != null) {
            final View fragmentView = mailViewFragment.getView();
            if (fragmentView != null) {
                final View promoteView = fragmentView.findViewById(viewId);
                if (promoteView != null) {
                    mailViewFragment.scrollToViewIfHidden(promoteView);
                }
            }
        }
    }

    /**
     * Returns the view with its window coordinates as an x,y pair, or null under the same missing
     * conditions as prepareViewToPromote.
     */
    @Nullable
    @Override
    public Pair<View, int[]> findViewToPromote(int viewId) {
        final MailViewFragment mailViewFragment = getMailViewFragment();
        if (mailViewFragment != null) {
            View fragmentView = mailViewFragment.getView();
            if (fragmentView != null) {
                View promoteView = fragmentView.findViewById(viewId);
                if (promoteView != null) {
                    int[] xy = new int[2];
                    promoteView.getLocationInWindow(xy);
                    return new Pair<>(promoteView, xy);
                }
            }
        }
        return null;
    }

    @Override
    public void onReplyMenuShown() {
        MailViewFragment mailViewFragment = getMailViewFragment();
        if (mailViewFragment != null) {
            mailViewFragment.onReplyMenuShown();
        }
    }

    /**
     * The single place both the activity's header and the adapter's current header change, keeping
     * them equal once the adapter exists.
     */
    protected void setCurrentHeader(HeaderInfo w) {
        this.headerInfo = w;
        if (pagerAdapter != null) {
            pagerAdapter.setCurrentHeader(w);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Aligns the pager with the adapter's current header. Position -1 means the header is not
     * among the loaded ones, so the pager jumps to the last page. If the user sat on the page past
     * the headers and a header now follows the current one, that next header becomes current and
     * is reported in the result. Finally the pager is set to whatever position the adapter now
     * reports.
     */
    protected void syncPagerWithHeaders() {
        ensureAdapterInitialized();
        final int currentHeaderIndex = pagerAdapter.getCurrentPosition();
        if (currentHeaderIndex == -1) {
            // INTERNAL before each programmatic setCurrentItem keeps onPageSelected from counting
            // the move as a swipe.
            pageChangeMethod = PageChangeMethod.INTERNAL;
            viewPager.setCurrentItem(pagerAdapter.getCount() - 1, false);
        } else if (viewPager.getCurrentItem() != currentHeaderIndex) {
            // Example: current header at 4, user on the extra page; after more headers load,
            // header 5 exists, so the pager moves to 5 and it becomes current.
            if (lastPageSelected) {
                int nextIndex = currentHeaderIndex + 1;
                if (nextIndex < pagerAdapter.getHeadersCount()) {
                    LOG.d("currentHeaderIndex  = " + currentHeaderIndex);
                    viewPager.setCurrentItem(nextIndex, false);
                    final HeaderInfo nextHeaderInfo = pagerAdapter.getHeaderInfo(nextIndex);
                    setCurrentHeader(nextHeaderInfo);
                    updateReplyMenu();
                    setResultWithHeader(RESULT_OK, nextHeaderInfo);
                }
            }
            pageChangeMethod = PageChangeMethod.INTERNAL;
            viewPager.setCurrentItem(pagerAdapter.getCurrentPosition(), false);
        }
    }

    /**
     * Reply requests for any mail other than the current one are ignored.
     */
    @Override
    public void onReplyRequested(String messageId) {
        if (messageId != null && messageId.equals(getMailMessageIdOrNull())) {
            updateReplyMenu();
        }
    }

    @Override
    public DeepFastReply getDeepFastReply() {
        MailViewFragment mailViewFragment = getMailViewFragment();
        if (mailViewFragment != null) {
            return mailViewFragment.getFastReply();
        }
        return null;
    }

    /**
     * Only GOOGLE_PAY results go straight to the visible fragment; all other codes take the
     * superclass path.
     */
    @Override
    protected void onRequestResult(RequestCode requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case GOOGLE_PAY:
                forwardResultToFragment(requestCode, resultCode, data);
                break;
            default:
                super.onRequestResult(requestCode, resultCode, data);
        }

    }

    /**
     * Chooses the portal activity when it is loaded, otherwise the slide stack, clearing
     * activities above it. The selected mail is passed only in two-pane layouts and only when a
     * header is given.
     */
    public void openMailList(@Nullable HeaderInfo targetInfo) {
        final Intent intentToStart = new Intent();
        if (getPortalManager().isPortalLoaded()) {
            intentToStart.setClass(this, MailPortalActivity.class);
        } else {
            intentToStart.setClass(this, SlideStackActivity.class);
        }
        intentToStart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentToStart.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        if (SlideStackActivity.hasTwoPanes(getResources()) && targetInfo != null) {
            intentToStart.putExtra("selected_mail", (Parcelable) targetInfo);
        }
        startActivity(intentToStart);
    }

    /**
     * Hides the whole read layout and its descendants from accessibility services;
     * hideAccessibilityTools returns it to automatic.
     */
    @Override
    public void showAccessibilityTools() {
        View content = findViewById(R.id.root_read_layout);
        if (content != null) {
            content.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }

    }

    /**
     * Outside two-pane mode only the superclass handling runs; in two-pane mode the current header
     * is returned and the screen finishes.
     */
    @Override
    public void onHomeAsUpPressed() {
        super.onHomeAsUpPressed();
        if (isSlideStackMode()) {
            setResultWithHeader(RESULT_OK, getHeaderInfo());
            releaseAccessPresenter();
            finishWithBack();
        }
    }

    @Override
    public void showAccessError() {
        super.showAccessError();
        MailViewFragment fragment = getMailViewFragment();
        if (fragment != null) {
            fragment.onAccessDenied();
        }
    }

    @Override
    public void onPageScrolled(int position, float v, int i2) {
        LOG.d("onPageScrolled, v = " + v + ", i2 = " + i2);
    }

    /**
     * Fires after paging settles, letting the visible fragment refresh its data.
     */
    @Override
    public void onPageSettled(int position) {
        MailViewFragment fragment = getMailViewFragment();
        if (fragment != null) {
            fragment.onDataUpdated();
        }
    }

    /**
     * Order matters: the animator is rebuilt for the toolbar before the fragment is told, so the
     * fragment picks up the new one, and only then is the pre-draw listener attached.
     */
    @Override
    public void onActionModeFinished() {
        getSupportActionBar().show();
        toolBarAnimator = createToolbarAnimator(false);
        getMailViewFragment().onToolbarAnimatorChanged();
        replyMenuPresenter.onActionModeFinished();
        toolBarAnimator.setupPreDrawListener();
    }

    /**
     * Mirrors onActionModeFinished: hides the action bar and switches the animator to the action
     * mode bar.
     */
    @Override
    public void onActionModeStarted() {
        getSupportActionBar().hide();
        toolBarAnimator = createToolbarAnimator(true);
        getMailViewFragment().onToolbarAnimatorChanged();
        replyMenuPresenter.onActionModeStarted();
        toolBarAnimator.setupPreDrawListener();
    }

    /**
     * Back always reports RESULT_CANCELED with no data, unlike up navigation in two-pane mode,
     * which reports the header.
     */
    @Override
    public void onBackPressed() {
        LOG.d("On back pressed " + this);
        setResult(RESULT_CANCELED, null);
        finishWithBack();
    }

    /**
     * A configuration change alters layout sizes, so the toolbar animator hooks a fresh pre-draw
     * pass.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getToolBarAnimator().setupPreDrawListener();
    }

    /**
     * Window features are requested before super.onCreate because they must precede any content
     * view. Without a usable WebView the screen stores an error deeplink and finishes; without a
     * header it finishes and opens the list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TimeTracker.markStartTime("read_activity_create");
        requestWindowFeatures();
        super.onCreate(savedInstanceState);
        commonDataManager = CommonDataManager.getInstance(this);
        HeaderInfo info = restoreHeaderInfo(savedInstanceState);
        setCurrentHeader(info);
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipChangedListener = new RemoveSoftHyphensListener(clipboardManager);

        if (WebViewUtils.isAvailable()) {
            if (getHeaderInfo() == null) {
                finish();
                openMailList(null);
            } else {
                // A push launch starts three performance traces and marks the message as opened
                // from a push.
                if (isPushLaunch()) {
                    PerformanceMonitor performanceMonitor = PerformanceMonitor.getInstance(getApplicationContext());
                    performanceMonitor.getOpenMailByPushTrace().start();
                    performanceMonitor.getLoadMessageContentTrace().start();
                    performanceMonitor.getDomLoadedTrace().start();
                    String headerMessageId = info.getMailMessageId();
                    NotificationPromoPlate notificationPromoPlate = new NotificationPromoPlate(getApplicationContext());
                    notificationPromoPlate.markFromPush(headerMessageId);
                }
                setContentView(R.layout.read_activity);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
                // Built before setupToolbar and before any snackbar call can arrive; the
                // sending-progress updater shares it.
                snackbarUpdater = new MailSnackbarUpdaterImpl((ViewGroup) findViewById(com.vk.superapp.R.id.coordinator_layout), LayoutInflater.from(this), this);
                sendingSnackBarUpdater = new SendingMessageSnackBarUpdater(this, snackbarUpdater);
                setupToolbar();
                configureStatusBar();

                // The reply menu fragment comes from the layout, so it exists right after
                // setContentView.
                ReplyMenuFragment fragment = (ReplyMenuFragment) getSupportFragmentManager().findFragmentById(R.id.floating_menu_fragment_container);
                replyMenuPresenter = new ReplyMenuPresenterImpl(fragment);
                replyMenuPresenter.onCreate();
                accessor = getAccessor();
                postEvent(new BaseMailActivity.ChangeAccountAccessEvent(getAccessFragment()));
                getSupportActionBar().setTitle("");
                setupViewPager();
                // The adapter is built later by this access event, after account checks pass and
                // the activity is resumed; until then pagerAdapter stays null.
                postEvent(new InitViewPagerAdapter(getAccessFragment(), savedInstanceState, info));
            }
        } else {
            getDeeplinkInteractor().saveDeeplink(InternalDeeplinkNavigation.webviewErrorUri);
            finish();
        }
    }

    /**
     * Releases the adapter after the superclass teardown; it may never have been created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pagerAdapter != null) {
            pagerAdapter.release();
        }
        LOG.d("onDestroy");
    }

    /**
     * On a push launch the list activity is opened much like openMailList, but with no selected
     * mail; the screen finishes in every case.
     */
    @Override
    public void onFolderLoginCancelled(MailBoxFolder folder) {
        getDataManager().deleteFolderById(0L);
        if (isPushLaunch()) {
            final Intent intentToStart = new Intent();
            if (getPortalManager().isPortalLoaded()) {
                intentToStart.setClass(this, MailPortalActivity.class);
            } else {
                intentToStart.setClass(this, SlideStackActivity.class);
            }
            intentToStart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intentToStart.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intentToStart);
        }
        finish();
    }

    /**
     * Live view over the fragment manager's list; each loop builds a fresh iterator that yields
     * only mail view fragments.
     */
    private static class MailViewFragments implements Iterable<MailViewFragment> {
        private final List<Fragment> fragments;

        private MailViewFragments(List<Fragment> fragments) {
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public Iterator<MailViewFragment> iterator() {
            return new MailViewFragmentsIterator(fragments);
        }
    }

    /**
     * Look-ahead iterator: advance always pre-fetches the next MailViewFragment, skipping other
     * fragment types, so hasNext only checks whether one was found.
     */
    public static class MailViewFragmentsIterator implements Iterator<MailViewFragment> {
        private final Iterator<Fragment> iterator;
        private MailViewFragment nextFragment;

        public MailViewFragmentsIterator(List<Fragment> fragments) {
            iterator = fragments.iterator();
            advance();
        }

        private void advance() {
            nextFragment = null;
            while (iterator.hasNext() && nextFragment == null) {
                Fragment fragment = iterator.next();
                if (fragment instanceof MailViewFragment) {
                    nextFragment = (MailViewFragment) fragment;
                }
            }
        }

        @Override
        public MailViewFragment next() {
            MailViewFragment next = nextFragment;
            advance();
            return next;
        }

        @Override
        public boolean hasNext() {
            return nextFragment != null;
        }
    }

    /**
     * Compares the pager item with the full page count, so the trailing page past the headers also
     * counts as a next page.
     */
    protected boolean hasNextPage() {
        return pagerAdapter != null && viewPager.getCurrentItem() < pagerAdapter.getCount() - 1;
    }

    /**
     * Uses the adapter's header position, so the first header or an unknown header (-1) has no
     * previous page.
     */
    protected boolean hasPreviousPage() {
        return pagerAdapter != null && pagerAdapter.getCurrentPosition() > 0;
    }

    /**
     * Guards paths that need the adapter; calling them before InitViewPagerAdapter ran throws
     * instead of failing on null later.
     */
    protected void ensureAdapterInitialized() {
        if (pagerAdapter == null) {
            throw new IllegalStateException("adapter not initialized");
        }
    }

    @Override
    public void onMessageClosed() {

    }

    @Override
    public void dismiss(@NonNull SnackbarParams params) {
        if (snackbarUpdater != null) {
            snackbarUpdater.dismiss(params);
        }
    }

    /**
     * The first attachment opening tries the button tutorial once per instance; the reply menu
     * refreshes only for the current message.
     */
    @Override
    public void onAttachmentOpened(String messageId) {
        if (!tutorialShown) {
            showButtonTutorial();
            tutorialShown = true;
        }
        if (messageId != null && messageId.equals(getMailMessageIdOrNull())) {
            updateReplyMenu();
        }
    }

    /**
     * Lazily creates the toolbar variant on first use; action mode callbacks replace it later.
     */
    @Override
    public ToolBarAnimator getToolBarAnimator() {
        if (toolBarAnimator == null) {
            toolBarAnimator = createToolbarAnimator(false);
        }
        return toolBarAnimator;
    }

    @Override
    public void hideReplyMenu() {
        MailViewFragment fragment = getMailViewFragment();
        if (fragment != null) {
            fragment.hideReplyMenu();
        }
    }

    /**
     * Returns the composite adapter's state as the events service, or null when there is no pager
     * adapter or the wrapped adapter is not composite; save and restore of list state rely on it.
     */
    public AdapterEventsService getAdapterEventsService() {
        if (pagerAdapter == null) {
            return null;
        }
        RecyclerView.Adapter adapter = pagerAdapter.getRegularAdapter().getWrappedAdapter();
        if (adapter instanceof AbstractCompositeAdapter) {
            return (AdapterEventsService) ((AbstractCompositeAdapter) adapter).getState();
        }
        return null;
    }

    /**
     * Read back in onPageSelected when the page change is reported to analytics.
     */
    @Keep
    private PageChangeMethod getPageChangeMethod() {
        return pageChangeMethod;
    }

    private View getToolbarLayout() {
        return findViewById(R.id.toolbar_layout);
    }

    private void configureStatusBar() {
        StatusBarConfigurator.applyDefault(this);
    }

    @Nullable
    @Override
    public HeaderInfo getCurrentHeaderInfo() {
        return headerInfo;
    }

    @Override
    public boolean showParams(@NotNull SnackbarParams params) {
        return snackbarUpdater != null && snackbarUpdater.showParams(params);
    }

    @Override
    public boolean isFastReplyEnabled() {
        return true;
    }

    /**
     * Both reply modes are offered only while the fast reply feature is enabled; otherwise none.
     */
    @NotNull
    @Override
    public FastReplyMode getFastReplyMode() {
        if (commonDataManager.hasFeature(MailFeature.FAST_REPLY, new Context[]{getApplicationContext()})) {
            return FastReplyMode.BOTH;
        }
        return FastReplyMode.NONE;
    }

    /**
     * Claims a link only when it belongs to the mail currently shown.
     */
    @Override
    public boolean onLinkHandled(String messageId) {
        return messageId.equals(getMailMessageIdOrNull());
    }

    /**
     * Two-pane layout decides both up-navigation handling and whether the page change listener is
     * installed.
     */
    protected boolean isSlideStackMode() {
        return SlideStackActivity.hasTwoPanes(getResources());
    }

    @Nullable
    @Override
    public HeaderInfo getHeaderInfo() {
        return headerInfo;
    }

    @Override
    public ToolbarManager getToolbarManager() {
        return toolbarManager;
    }

    /**
     * Forwards send progress to the sending snackbar; registered as listener in onStart.
     */
    @Override
    public void updateProgress(SendMessageProgressDetachableStatus sendMessageProgressDetachableStatus) {
        sendingSnackBarUpdater.updateStatus(sendMessageProgressDetachableStatus);
    }

    @Override
    @Nullable
    public HeaderInfo getHeaderInfo3() {
        return getHeaderInfo();
    }

    @Override
    public void onMessageLoaded() {
        replyMenuPresenter.refresh();
    }

    /**
     * Returns the header top margin in pixels whatever the multi-window flag is.
     */
    @Override
    public int onScrollStateChanged(boolean inMultiWindowMode) {
        return getResources().getDimensionPixelSize(R.dimen.mailview_header_top_margin);
    }

    @Override
    public void requestPermissions2(List<Permission> permissions) {
        requestPermissionsFor(permissions, RequestCode.GET_EXTERNAL_STORAGE_PERMISSION);
    }

    @Override
    public boolean isFastReplyActive() {
        return false;
    }

    public EndlessViewPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    /**
     * Non-OK results stop here and never reach handleActivityResult.
     */
    @Override
    public void onResult2(RequestCode requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Nullable
    protected ReadMailsAccessorFragment findHeadersAccessorFragment() {
        return (ReadMailsAccessorFragment) getSupportFragmentManager().findFragmentByTag("headers_accessor_fragment");
    }

    /**
     * Reuses the accessor fragment kept by the fragment manager, for example after recreation, and
     * creates one only when the tag lookup finds nothing.
     */
    @NonNull
    protected ReadMailsAccessorFragment getOrCreateHeadersAccessor(HeaderInfo headerInfo) {
        ReadMailsAccessorFragment headersAccessorFragment = findHeadersAccessorFragment();
        if (headersAccessorFragment == null) {
            headersAccessorFragment = createHeadersAccessorFragment(headerInfo);
        }
        return headersAccessorFragment;
    }

    @NonNull
    @Override
    public View getReplyButton() {
        return viewPager;
    }

    /**
     * Wraps the fragment manager's list at call time; fragments added later are seen only by a new
     * call.
     */
    @NotNull
    public MailViewFragments getMailViewFragments() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        return new MailViewFragments(fragments);
    }

    /**
     * Detaches and releases any previous adapter first so the old one stops notifying. The
     * accessor is started before the pager gets the adapter, and the observer is fired by hand
     * once to align the pager immediately. Saved adapter state is restored afterwards.
     */
    protected void setPagerAdapter(EndlessViewPagerAdapter adapter, Bundle savedInstanceState) {
        if (pagerAdapter != null) {
            pagerAdapter.unregisterDataSetObserver(dataSetObserver);
            pagerAdapter.release();
        }
        pagerAdapter = adapter;
        pagerAdapter.registerDataSetObserver(dataSetObserver);
        final HeaderInfo headerToOpen = getHeaderInfo();
        ReadMailsAccessorFragment f = getOrCreateHeadersAccessor(headerToOpen);
        f.startAccessor();
        viewPager.setAdapter(pagerAdapter);
        dataSetObserver.onChanged();
        if (savedInstanceState != null) {
            getAdapterEventsService().restoreState(savedInstanceState);
        }

        // Page-change listening is installed only in single-pane mode.
        if (!isSlideStackMode()) {
            viewPager.addOnPageChangeListener(new PageChangeListener(this, pagerAdapter));
        }
    }

    /**
     * Only stores the new intent; it is read later, for example when deciding whether a result is
     * for the current mail.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Pages below the header count carry a header, which becomes current and is reported in the
     * result only when it differs from the adapter's current message; pages past them set
     * lastPageSelected. The toolbar is revealed, the change method is reset for the next move, and
     * a rendered mail whose state is for another message gets a shown state and sends analytics.
     */
    @Override
    public void onPageSelected(int position) {
        ensureAdapterInitialized();
        finishFragmentActionMode();
        clearPushNotifications();
        if (position < pagerAdapter.getHeadersCount()) {
            HeaderInfo info = pagerAdapter.getHeaderInfo(position);
            if (!info.getMailMessageId().equals(pagerAdapter.getCurrentMailMessageId())) {
                setCurrentHeader(info);
                setResultWithHeader(RESULT_OK, info);
            }
            lastPageSelected = false;
        } else {
            lastPageSelected = true;
        }
        showPageChangeTutorial();
        getToolBarAnimator().setState(true, true);
        pageChangeMethod = PageChangeMethod.SWIPE;
        updateReplyMenu();
        MailViewFragment mailViewFragment = getMailViewFragment();
        if (mailViewFragment != null) {
            mailViewFragment.onSelected();
            if (mailViewFragment.getState() == MailViewFragment.State.RENDERED
                    && isHeaderStateChanged()) {
                String messageIdOrNull = getMailMessageIdOrNull();
                if (messageIdOrNull != null) {
                    setHeaderInfoState(new HeaderInfoState(messageIdOrNull, true));
                }
                sendAnalyticsEvents();
            }
        }
        emailsActionAnalyticsHandler.trackMessagePageChange(
                getPageChangeMethod().toString(),
                getCurrentMailIdOrEmpty(),
                getCurrentAccount(),
                getHeaderInfo(),
                this.getMailMessageContent());
    }

    /**
     * Stops clipboard listening and resets every mail fragment's read durability while the screen
     * is not in front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterClipListener();
        pauseMailViews();
    }

    /**
     * Reattaches everything onPause detached, re-applies the current fragment's read durability,
     * and records a push open for the session.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getToolBarAnimator().setupPreDrawListener();
        registerClipListener();
        refreshFragmentsVisibility();
        if (isPushLaunch()) {
            SessionTracker.getInstance(getApplicationContext()).onOpenFromPush();
        }
        subscribeSnackbarHolder();
    }

    /**
     * A null header here throws, since restoreHeaderInfo depends on this key after recreation;
     * adapter list state is saved alongside when available.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (getHeaderInfo() == null) {
            throw new IllegalArgumentException("OnSaveInstanceState mAdapter.getCurrentHeader is null");
        }
        savedInstanceState.putParcelable("current_header", getHeaderInfo());

        final AdapterEventsService state = getAdapterEventsService();
        if (state != null) {
            state.saveState(savedInstanceState);
        }
    }

    /**
     * For a push launch, start times are marked per message id; the progress listener is added on
     * each start and the status reset in onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        final HeaderInfo currentHeaderInfo = getHeaderInfo();
        if (isPushLaunch() && currentHeaderInfo != null) {
            final String currentHeaderMessageId = currentHeaderInfo.getMailMessageId();
            TimeTracker.markStartTime(PerformanceEvents.getOpenMailFromPush(currentHeaderMessageId));
            TimeTracker.markStartTime(PerformanceEvents.getLoadMailFromPush(currentHeaderMessageId));
        }
        sendingSnackBarUpdater.addProgressListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        sendingSnackBarUpdater.resetStatus();
    }

    /**
     * Caller must ensure a next header exists, as handleActivityResult does with
     * hasNextMailInList. Example: position 2 makes header 3 current; notifyDataSetChanged then
     * fires the observer, which moves the pager there.
     */
    protected void moveToNextMail() {
        ensureAdapterInitialized();
        int index = getPagerAdapter().getCurrentPosition();
        setCurrentHeader(getPagerAdapter().getHeaderInfo(index + 1));
        pagerAdapter.notifyDataSetChanged();
        finishFragmentActionMode();
        clearPushNotifications();
        replyMenuPresenter.hideMenu();
    }

    @Override
    public void onReplyMenuDismissed() {
        MailViewFragment fragment = getMailViewFragment();
        if (fragment != null) {
            fragment.onReplyMenuDismissed();
        }
    }

    /**
     * Created once and reused; it drives whichever animator is current.
     */
    @Override
    public ToolBarAnimator.InnerScrollListenerDelegate getInnerScrollListenerDelegate() {
        if (scrollListenerDelegate == null) {
            scrollListenerDelegate = new MailsScrollListenerDelegate();
        }
        return scrollListenerDelegate;
    }

    @Override
    public void hideAccessibilityTools() {
        View content = findViewById(R.id.root_read_layout);
        if (content != null) {
            content.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        }
    }

    @Nullable
    @Override
    public PromoteMenuHelper.ToolbarWrapper getToolbarWrapper() {
        return new PromoteMenuHelper.ToolbarWrapperImpl(((Toolbar) asFragmentActivity().findViewById(com.vk.search.R.id.toolbar)));
    }

    /**
     * Reads the outer animator field on each call, so it follows the swap made when action mode
     * starts or ends.
     */
    public class MailsScrollListenerDelegate extends ToolBarAnimator.InnerScrollListenerDelegateImpl {

        @Override
        public void setToolbarVisible(boolean enabled) {
            toolBarAnimator.setState(enabled, enabled);
        }

    }

    /**
     * SWIPE is the default after each selection; INTERNAL marks programmatic moves; BUTTON
     * triggers the arrow tutorial.
     */
    private enum PageChangeMethod {
        SWIPE,
        BUTTON,
        INTERNAL
    }

    /**
     * Keeps the arrow view visible only while its animation runs.
     */
    private static class TutorialAnimationListener implements Animation.AnimationListener {
        private View view;

        private TutorialAnimationListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            view.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Builds the pager adapter inside the access framework so the data manager checks and the
     * resumed-activity check pass first. Bundle and header are transient, so they are not
     * serialized with the event.
     */
    private static class InitViewPagerAdapter extends FragmentAccessEvent<AccessFragment, EmptyCallHandler> {
        private final static long serialVersionUID = -4703733790540668149L;
        private final transient Bundle savedState;
        private final transient HeaderInfo header;

        protected InitViewPagerAdapter(AccessFragment ownerFragment, Bundle savedState, HeaderInfo header) {
            super(ownerFragment, new Recoverable.False());
            this.savedState = savedState;
            this.header = header;
        }

        @Override
        public void access(AccessCallBackHolder accessCallBackHolder) throws AccessibilityException {
            // Checks run before anything is built; a failing check throws AccessibilityException
            // and no adapter is set.
            Context context = getOwnerOrThrow().requireContext();
            new ActionBuilderImpl<>(context, getDataManagerOrThrow())
                    .withAccessCallBack(accessCallBackHolder)
                    .performChecks();
            ReadActivity activity = (ReadActivity) getOwnerOrThrow().getActivity();
            new ActivityAccess(activity).ensureResumed();
            // The same accessor fragment provides the presenters, handlers and adapter listener
            // for the list adapter wrapped by the pager.
            ReadMailsAccessorFragment f = activity.getOrCreateHeadersAccessor(header);
            CommonMailListAdapter mailListAdapter = new CommonMailListAdapter(
                    context,
                    f.getAccessibilityErrorDelegate(),
                    null,
                    new StubMetaThreadActionListener(),
                    f.getPresenterFactory(),
                    f.getPaymentPlatesPresenterFactory(),
                    f.getGoToActionHandler(),
                    f.getAnalyticTracker()
            );

            activity.setPagerAdapter(new EndlessViewPagerAdapter(activity.getApplicationContext(),
                    activity.getSupportFragmentManager(),
                    header, mailListAdapter, f.getAdapterListener()), savedState);

            // Marks the event done only after the adapter is installed.
            onEventComplete();
        }

        @NonNull
        @Override
        protected EmptyCallHandler getCallHandler(@NonNull AccessFragment ownerFragment) {
            return new EmptyCallHandler();
        }
    }

    /**
     * Reports the page index by looking up the adapter's current message, and filters
     * notifications by position.
     */
    private static class PageChangeListener extends OnPageChangeListenerWrapper {
        private final EndlessViewPagerAdapter pagerAdapter;
        private String lastHeaderId;

        public PageChangeListener(ViewPagerListener listener, EndlessViewPagerAdapter pagerAdapter) {
            super(listener);
            this.pagerAdapter = pagerAdapter;
        }

        /**
         * Returns -1 when the current message is not among the adapter's headers, matching
         * getCurrentPosition's use elsewhere.
         */
        @Override
        protected int getPageIndex() {
            String messageId = pagerAdapter.getCurrentMailMessageId();
            return pagerAdapter.findPositionOf(messageId);
        }

        /**
         * At position 0 it notifies only when the current message differs from the one last seen
         * there, for example "a" then "a" again gives false. Elsewhere it never notifies, only
         * recording the first message id seen.
         */
        @Override
        protected boolean shouldNotify(int position) {
            boolean result;
            if (position == 0) {
                String messageId = pagerAdapter.getCurrentMailMessageId();
                result = !TextUtils.equals(messageId, lastHeaderId);
                lastHeaderId = messageId;
            } else if (lastHeaderId == null) {
                lastHeaderId = pagerAdapter.getCurrentMailMessageId();
                result = false;
            } else {
                result = false;
            }
            return result;
        }
    }

}
