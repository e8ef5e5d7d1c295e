/*
 * Base activity for a mail list screen that shows the selected mail in a MailViewFragment beside
 * the list when a side container exists, and otherwise hands the mail to a separate screen. The
 * selected header lives in selectedHeader: onCreate seeds it from the intent or saved state,
 * onSaveInstanceState saves it, and the MailHeaderPresenter subclasses open it. Those presenters
 * either replace the side fragment or fall back to openSelectedMailScreen. twoPanelContainer stays
 * null until onPostCreate resolves it, so headers presented earlier take the separate-screen path.
 * Most list, mail view, quick action and slide events end in updateReplyMenu, which derives the
 * menu state from the mail fragment, the list and the folder grants.
 */
package ru.pelraro.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.logic.appupdates.BaseAppUpdateManager;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.portal.ui.HeaderInfoState;
import ru.pelraro.ui.dialogs.EntityAction;
import ru.pelraro.ui.fragments.adapter.AdapterEventsService;
import ru.pelraro.ui.fragments.mailbox.AbstractUndoHandlerFragment;
import ru.pelraro.ui.fragments.mailbox.BaseReplyMenuFragment;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import ru.pelraro.ui.fragments.mailbox.MailsAbstractFragment;
import ru.pelraro.ui.fragments.mailbox.SmartReplyInterface;
import ru.pelraro.ui.fragments.mailbox.fastreply.DeepFastReply;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyMode;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyViewProxy;
import ru.pelraro.ui.fragments.mailbox.promodialog.PromoteViewDialog;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.PromoteMenuHelper;
import ru.pelraro.ui.fragments.view.RelativeLayoutPosition;
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter;
import ru.pelraro.ui.fragments.view.toolbar.base.FastReplyResolver;
import ru.pelraro.ui.readmail.MailViewListener;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

/**
 * Subclasses supply the list fragment, the containers, the layout position, and the reply menu
 * fragment and its mode. This class keeps the side pane, the selection and the reply menu
 * consistent with one another.
 */
@LogConfig(logLevel = Level.D, logTag = "TwoPanelActivity")
@AndroidEntryPoint
public abstract class TwoPanelActivity extends Hilt_TwoPanelActivity implements MailViewListener,
        MailsFragmentListener, ToolbarAnimatorFactory, AdapterEventsService.QuickActionsListener,
        EditModeListener, PromoteMenuHelper.ToolbarActivity, PromoteViewDialog.PromoActivity, SmartReplyInterface,
        FastReplyResolver {

    /**
     * Tag under which the side mail fragment is added; onPostCreate looks it up to reattach a
     * fragment that survived a recreation.
     */
    private final static String MAILVIEW_FRAGMENT_TAG = "MAILVIEWFRAGMENT";
    /**
     * Key used both for the launching intent extra and for the saved state entry that holds
     * selectedHeader.
     */
    private final static String PARAM_SELECTED_MAIL = "selected_mail";

    /**
     * May be set even when no side pane exists. It is cleared when the mail view is hidden, when a
     * READ_MAIL request is cancelled, or when auto-select cannot open it.
     */
    @Nullable
    private HeaderInfo selectedHeader;

    /**
     * Set in onDestroy so that hideMailView does nothing once the activity is destroyed.
     */
    private boolean destroyed;
    /**
     * True only while onNewIntent runs and reset in its finally block; it lets shouldReloadHeader
     * reopen headers even when the activity is not yet started.
     */
    private boolean handlingNewIntent;

    /**
     * Whether the mail slides over the list, as last reported by onSlideStateChanged.
     */
    private boolean slideOpened;

    /**
     * Looked up in onCreate; it receives the outcome of APP_UPDATE_TRIGGERED requests.
     */
    private BaseAppUpdateManager appUpdateManager;

    /**
     * Null when no mail is shown in the side container. showMailView and onPostCreate set it, and
     * closeMailView clears it.
     */
    @Nullable
    private MailViewFragment mailViewFragment;
    /**
     * Created lazily by getReplyMenuPresenter, then kept for the activity's life.
     */
    private ReplyMenuPresenter replyMenuPresenter;
    private @Nullable BaseReplyMenuFragment replyMenuFragment;

    /**
     * Taken from getMailViewContainer in onPostCreate; null means a single-panel layout.
     */
    @Nullable
    private ViewGroup twoPanelContainer;

    /**
     * Built in onPostCreate; it is darkened while a mail is shown beside the list.
     */
    @Nullable
    private RelativeLayoutPosition layoutPosition;

    /**
     * Calls restoreReadDurability on the side fragment, if there is one. It runs on pause and
     * before a new side fragment replaces the old one.
     */
    private void stopMailView() {
        if (mailViewFragment != null) {
            mailViewFragment.restoreReadDurability();
        }
    }

    /**
     * Counterpart of stopMailView. It runs on resume, in onPostCreate, and after a new side
     * fragment is committed.
     */
    private void resumeMailView() {
        if (mailViewFragment != null) {
            mailViewFragment.flushReadDurability();
        }
    }

    /**
     * Pushes selectedHeader into the list fragment so the list's selection matches; onNewIntent
     * calls it after a header opens.
     */
    private void applyHeaderToFragment() {
        MailsAbstractFragment mailboxFragment = getListFragment();
        if (mailboxFragment != null) {
            mailboxFragment.setHeaderInfo(selectedHeader);
        }

    }

    /**
     * Feeds the menu six facts: whether a side mail exists, whether its state is LOADED_CONTENT_OK
     * or RENDERED, whether the list is loading, whether the open mail is in the outbox, and the
     * forward and reply grants, each of which also needs WRITE. Fetching the presenter may create
     * and attach the menu fragment.
     */
    protected void updateReplyMenu() {
        final MailViewFragment mailViewFragment = getMailViewFragment();
        final MailsAbstractFragment mailboxFragment = getListFragment();
        // True while the list is still loading: it exists, is not in edit mode and has no items
        // loaded yet; passed to the menu as the loading flag.
        final boolean isContentLoading = mailboxFragment != null && !mailboxFragment.isEditMode() && !mailboxFragment.hasItemsLoaded();
        final boolean isMessageReadyForReplyAndForward = mailViewFragment != null
                && (mailViewFragment.getState() == MailViewFragment.State.LOADED_CONTENT_OK || mailViewFragment.getState() == MailViewFragment.State.RENDERED);
        final ReplyMenuPresenter replyMenuPresenter = getReplyMenuPresenter();
        if (replyMenuPresenter != null) {
            HeaderInfo headerInfo = getCurrentHeaderInfo();
            // With no open mail this flag is false.
            final boolean isInOutgoingFolder = headerInfo != null && ContextualMailBoxFolder.isOutbox(headerInfo.getFolderId());
            // With no open mail every grant check passes, because hasGrant treats a null header as
            // granted.
            replyMenuPresenter.applyMenuState(mailViewFragment != null,
                    isMessageReadyForReplyAndForward, isContentLoading, isInOutgoingFolder,
                    hasGrant(GrantsEnum.WRITE) && hasGrant(GrantsEnum.FORWARD), hasGrant(GrantsEnum.WRITE) && hasGrant(GrantsEnum.REPLY));
        }
    }

    /**
     * Hands the intent to the list fragment's handleUndoIntent when the list exists.
     */
    private void dispatchUndoIntent(Intent data) {
        AbstractUndoHandlerFragment fragment = getListFragment();
        if (fragment != null) {
            fragment.handleUndoIntent(data);
        }
    }

    /**
     * Counts as different when no fragment is shown, when the fragment has no header, or when the
     * message ids differ. TextUtils.equals treats two null ids as equal, so two headers without
     * ids count as the same message.
     */
    private boolean isDifferentMessage(HeaderInfo headerInfo) {
        return mailViewFragment == null || mailViewFragment.getHeaderInfo() == null
                || !TextUtils.equals(mailViewFragment.getHeaderInfo().getMailMessageId(), headerInfo.getMailMessageId());
    }

    /**
     * Clears the selection and removes the side mail. It then resets the toolbar, keeping its
     * first-shown flag, and refreshes the reply menu.
     */
    public void hideMailView() {
        if (!destroyed) {
            stopMailView();
            selectedHeader = null;
            closeMailView();
            final ToolBarAnimator toolBarAnimator = getToolBarAnimator();
            toolBarAnimator.setState(toolBarAnimator.isFirstShown(), isFullscreenMailView());
            updateReplyMenu();
        }
    }

    /**
     * executePendingTransactions finishes the removal before the field is cleared and the layout
     * is undarkened. commitAllowingStateLoss lets this run even after state has been saved.
     */
    protected void closeMailView() {
        if (mailViewFragment != null) {
            mailViewFragment.dismissDialogs();
            getSupportFragmentManager().beginTransaction().remove(mailViewFragment).commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
            stopMailView();
            mailViewFragment = null;
            if (layoutPosition != null) {
                layoutPosition.setDarkened(false);
            }
        }
    }

    /**
     * Carousel mode only when the FAST_REPLY_CAROUSEL feature is on; getFastReplyMode consults
     * this only in two-panel mode.
     */
    protected FastReplyMode getFastReplyMode2() {
        return getDataManager().hasFeature(MailFeature.FAST_REPLY_CAROUSEL, getApplicationContext())
                ? FastReplyMode.CAROUSEL_ONLY : FastReplyMode.NONE;
    }

    /**
     * Refreshes the options menu. When the side mail has content, the header state is made to
     * track uniqueKey, and a state not yet shown triggers analytics unless the activity is
     * finishing.
     */
    @Override
    public void onHeaderUpdated(String uniqueKey) {
        invalidateOptionsMenu();
        if (mailViewFragment != null && mailViewFragment.getMessageContent() != null) {
            // A missing state, or one for another message, is replaced. For example, a state for
            // key A followed by an update for key B gives a fresh (B, false).
            if (getHeaderInfoState() == null || !getHeaderInfoState().getMessageId().equals(uniqueKey)) {
                setHeaderInfoState(new HeaderInfoState(uniqueKey, false));
            }
            HeaderInfoState headerState = getHeaderInfoState();
            if (headerState != null && !headerState.isShown() && !isFinishing()) {
                sendAnalyticsEvents();
            }
            mailViewFragment.refreshHeader();
        }
        updateReplyMenu();
    }

    /**
     * Asks the list to resolve the header after an edit. A result the side pane cannot show, where
     * supportMailViewTabletLandscape is false, is treated like no result. The list selection is
     * then updated, and the side pane is either hidden or reopened through onGetMessageEvent.
     */
    public void showEditedMail(HeaderInfo headerInfo, EditorFactory factory) {
        MailsAbstractFragment fragment = getListFragment();
        HeaderInfo headerValid = fragment == null ? null : fragment.resolveHeaderInfo(headerInfo, factory);
        if (headerValid != null && !headerValid.supportMailViewTabletLandscape()) {
            headerValid = null;
        }
        if (fragment != null) {
            fragment.setHeaderInfo(headerValid);
        }
        if (headerValid == null) {
            hideMailView();
        } else {
            onGetMessageEvent(new MailViewFragment.GetMessageEvent(fragment, headerValid, false));
        }
    }

    /**
     * False when no side mail is shown.
     */
    @Override
    public boolean isSmartReplyShown() {
        MailViewFragment mailViewFragment = getMailViewFragment();
        return mailViewFragment != null && mailViewFragment.isSmartReplyShown();
    }

    /**
     * Presents the header carried by a GetMessageEvent. When the side pane cannot show it,
     * openMailViewFromEvent receives the event with the current header state.
     */
    class EventPresenter extends MailHeaderPresenter<MailViewFragment.GetMessageEvent> {
        protected EventPresenter(MailViewFragment.GetMessageEvent event) {
            super(event);
        }

        @Override
        HeaderInfo getHeaderInfo() {
            return getPayload().getHeaderInfo();
        }

        @Override
        boolean handleState(HeaderInfoState state) {
            return openMailViewFromEvent(getPayload(), state);
        }
    }

    /**
     * Acts only when the list fragment exists, and onBeforeShowMessage runs in both branches. If
     * the side pane took the header, the toolbar is set fully shown and the list selects the
     * header. Otherwise the list selection is cleared and the side mail is hidden.
     */
    @Override
    public void onGetMessageEvent(MailViewFragment.GetMessageEvent event) {
        MailsAbstractFragment fragment = getListFragment();
        if (fragment != null) {
            if (presentHeader(new EventPresenter(event))) {
                onBeforeShowMessage();
                getToolBarAnimator().setState(true, true);
                fragment.setHeaderInfo(event.getHeaderInfo());
            } else {
                onBeforeShowMessage();
                fragment.setHeaderInfo(null);
                hideMailView();
            }
        }
    }

    @Override
    public void onFolderChanged(final MailBoxFolder mailBoxFolder) {
        // After the base class handles the change, the list fragment is told its adapter changed.
        super.onFolderChanged(mailBoxFolder);
        MailsAbstractFragment fragment = getListFragment();
        if (fragment != null) {
            fragment.notifyAdapterChanged();
        }
    }

    /**
     * Presents a plain header; its fallback goes through openMailViewFromHeader.
     */
    class HeaderInfoPresenter extends MailHeaderPresenter<HeaderInfo> {

        protected HeaderInfoPresenter(HeaderInfo payload) {
            super(payload);
        }

        @Override
        HeaderInfo getHeaderInfo() {
            return getPayload();
        }

        @Override
        boolean handleState(HeaderInfoState state) {
            return openMailViewFromHeader(getPayload(), state);
        }
    }

    /**
     * Holds the shared steps for presenting a header. Subclasses supply the header and the
     * fallback used when the side pane is not used.
     */
    private abstract class MailHeaderPresenter<T> {

        private final T payload;

        protected MailHeaderPresenter(T payload) {
            this.payload = payload;
        }

        T getPayload() {
            return payload;
        }

        /**
         * Stops the old fragment, then commits a new primary MailViewFragment for the header into
         * the container and resumes it. It relies on twoPanelContainer being non-null, which
         * present checks before calling.
         */
        private void showMailView() {
            stopMailView();
            mailViewFragment = MailViewFragment.createPrimaryFragment(getHeaderInfo(), true);
            getSupportFragmentManager().beginTransaction().replace(twoPanelContainer.getId(), mailViewFragment,
                    MAILVIEW_FRAGMENT_TAG).commitAllowingStateLoss();
            resumeMailView();
        }

        abstract HeaderInfo getHeaderInfo();

        abstract boolean handleState(HeaderInfoState state);

        /**
         * Returns true only when the side pane shows the header, and the header is recorded as
         * selected first. The side pane is used when the container exists, the folder id is not
         * 500001 and the header supports tablet landscape. Otherwise, with auto-select on,
         * openSelectedMailScreen runs, and the selection survives only if handleState succeeds and
         * the container is ready. The reply menu is collapsed on every path.
         */
        public boolean present() {
            boolean result = false;
            selectedHeader = getHeaderInfo();
            if (twoPanelContainer != null && getHeaderInfo().getFolderId() != 500001L
                    && getHeaderInfo().supportMailViewTabletLandscape()) {
                result = true;
                // Presenting the message already shown keeps the existing fragment rather than
                // replacing it.
                if (isDifferentMessage(getHeaderInfo())) {
                    showMailView();
                }
                if (layoutPosition != null) {
                    layoutPosition.setDarkened(true);
                }
            } else if (isAutoSelectEnabled()) {
                // handleState always runs first. Whenever this branch is reached because the
                // container is missing, isContainerReady is false, so the selection is cleared
                // even if handleState returned true.
                if (!handleState(getHeaderInfoState()) || !isContainerReady()) {
                    selectedHeader = null;
                }
                openSelectedMailScreen();
            }
            ReplyMenuPresenter replyMenuPresenter = getReplyMenuPresenter();
            if (replyMenuPresenter != null) {
                replyMenuPresenter.collapseMenu();
            }
            return result;
        }
    }

    /**
     * Returns true when nothing needed opening. Otherwise it returns openHeader's result, which is
     * true only if the side pane shows the header, and then calls onHeaderOpened.
     */
    protected boolean openSelectedHeader() {
        boolean result = true;
        if (selectedHeader != null && shouldReloadHeader(selectedHeader)) {
            result = openHeader(selectedHeader);
            onHeaderOpened(selectedHeader);
        }
        return result;
    }

    /**
     * Hook for subclasses, called after a header opens from the selection or from a READ_MAIL
     * result; empty here.
     */
    protected void onHeaderOpened(HeaderInfo headerInfo) {

    }

    /**
     * The mail went to its own screen: the side pane no longer shows a mail.
     */
    protected void onBeforeShowMessage() {
        // Subclasses prepare their screen here before a mail is shown or the selection is cleared.
    }

    protected View getContentView() {
        return findViewById(android.R.id.content);
    }

    /**
     * Default fallback for headers the side pane does not show: it only removes any side mail.
     */
    protected void openSelectedMailScreen() {
        closeMailView();
    }

    /**
     * Visible means a lifecycle owner in at least the STARTED state; an activity that is not a
     * lifecycle owner counts as not visible.
     */
    private static boolean isActivityVisible(Activity activity) {
        return activity instanceof androidx.lifecycle.LifecycleOwner
                && ((androidx.lifecycle.LifecycleOwner) activity).getLifecycle().getCurrentState()
                .isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED);
    }

    @Override
    public void onQuickActionSelected(QuickActionsAdapter.QaHolder adapter) {
        // The menu is dismissed before its state is recomputed.
        ReplyMenuPresenter replyMenuPresenter = getReplyMenuPresenter();
        if (replyMenuPresenter != null) {
            replyMenuPresenter.dismissMenu();
        }
        updateReplyMenu();
    }

    /**
     * Scrolls the side mail so the view with viewId can be seen. It returns quietly when the
     * fragment, its view or the target view is missing.
     */
    @Override
    public void prepareViewToPromote(int viewId) {
        MailViewFragment mailViewFragment = getMailViewFragment();
        if (mailViewFragment == null) {
            return;
        }
        View fragmentsView = mailViewFragment.getView();
        if (fragmentsView == null) {
            return;
        }
        View promotedView = fragmentsView.findViewById(viewId);
        if (promotedView == null) {
            return;
        }
        mailViewFragment.scrollToViewIfHidden(promotedView);
    }

    /**
     * Returns the view with viewId in the side mail together with its window coordinates as an [x,
     * y] array; null when any lookup finds nothing.
     */
    @Override
    @Nullable
    public Pair<View, int[]> findViewToPromote(int viewId) {
        final Fragment mailViewFragment = getMailViewFragment();
        if (mailViewFragment == null) {
            return null;
        }
        final View fragmentsView = mailViewFragment.getView();
        if (fragmentsView == null) {
            return null;
        }
        final View promotedView = fragmentsView.findViewById(viewId);
        if (promotedView == null) {
            return null;
        }
        final int[] promoLocationInWindow = new int[2];
        promotedView.getLocationInWindow(promoLocationInWindow);
        return new Pair<>(promotedView, promoLocationInWindow);
    }


    /**
     * True only when the side mail's header has message id mid. equals is called on mid, so mid
     * must be non-null.
     */
    @Override
    public boolean onLinkHandled(String mid) {
        MailViewFragment fragment = getMailViewFragment();
        if (fragment != null) {
            HeaderInfo headerInfo = fragment.getHeaderInfo();
            return headerInfo != null && mid.equals(headerInfo.getMailMessageId());
        }
        return false;
    }

    @Override
    public void onQuickActionClosed(QuickActionsAdapter.QaHolder adapter) {
        updateReplyMenu();
    }

    /**
     * For READ_MAIL, OK restores the header and its state from the extras, passes the header
     * through prepareHeaderInfo and opens it, while CANCELED clears the selection.
     * APP_UPDATE_TRIGGERED either confirms and completes the update or cancels it. Any other
     * request reopens the selection when no side container exists. The base handler and undo
     * dispatch run for every request.
     */
    @Override
    protected void onRequestResult(RequestCode requestCode, int resultCode, Intent data) {
        if (requestCode == RequestCode.READ_MAIL) {
            if (resultCode == Activity.RESULT_OK) {
                // Reads data without a null check, so an OK READ_MAIL result must carry an intent.
                HeaderInfo headerInfo = data.getParcelableExtra("current_header");
                setHeaderInfoState((HeaderInfoState) data.getParcelableExtra("current_header_state"));
                HeaderInfo preparedHeader = prepareHeaderInfo(headerInfo);
                openHeader(preparedHeader);
                onHeaderOpened(preparedHeader);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                selectedHeader = null;
            }
        } else if (requestCode == RequestCode.APP_UPDATE_TRIGGERED) {
            if (resultCode == Activity.RESULT_OK) {
                appUpdateManager.onUpdateConfirmed();
                appUpdateManager.completeUpdate();
            } else {
                appUpdateManager.onUpdateCancelled();
            }
        } else if (!isContainerReady() && selectedHeader != null) {
            openHeader(selectedHeader);
        }
        super.onRequestResult(requestCode, resultCode, data);
        dispatchUndoIntent(data);
    }

    /**
     * Reloads only when the activity is at least started or a new intent is being handled; the
     * header itself is not consulted here.
     */
    protected boolean shouldReloadHeader(@NotNull HeaderInfo selectedHeader) {
        return isActivityVisible(this) || handlingNewIntent;
    }

    /**
     * Returns true when the header is shown in the side pane.
     */
    public boolean openHeader(HeaderInfo headerInfo) {
        return presentHeader(new HeaderInfoPresenter(headerInfo));
    }

    private boolean presentHeader(MailHeaderPresenter<?> presenter) {
        return presenter.present();
    }

    /**
     * False before onPostCreate runs and in single-panel layouts.
     */
    public boolean isContainerReady() {
        return twoPanelContainer != null;
    }

    /**
     * Asks the subclass for the container directly, so unlike isContainerReady it does not depend
     * on onPostCreate having run.
     */
    protected boolean isTwoPanelMode() {
        return getMailViewContainer() != null;
    }

    protected abstract boolean isMailViewResult(RequestCode requestCode, int resultCode, Intent data);

    /**
     * When false, a header the side pane does not show stays selected and no fallback runs.
     */
    protected boolean isAutoSelectEnabled() {
        return true;
    }

    protected abstract @Nullable MailsAbstractFragment getListFragment();

    protected abstract @Nullable ViewGroup getMailViewContainer();

    protected abstract @Nullable ViewGroup getFloatingMenuContainer();

    protected abstract @Nullable RelativeLayoutPosition createLayoutPosition();

    protected abstract BaseReplyMenuFragment.Mode getReplyMenuMode();

    @Nullable
    protected BaseReplyMenuFragment getReplyMenuFragment() {
        return replyMenuFragment;
    }

    public boolean isPromoteBlocked() {
        return false;
    }

    /**
     * Returns its input unchanged here; READ_MAIL results pass their header through it before
     * opening.
     */
    protected HeaderInfo prepareHeaderInfo(HeaderInfo headerInfo) {
        return headerInfo;
    }

    /**
     * Records the header the list shows as selected.
     */
    protected void updateHeader(HeaderInfo headerInfo) {
        selectedHeader = headerInfo;
    }

    @Nullable
    protected HeaderInfo getLastHeaderInfo() {
        return selectedHeader;
    }

    /**
     * Returns the selection, which can differ from the mail shown in the side pane (see
     * getCurrentHeaderInfo).
     */
    @Override
    @Nullable
    protected HeaderInfo getHeaderInfo() {
        return getLastHeaderInfo();
    }

    /**
     * Keeps the toolbar's first-shown flag and applies the subclass's fullscreen flag.
     */
    protected void updateToolbarState() {
        final ToolBarAnimator toolBarAnimator = getToolBarAnimator();
        toolBarAnimator.setState(toolBarAnimator.isFirstShown(), isFullscreenMailView());
    }

    public void updateToolbarForTitle(String title) {
        setTitle(title);
    }

    /**
     * Base rule: any header may be shown until the activity is finishing.
     */
    protected boolean canShowHeader(@NotNull HeaderInfo headerInfo) {
        return !isFinishing();
    }

    public void onSlideStateChanged(boolean opened) {
        slideOpened = opened;
        updateReplyMenu();
    }

    protected boolean isSlideOpened() {
        return slideOpened;
    }

    /**
     * While the mail slides over the list, the list takes no touches.
     */
    protected void setMailsListEnabled(boolean enabled) {
        // Disabling also hides the list and its descendants from accessibility services; enabling
        // restores automatic importance.
        MailsAbstractFragment fragment = getListFragment();
        if (fragment != null && fragment.getRecyclerView() != null) {
            fragment.getRecyclerView().setEnabled(enabled);
            fragment.getRecyclerView().setImportantForAccessibility(enabled
                    ? View.IMPORTANT_FOR_ACCESSIBILITY_AUTO : View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    public void onContentReady() {
        updateReplyMenu();
    }

    /**
     * Opens a meta thread when the intent asks for one; the base screen has none to open.
     */
    protected void openMetaThreadIfRequested() throws ru.pelraro.logic.content.AccessibilityException {
    }

    /**
     * The two-panel layout replies through the bottom line under the mail.
     */
    protected boolean isBottomLineMode() {
        return isTwoPanelMode();
    }

    /**
     * Off here, so isFloatingMenuSupportedForBottomLine stays false unless a subclass overrides
     * this.
     */
    protected boolean isFloatingMenuSupported() {
        return false;
    }

    protected boolean isFloatingMenuSupportedForBottomLine() {
        return isBottomLineMode() && isFloatingMenuSupported();
    }

    protected void refreshFloatingMenu() {
        updateReplyMenu();
    }

    @Nullable
    protected HeaderInfo getOpenedMessage() {
        // The mail in the side pane, not the selection.
        return getCurrentHeaderInfo();
    }

    protected boolean hasMessages() {
        return getOpenedMessage() != null;
    }

    protected boolean canShowReplyMenu() {
        return getFloatingMenuContainer() != null;
    }

    protected abstract boolean isFullscreenMailView();

    /**
     * Finds the menu fragment by tag and reuses it when its mode matches getReplyMenuMode;
     * otherwise it creates one and commits it into the floating container. With no container, the
     * presenter wraps whatever was found, which may be null or of another mode. The presenter is
     * built once and cached.
     */
    @Nullable
    protected ReplyMenuPresenter getReplyMenuPresenter() {
        if (replyMenuPresenter == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            replyMenuFragment = (BaseReplyMenuFragment) fragmentManager
                    .findFragmentByTag("reply_menu_fragment_tag");
            if (replyMenuFragment == null || replyMenuFragment.getMode() != getReplyMenuMode()) {
                ViewGroup replyMenuContainer = getFloatingMenuContainer();
                if (replyMenuContainer != null) {
                    replyMenuFragment = createReplyMenuFragment();
                    fragmentManager.beginTransaction().replace(replyMenuContainer.getId(),
                            replyMenuFragment, "reply_menu_fragment_tag").commitAllowingStateLoss();
                }
            }
            replyMenuPresenter = new ReplyMenuPresenterImpl(replyMenuFragment);
        }
        return replyMenuPresenter;
    }

    /**
     * True when no mail is open or no grant is named; otherwise the folder grants of the open mail
     * decide.
     */
    protected boolean hasGrant(GrantsEnum grantsEnum) {
        HeaderInfo headerInfo = getCurrentHeaderInfo();
        return headerInfo == null || grantsEnum == null
                || FolderGrantsManager.hasGrant(headerInfo.getFolderId(), grantsEnum);
    }


    @Override
    public void onDataReady() {
        super.onDataReady();
        // Once data is ready, the remembered selection gets a chance to open.
        openSelectedHeader();
    }

    /**
     * For mail-view results while a side mail is shown, the header comes from the fragment
     * arguments and the editor factory from the result intent. A missing factory throws with the
     * request details, and an edited header goes through showEditedMail. OK results for
     * CHANGE_COLORED_LABELS go to the side mail. Here undo dispatch runs before the base handler,
     * the reverse of onRequestResult.
     */
    @Override
    public void onResult2(RequestCode requestCode, int resultCode, Intent data) {
        if (isMailViewResult(requestCode, resultCode, data) && isContainerReady()
                && getMailViewFragment() != null) {
            HeaderInfo headerInfo = getMailViewFragment().getArguments().getParcelable("extra_mail_header_info");
            EditorFactory factory = (EditorFactory) data.getSerializableExtra("editor_factory");
            if (factory == null) {
                throw new NullPointerException("factory == null, Intent=" + data + " Intent.getExtra="
                        + data.getExtras() + " requestCode=" + requestCode + " EntityAction.from(requestCode)="
                        + EntityAction.from(requestCode) + " ");
            } else if (headerInfo != null && factory.isHeaderEdited(headerInfo)) {
                showEditedMail(headerInfo, factory);
            }
        }
        if (requestCode == RequestCode.CHANGE_COLORED_LABELS) {
            MailViewFragment mailViewFragment = getMailViewFragment();
            if (resultCode == Activity.RESULT_OK && mailViewFragment != null) {
                mailViewFragment.onRequestResult(requestCode, resultCode, data);
            }
        }
        dispatchUndoIntent(data);
        super.onResult2(requestCode, resultCode, data);
    }

    protected abstract BaseReplyMenuFragment createReplyMenuFragment();

    @Override
    public int getCustomViewWidth() {
        // In two-panel mode custom views use the fixed landscape width resource; otherwise they
        // match the parent.
        if (isTwoPanelMode()) {
            return getResources().getDimensionPixelSize(com.fly.app.mail.R.dimen.slide_stack_landscape_width);
        } else {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    public void onMessageClosed() {
        MailsAbstractFragment fragment = getListFragment();
        if (fragment != null) {
            // Refreshes the menu through onEditModeChanged, using the list's current edit mode.
            onEditModeChanged(fragment.isEditMode());
        }
    }

    /**
     * Opens or closes the layout position and toggles the side mail's options menu together.
     */
    public void setOptionsMenuEnabled(boolean enable) {
        if (layoutPosition != null) {
            layoutPosition.setOpen(enable);
        }
        if (mailViewFragment != null) {
            mailViewFragment.setHasOptionsMenu(enable);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appUpdateManager = Locator.from(getApplicationContext()).locate(BaseAppUpdateManager.class);
        // Saved state wins after a recreation; on a first start the launching intent's extra is
        // used.
        if (savedInstanceState == null) {
            selectedHeader = getIntent().getParcelableExtra(PARAM_SELECTED_MAIL);
        } else {
            selectedHeader = savedInstanceState.getParcelable(PARAM_SELECTED_MAIL);
        }
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    /**
     * handlingNewIntent stays true across super.onNewIntent and the header handling, so an
     * activity that is not yet started still reopens the new selection. finally resets the flag
     * even if handling throws. The list selection is applied only when openSelectedHeader returns
     * true, and intents with extra_undo go to the list.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        handlingNewIntent = true;
        super.onNewIntent(intent);
        try {
            if (intent.hasExtra(PARAM_SELECTED_MAIL)) {
                selectedHeader = intent.getParcelableExtra(PARAM_SELECTED_MAIL);
                if (openSelectedHeader()) {
                    applyHeaderToFragment();
                }
            }
            if (intent.hasExtra("extra_undo")) {
                AbstractUndoHandlerFragment fragment = getListFragment();
                if (fragment != null) {
                    fragment.handleUndoIntent(intent);
                }
            }
        } finally {
            handlingNewIntent = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with resumeMailView in onResume.
        stopMailView();
    }

    /**
     * Resolves the side container, reattaches a surviving mail fragment by tag, and darkens the
     * layout when one exists. In a single-panel layout a reattached fragment is removed through
     * closeMailView. The reply menu is then created or refreshed.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        twoPanelContainer = getMailViewContainer();

        mailViewFragment = (MailViewFragment) getSupportFragmentManager().findFragmentByTag(MAILVIEW_FRAGMENT_TAG);

        resumeMailView();

        layoutPosition = createLayoutPosition();
        if (layoutPosition != null) {
            layoutPosition.setDarkened(mailViewFragment != null);
        }

        if (!isContainerReady()) {
            closeMailView();
        }
        updateReplyMenu();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeMailView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads this entry back after a recreation.
        outState.putParcelable(PARAM_SELECTED_MAIL, selectedHeader);
    }

    @Override
    public boolean isFastReplyEnabled() {
        return false;
    }

    @Override
    public DeepFastReply getDeepFastReply() {
        return null;
    }

    @Override
    public @NotNull FastReplyMode getFastReplyMode() {
        // Single-panel screens always get NONE.
        return isTwoPanelMode() ? getFastReplyMode2() : FastReplyMode.NONE;
    }

    @Override
    public void onEditModeChanged(boolean isEditModeEnabled) {
        updateReplyMenu();
    }

    @Override
    public void onReplyRequested(String uniqueKey) {
        updateReplyMenu();
    }

    @Override
    public void onMessageLoaded() {
        updateReplyMenu();
    }

    @Override
    public @Nullable PromoteMenuHelper.ToolbarWrapper getToolbarWrapper() {
        // Wraps the toolbar found in the content view; each call makes a new wrapper.
        return new TwoPanelToolbarWrapper((CustomToolbar) getContentView().findViewById(com.vk.search.R.id.toolbar));
    }

    @Override
    public void onMailsLoaded() {
        // A fresh list load gives the remembered selection a chance to open.
        openSelectedHeader();
    }

    @Override
    @Nullable
    protected HeaderInfo getCurrentHeaderInfo() {
        // Null when the side pane is empty. The grant checks, the outbox check and
        // getOpenedMessage all read this.
        return mailViewFragment != null ? mailViewFragment.getHeaderInfo() : null;
    }

    @Override
    public int onScrollStateChanged(boolean isTop) {
        // Returns the same top margin whether or not the list is at the top.
        return getResources().getDimensionPixelSize(com.fly.app.mail.R.dimen.mailview_header_top_margin);
    }

    @Override
    @Nullable
    public MailViewFragment getMailViewFragment() {
        return mailViewFragment;
    }

    @Override
    @Nullable
    public HeaderInfo getHeaderInfo3() {
        return getCurrentHeaderInfo();
    }

    @Override
    public FastReplyViewProxy getFastReplyViewProxy() {
        // Each call makes a new proxy. The proxy looks up the menu fragment on every use, so it
        // follows the fragment when it is replaced.
        return new FastReplyProxy();
    }

    @Override
    public boolean isFastReplyActive() {
        return false;
    }

    @Override
    public void onAttachmentOpened(String mid) {
        updateReplyMenu();
    }

    /**
     * Forwards each call to the fragment tagged reply_menu_fragment_tag when it implements
     * FastReplyViewProxy. Otherwise calls do nothing and isShown returns false.
     */
    class FastReplyProxy implements FastReplyViewProxy {
        @Nullable
        private FastReplyViewProxy findReplyMenuProxy() {
            Fragment f =
                    getSupportFragmentManager().findFragmentByTag("reply_menu_fragment_tag");
            if (f instanceof FastReplyViewProxy) {
                return (FastReplyViewProxy) f;
            }
            return null;
        }

        @Override
        public void hide() {
            FastReplyViewProxy p = findReplyMenuProxy();
            if (p != null) {
                p.hide();
            }
        }

        @Override
        public boolean isShown() {
            FastReplyViewProxy p = findReplyMenuProxy();
            if (p != null) {
                return p.isShown();
            }
            return false;
        }

        @Override
        public void show() {
            FastReplyViewProxy p = findReplyMenuProxy();
            if (p != null) {
                p.show();
            }
        }

        @Override
        public void setReplyText(@NotNull String text) {
            FastReplyViewProxy p = findReplyMenuProxy();
            if (p != null) {
                p.setReplyText(text);
            }
        }
    }
}
