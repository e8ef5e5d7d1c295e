/*
 * Shows one mailbox folder as a swipe-to-refresh RecyclerView whose data, adapter, edit-mode menu
 * and event service all belong to a BaseMessagesController that each subclass builds. onAttach
 * collects the host activity listener, the data manager, list analytics and the payment plate
 * delegate; onCreate builds the folder and grouping watchers; onCreateView creates the views and
 * then the controller, and onDestroyView tears the controller down again. onResume adds a scroll
 * listener that drives the toolbar and posts a delayed prefetch of the visible mails whenever
 * scrolling stops, and onPause removes it. Edit mode is true while an explicit flag is set, while
 * anything is selected, or while the saved bundle still says so. Selection callbacks, back presses
 * and menu clicks move in and out of it, telling the activity and analytics. Swipe actions on
 * single mails are inner MailItemAction classes made by the actions factory; each calls the
 * controller and then marks the quick-actions observer.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.util.Predicate;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vk.search.R;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.MailApplication;
import ru.pelraro.ads.model.data.FolderBanner;
import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.analytics.gotoaction.GoToActionAnalyticTracker;
import ru.pelraro.android_utils.SdkUtils;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.googlepay.ui.bottomsheet.paymentmethod.PaymentMethod;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.FolderMatcher;
import ru.pelraro.logic.content.MailItem;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.OnMailItemSelectedListener;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.folders.BaseMessagesController;
import ru.pelraro.logic.folders.OpenItemAction;
import ru.pelraro.logic.folders.ThreadMessagesController;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.march.interactor.InteractorObtainers;
import ru.pelraro.march.viewmodel.ViewModelObtainer;
import ru.pelraro.ui.EditModeListener;
import ru.pelraro.ui.MailsFragmentListener;
import ru.pelraro.ui.NavigationIconSetter;
import ru.pelraro.ui.OnBackPressedCallback;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.SetTagInterface;
import ru.pelraro.ui.ToolbarAnimatorFactory;
import ru.pelraro.ui.dialogs.EntityAction;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.fragments.MailList;
import ru.pelraro.ui.fragments.adapter.AdapterEventsService;
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter;
import ru.pelraro.ui.fragments.adapter.CommonMailListAdapter;
import ru.pelraro.ui.fragments.adapter.ItemClickListener;
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder;
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.ThreadMailItemViewHolderViews;
import ru.pelraro.ui.fragments.mailbox.grouping.GroupingPrefWatcher;
import ru.pelraro.ui.fragments.mailbox.list.ItemsListView;
import ru.pelraro.ui.fragments.mailbox.plates.FragmentPaymentPlatesDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity;
import ru.pelraro.ui.fragments.tutorial.TutorialManager;
import ru.pelraro.ui.fragments.view.CounterDrawable;
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarConfiguration;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;
import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration;
import ru.pelraro.ui.quickactions.QuickActionDialog;
import ru.pelraro.ui.quickactions.folders.FoldersWatcher;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.uikit.animation.ToolBarAnimatorImpl;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AppReporter;
import ru.pelraro.utils.CastUtils;

/**
 * Hilt entry point whose subclasses supply the layout, controller, toolbar manager, title format
 * and folder-update handling. Most getters reach through getController(), so they need the
 * controller that exists only from onCreateView until onDestroyView.
 */
@AndroidEntryPoint
@LogConfig(logLevel = Level.V, logTag = "MailsAbstractFragment")
public abstract class MailsAbstractFragment extends Hilt_MailsAbstractFragment implements OnMailItemSelectedListener, OnBackPressedCallback, AdapterEventsService.QuickActionsListener,
        ItemClickListener<MailHeaderViewHolder<ThreadMailItemViewHolderViews, ? extends MailItem<?>>>,
        CommonMailListAdapter.OnMailListItemSelectionListener, NavigationDrawableResolver, FragmentPaymentPlatesDelegate.Listener, ItemsListView {

    private static final Log logger = Log.getLog(MailsAbstractFragment.class);
    /**
     * Host activity cast in onAttach and cleared in onDetach. It supplies the top offset, the
     * two-pane flag, home clicks and message opening, so those paths need the fragment to be
     * attached.
     */
    private MailsFragmentListener fragmentListener;
    private PullToRefreshListener pullToRefreshListener;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Built lazily by getShowRule and then reused, so that the removeRule call in onPause removes
     * the same object that createScrollListener added.
     */
    private ToolBarAnimator.ShowRule showRule;
    /**
     * Built on first use by getNavigationDrawable and also stored as a tag on the activity
     * toolbar.
     */
    private CounterDrawable counterDrawable;
    private View rootView;
    /**
     * Set by initController during onCreateView and reset to null by destroyController; the
     * pre-draw callbacks and isEditMode check it for null.
     */
    private BaseMessagesController<?> controller;
    /**
     * Explicit edit-mode flag, written only by setEditMode and saved under
     * "extra_meta_thread_edit_tutorial". isEditMode stays true while it is set, even when nothing
     * is selected.
     */
    private boolean metaThreadEditTutorialShown;
    /**
     * Bundle kept from onViewCreated until restoreEditState applies it. Until then,
     * attachController restores event state from it and isEditMode reads its "edit_state" value.
     */
    private Bundle savedState;
    /**
     * Header info that arrived before any controller existed; attachController replays it once the
     * controller is assigned.
     */
    private HeaderInfo pendingHeaderInfo;
    /**
     * A new listener is made on every onResume and removed in onPause, so only one is registered
     * on the list at a time.
     */
    private RecyclerViewOnScrollListener scrollListener;
    private MsgIdsGetter msgIdsGetter;
    /**
     * Supplies the per-folder delay, in milliseconds, before visible mails are prefetched after
     * scrolling stops.
     */
    private Configuration.PrefetcherDelayConfig prefetcherDelayConfig;
    private MailsListAnalytics mailsListAnalytics;
    /**
     * Set only when the trusted-mail config is present and enabled; it is then also added as a
     * handler of the list analytics.
     */
    @Nullable
    private TrustedMailsAnalyticsHandler trustedMailsAnalyticsHandler;
    /**
     * Built lazily with the controller current at the time of first use.
     */
    private NextTabletLandscapeItemSelector tabletLandscapeItemSelector;

    /**
     * One-shot listener on the parent container made by attachPreDrawListener; onDestroyView
     * removes it in case it never ran.
     */
    @Nullable
    private ViewTreeObserver.OnPreDrawListener viewTreePreDrawListener;
    /**
     * Parent view group kept from onCreateView so onDestroyView can unregister the pre-draw
     * listener from its tree observer.
     */
    ViewGroup container;
    private ToolbarConfigurationResolver toolbarConfigurationResolver;
    /**
     * Created in onCreate, handed the controller in initController and released in onDestroy.
     */
    private FoldersWatcher foldersWatcher;

    protected FragmentPaymentPlatesDelegate<MailsAbstractFragment> paymentPlatesDelegate;

    /**
     * Null unless the trusted-mail config is enabled; handleActivityResult checks it before
     * tracking moved mails.
     */
    private TrustedMailsAnalyticsDelegate trustedMailsAnalyticsDelegate;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Inject
    AuthOperationExecutor authOperationExecutor;

    @Inject
    GoToActionAnalyticTracker analyticTracker;

    private GroupingPrefWatcher groupingPrefWatcher;
    /**
     * Records whether an action ran while quick actions were open, so a close with no action can
     * be reported.
     */
    QuickActionsObserver quickActionsObserver = new QuickActionsObserver();

    private CommonDataManager commonDataManager;

    /**
     * Given to the list in onCreateView; it answers through isNonEditMode, so it reports true only
     * outside edit mode.
     */
    private final MailList.QaEnableInfo qaEnableInfo = this::isNonEditMode;

    /**
     * Thrown by handleActivityResult when an entity-action result arrives while the fragment has
     * no activity; its text carries the string list sent in the result intent.
     */
    private static class NonAttachableFragmentException extends IllegalStateException {

        private static final long serialVersionUID = -1787818555918605528L;

        private final List<String> mMetaData;

        private NonAttachableFragmentException(@NotNull List<String> metaData) {
            mMetaData = metaData;
        }

        @Override
        public String getMessage() {
            // Message and string form are the same: the class name, " MetaData : " and the list as
            // Arrays renders it, for example "[a, b]".
            return toString();
        }

        @Override
        public String toString() {
            return getClass().getName() + " MetaData : " + Arrays.toString(mMetaData.toArray());
        }
    }

    /**
     * Gives the row at adapter position 0 a top inset equal to the listener's top offset and gives
     * every other row no inset, so only the first row is pushed below the overlaid header area.
     */
    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            final int position = parent.getChildViewHolder(view).getPosition();
            if (position == 0) {
                // The offset is read each time offsets are computed, so invalidateListDecorations
                // must be called after the offset changes for the first row to move.
                outRect.top = getTopOffset();
                outRect.bottom = 0;
            } else {
                outRect.top = 0;
                outRect.bottom = 0;
            }
        }
    };

    /**
     * Before each frame, pushes the current top offset into the controller; returning true lets
     * the frame draw. attachController registers it and detachController removes it.
     */
    private ViewTreeObserver.OnPreDrawListener treePreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (controller != null) {
                controller.setTopOffset(getTopOffset());
            }
            return true;
        }
    };

    /**
     * Maps each swipe or quick action kind to an inner action bound to one mail id. Archive and
     * trash actions take no folder id and read the fragment's folder when they run, and both mark
     * kinds build the same MarkMailAction.
     */
    private final MailsActionsFactory actionsFactory = new MailsActionsFactory() {
        @Override
        public View.OnClickListener createDisableAction(String mailId) {
            return new DisableAction(mailId);
        }

        @Override
        public MailItemAction createArchiveAction(String mailId, long folderId) {
            return new ArchiveAction(mailId);
        }

        @Override
        public MailItemAction createMarkAction(MarkOperation operation, String mailId) {
            return new MarkMailAction(operation, mailId);
        }

        @Override
        public MailItemAction createMoveAction(String mailId, long folderId) {
            return new MoveAction(mailId, folderId);
        }

        @Override
        public MailItemAction createNoSpamAction(String mailId) {
            return new NoSpamAction(mailId);
        }

        @Override
        public MailItemAction createOptionAction(String mailId) {
            return new OptionAction(mailId);
        }

        @Override
        public MailItemAction createAlternativeMarkAction(MarkOperation operation, String mailId) {
            return new MarkMailAction(operation, mailId);
        }

        @Override
        public MailItemAction createSpamAction(String mailId) {
            return new SpamAction(mailId);
        }

        @Override
        public MailItemAction createTrashAction(String mailId, long folderId) {
            return new TrashAction(mailId);
        }
    };

    /**
     * Reports the click with the position and pageCount(position): position 250 gives page 3 and
     * position 0 gives page 1. The controller then opens the item and calls back into
     * OpenItemActionImpl.
     */
    private void openMailItem(MailListItem<?> item, int position) {
        getListAnalytics().dispatchClickMail(position, pageCount(position));
        controller.openMailItem(item, position, new OpenItemActionImpl());
    }

    /**
     * Callback the controller uses to open an item. It wraps the header info in a GetMessageEvent
     * whose flag is false and passes it to the activity listener, which is null once the fragment
     * is detached.
     */
    private class OpenItemActionImpl implements OpenItemAction {

        @Override
        public void openItem(@NonNull HeaderInfo headerInfo) {
            MailViewFragment.GetMessageEvent getMessageEvent = new MailViewFragment.GetMessageEvent(MailsAbstractFragment.this, headerInfo, false);
            fragmentListener.onGetMessage(getMessageEvent);
        }

    }

    /**
     * Posted on the list after scrolling stops. It checks isAdded because it can fire after the
     * fragment has left its activity, and it then asks the data manager to prefetch the ids of the
     * mail rows currently laid out.
     */
    private class DelayedSnippetsPrefetch implements Runnable {

        @Override
        public void run() {
            if (isAdded()) {
                List<String> mailsIds = msgIdsGetter.getMailIds(getRecyclerView());
                commonDataManager.prefetchForLogins(mailsIds);
            }
        }
    }

    /**
     * Returns the same factory instance as getActionsFactory.
     */
    protected MailsActionsFactory getMessagesActionsFactory() {
        return actionsFactory;
    }

    /**
     * The layout must contain a SwipeRefreshLayout with id swipe and a recycler_view that is a
     * MailList, because onCreateView casts it.
     */
    protected abstract int getLayoutId();

    /**
     * Runs once the controller field is set, so the replayed header info reaches the adapter
     * instead of being stored as pending again. Event-service state is restored only when a saved
     * bundle is still held.
     */
    protected void attachController() {
        setHeaderInfo(pendingHeaderInfo);
        recyclerView.getViewTreeObserver().addOnPreDrawListener(treePreDrawListener);
        getAdapterEventsService().addQuickActionsListener(this);
        if (savedState != null) {
            getAdapterEventsService().restoreState(savedState);
        }
    }

    /**
     * Order matters: the controller is created and attached before onControllerApplied, and only
     * then is it handed to the watchers. The watchers come from onCreate, which runs before
     * onCreateView, so they already exist here.
     */
    private void initController(@Nullable Bundle savedInstanceState) {
        controller = createController(savedInstanceState);
        attachController();
        controller.onControllerApplied();
        foldersWatcher.setController(controller);
        foldersWatcher.refresh();
        groupingPrefWatcher.setListener(controller);
    }

    /**
     * Called once for each view creation, with the same bundle onCreateView received.
     */
    protected abstract BaseMessagesController<?> createController(@Nullable Bundle savedInstanceState);

    /**
     * Undoes both listener registrations made by attachController; destroyController calls it
     * before destroying the controller.
     */
    protected void detachController(@NotNull BaseMessagesController controller) {
        recyclerView.getViewTreeObserver().removeOnPreDrawListener(treePreDrawListener);
        getAdapterEventsService().removeQuickActionsListener(this);
    }

    /**
     * Built on first call from the controller current at that moment, then reused.
     */
    private NextTabletLandscapeItemSelector getTabletLandscapeItemSelector() {
        if (tabletLandscapeItemSelector == null) {
            tabletLandscapeItemSelector = new NextTabletLandscapeItemSelector(getController());
        }
        return tabletLandscapeItemSelector;
    }

    /**
     * Returns 1 if all selected mail items match the predicate, 0 if none do,
     * -1 if they differ or nothing is selected.
     */
    private int countItemsMatching(Predicate<MailItem<?>> predicate) {
        // -1 means no mail item has been tested yet. Trace: two unread selected give 1 then stay
        // 1; unread then read give 1 and then return -1 at once. Selected entries that are not
        // MailItem are skipped, so a selection with no mail items returns -1.
        int count = -1;
        for (final MailListItem<?> item : getMessagesAdapter().getSelectedItems()) {
            if (item instanceof MailItem) {
                boolean test = predicate.test((MailItem<?>) item);
                if (count < 0) {
                    count = test ? 1 : 0;
                } else if (count == 0 && test || count == 1 && !test) {
                    return -1;
                }
            }
        }
        return count;
    }

    /**
     * Extends the toolbar animator's scroll listener so scrolling still moves the toolbar, and
     * adds prefetch scheduling and visibility analytics.
     */
    private class RecyclerViewOnScrollListener extends ToolBarAnimatorImpl.RecyclerViewOnScrollListener {

        private DelayedSnippetsPrefetch prefetchTask;

        RecyclerViewOnScrollListener(Context context, ToolBarAnimator.InnerScrollListenerDelegate innerListenerDelegate) {
            super(context, innerListenerDelegate);
        }

        /**
         * Cancels before posting, so at most one prefetch is pending. The delay comes from the
         * config for the current folder id.
         */
        private void schedulePrefetch(@NotNull RecyclerView recyclerView) {
            cancelPrefetch();
            prefetchTask = new DelayedSnippetsPrefetch();
            long delay = prefetcherDelayConfig.getDelay(getFolderId());
            recyclerView.postDelayed(prefetchTask, delay);
        }

        /**
         * Removes the pending task through the fragment's own list; the task reference stays set,
         * so a second cancel only repeats a harmless removal.
         */
        void cancelPrefetch() {
            if (getRecyclerView() == null || prefetchTask == null) {
                return;
            }

            getRecyclerView().removeCallbacks(prefetchTask);
        }

        @Override
        public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // With no adapter there are no rows to prefetch or report.
            if (recyclerView.getAdapter() == null) {
                return;
            }

            // Idle schedules a prefetch. Dragging or settling cancels it and closes any row left
            // opened by a swipe.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                schedulePrefetch(recyclerView);
            } else {
                cancelPrefetch();
                refreshItems();
            }

            // Visible rows are reported on every state change, idle or not.
            mailsListAnalytics.dispatchVisibleItems(recyclerView, getMessagesAdapter());
        }
    }

    /**
     * The activity must implement ToolbarAnimatorFactory. The show rule is added to its delegate
     * here and removed again in onPause.
     */
    private RecyclerViewOnScrollListener createScrollListener() {
        ToolBarAnimator.InnerScrollListenerDelegate innerListenerDelegate = ((ToolbarAnimatorFactory) getActivity()).getInnerScrollListenerDelegate();
        innerListenerDelegate.addRule(getShowRule());
        return new RecyclerViewOnScrollListener(getContext(), innerListenerDelegate);
    }

    /**
     * The null check makes repeat calls do nothing, so the listeners are detached and the
     * controller destroyed only once.
     */
    private void destroyController() {
        if (controller != null) {
            logger.d("destroyController");
            detachController(controller);
            controller.destroy();
            controller = null;
        }
    }

    /**
     * Passes no reason, so nothing is logged as an enabling reason; a separate analytics event
     * carries the meta-folder flag.
     */
    private void enableEditMode(boolean animate) {
        enterEditModeWithReason(null, animate);
        MailAppDependencies.analytics(getContext()).enableEditModeWithMessageListAnalytic(getMetaFolderFlag());
    }

    /**
     * The activity must be an AppCompatActivity with a support action bar. The back icon is tinted
     * with getToolbarTintColor(false) only when the activity can take a navigation icon, but the
     * menu is invalidated in either case.
     */
    @SuppressLint("RestrictedApi")
    private void updateToolbarNavigation() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (activity instanceof NavigationIconSetter) {
                ToolbarConfiguration toolbarConfiguration = getToolbarManager().getConfiguration();
                Drawable navigationDrawable = AppCompatResources.getDrawable(activity, toolbarConfiguration.getBackIcon());
                if (navigationDrawable != null) {
                    navigationDrawable.setTint(toolbarConfiguration.getToolbarTintColor(false));
                }
                ((NavigationIconSetter) activity).setNavigationIcon(navigationDrawable);
            }
            ((AppCompatActivity) activity).getSupportActionBar().invalidateOptionsMenu();
        }
    }

    /**
     * The cancel event reads the selected count before deselectAll; reading it afterwards would
     * report 0.
     */
    private void exitEditMode() {
        getListAnalytics().dispatchSelectActionCancel(getController().getMailsAdapter().getSelectedItemsCount());
        setEditMode(false);
        getMessagesAdapter().deselectAll();
        exitEditModeWithReason(null, true);
    }

    /**
     * The drawable is created once and tagged on the toolbar, so other code holding the toolbar
     * can find it by that tag id.
     */
    @Override
    public CounterDrawable getNavigationDrawable() {
        if (counterDrawable == null) {
            counterDrawable = createCounterDrawable();

            Activity activity = getActivity();
            final ViewGroup toolbar = activity == null ? null : (Toolbar) activity.findViewById(R.id.toolbar);
            if (toolbar != null)
                toolbar.setTag(com.fly.app.mail.R.id.toolbar_counter_drawable_tag, counterDrawable);
        }
        return counterDrawable;
    }

    /**
     * Sends the single id to moveItemsToFolder with the fragment's current folder id, then records
     * that an action ran.
     */
    protected void archiveMail(String mailId) {
        getController().moveItemsToFolder(Collections.singletonList(mailId), getFolderId());
        quickActionsObserver.markActionTaken();
    }

    /**
     * Hands this one id to processSelectedItems, then records the action.
     */
    protected void deleteMail(String mailId) {
        getController().processSelectedItems(Collections.singletonList(mailId));
        quickActionsObserver.markActionTaken();
    }

    /**
     * Only edges change the mode: 0 to 1 enters edit mode and 1 to 0 leaves it, while 3 to 2
     * changes neither. Deselecting while everything is selected turns select-all off. The
     * controller gets the new count in every case.
     */
    @Override
    public void onSelectionChanged(int oldSelectionCount, int newSelectionCount, @NonNull OnMailItemSelectedListener.SelectionChangedReason reason, boolean animate) {
        // A shrinking count while select-all is active means the user removed an item, so the
        // adapter leaves its select-all state.
        if (oldSelectionCount - newSelectionCount > 0) {
            if (isAllSelected()) {
                getMessagesAdapter().setSelectionEnabled(false);
            }
        }

        if (oldSelectionCount == 0 && newSelectionCount != 0) {
            enableEditMode(animate);
            // Tutorial counters and enabling reasons are logged only for taps, and only when the
            // explicit flag is not already set.
            if (!metaThreadEditTutorialShown) {
                switch (reason) {
                    case AVATAR_CLICK: {
                        logEnablingEditMode(EnablingEditModeReason.AVATAR_TAP);
                        TutorialManager.fromContext(getContext()).resetAppLaunchesWithoutInteraction();
                        break;
                    }
                    case LONG_ITEM_CLICK: {
                        logEnablingEditMode(EnablingEditModeReason.LONG_ITEM_CLICK);
                        TutorialManager.fromContext(getContext()).resetAppLaunchesWithoutInteraction();
                        break;
                    }
                }
            }
        } else if (oldSelectionCount != 0 && newSelectionCount == 0) {
            setEditMode(false);
            exitEditModeWithReason(null, animate);
            // Only avatar, long and plain item clicks log a cancel, using the count before the
            // change and the last-item-click reason.
            switch (reason) {
                case AVATAR_CLICK:
                case LONG_ITEM_CLICK:
                case ITEM_CLICK: {
                    getListAnalytics().dispatchSelectActionCancel(oldSelectionCount);
                    logDisablingEditMode(DisablingEditModeReason.LAST_ITEM_CLICK);
                    break;
                }
            }
        }
        getController().updateSelectedCount(newSelectionCount);
    }

    /**
     * Applies the given mark operation to this one id, then records the action.
     */
    protected void markMail(MarkOperation operation, String mailId) {
        getController().markItems(operation, Collections.singletonList(mailId));
        quickActionsObserver.markActionTaken();
    }

    /**
     * Analytics key for the folder: a system folder gives its numeric id as text, for example id 5
     * gives "5"; a user folder gives "user"; and a missing folder gives "null".
     */
    protected String getFolderKey() {
        String key;
        MailBoxFolder folder = getCurrentFolder();
        if (folder != null) {
            if (folder.isSystem()) {
                key = String.valueOf(folder.getId());
            } else {
                key = "user";
            }
        } else {
            key = "null";
        }

        return key;
    }

    /**
     * Calls the controller's markSelectedAsRead with this one id, then records the action.
     */
    protected void markNotSpam(String mailId) {
        getController().markSelectedAsRead(Collections.singletonList(mailId));
        quickActionsObserver.markActionTaken();
    }

    public String getFolderName() {
        ContextualMailBoxFolder folder = getCurrentFolder();
        return folder != null ? folder.getName(getActivity()) : null;
    }

    /**
     * Calls the controller's deleteSelectedItems with this one id, then records the action.
     */
    protected void markSpam(String mailId) {
        getController().deleteSelectedItems(Collections.singletonList(mailId));
        quickActionsObserver.markActionTaken();
    }

    /**
     * Returns the current folder only while select-all is enabled, otherwise an empty list. The
     * single element can be null if the folder lookup finds nothing.
     */
    protected List<MailBoxFolder> getSelectedFolders() {
        final List<MailBoxFolder> selectedFoldes;
        if (getMessagesAdapter().isSelectionEnabled()) {
            selectedFoldes = Collections.singletonList(getCurrentFolder());
        } else {
            selectedFoldes = Collections.emptyList();
        }
        return selectedFoldes;
    }

    /**
     * Passes copyItemsToFolder the folder that the edit-mode controller reports as common to this
     * single id, then records the action.
     */
    protected void moveMail(String mailId, long target) {
        List<String> selectedIds = Collections.singletonList(mailId);
        long folderId = getEditModeController().getCommonFolderId(selectedIds);
        getController().copyItemsToFolder(folderId, selectedIds);
        quickActionsObserver.markActionTaken();
    }

    /**
     * Moves no meta threads and one mail from the current folder, then records the action.
     */
    protected void moveToTrash(String mailId) {
        getController().moveMetaThreadsToFolder(Collections.emptyList(), this.getFolderId(), Collections.singletonList(mailId));
        quickActionsObserver.markActionTaken();
    }

    /**
     * Reads the keys written by onSaveInstanceState. Select-all restores the whole state;
     * otherwise edit mode applies the saved selection. The selection-active flag is set either
     * way. savedState is cleared only on success, so a later call can still apply it.
     */
    protected void restoreEditState() {
        if (savedState != null) {
            boolean selectAll = savedState.getBoolean("edit_state_select_all");
            boolean editMode = savedState.getBoolean("real_edit_state_select_all");
            boolean isEditMode = savedState.getBoolean("edit_state");
            BaseMailMessagesAdapter.StateList selectedItems = (BaseMailMessagesAdapter.StateList) savedState.getSerializable("extra_selected_state");
            boolean success = false;
            BaseMailMessagesAdapter<?> adapter = getMessagesAdapter();
            if (selectAll) {
                success = adapter.restoreState(selectedItems);
            } else if (isEditMode) {
                success = adapter.applyState(selectedItems);
            }
            adapter.setSelectionActive(editMode);

            if (success) {
                getMessagesAdapter().notifyDataSetChanged();
                savedState = null;
            }
        }
    }

    /**
     * Sets the count on the navigation drawable and also tags the toolbar with the raw count.
     */
    protected void setCounter(long count) {
        getNavigationDrawable().setCount(count);
        Activity activity = getActivity();
        final ViewGroup toolbar = activity == null ? null : (Toolbar) activity.findViewById(R.id.toolbar);
        if (toolbar != null)
            toolbar.setTag(R.id.counter, count);
    }

    /**
     * Forwards to the activity when it listens too, then resets the observer for the newly shown
     * actions.
     */
    @Override
    public void onQuickActionSelected(QuickActionsAdapter.QaHolder qaHolder) {
        FragmentActivity activity = getActivity();
        if (activity instanceof AdapterEventsService.QuickActionsListener) {
            ((AdapterEventsService.QuickActionsListener) activity).onQuickActionSelected(qaHolder);
        }
        quickActionsObserver.onQuickActionShown(qaHolder);
    }

    /**
     * Before a controller exists, the value is only stored. Afterwards the adapter gets it in
     * two-pane mode and null in single-pane mode.
     */
    public void setHeaderInfo(HeaderInfo headerInfo) {
        if (controller == null) {
            pendingHeaderInfo = headerInfo;
        } else {
            pendingHeaderInfo = null;
            controller.getMailsAdapter().setHeaderInfo(isInTwoPaneMode() ? headerInfo : null);
        }
    }

    /**
     * Needs an attached activity, because the menu is invalidated through getActivity() without a
     * null check.
     */
    protected void updateTitle(int position, int count) {
        setActionBarTitle(formatTitle(position, count));
        getActivity().invalidateOptionsMenu();
    }

    protected abstract void onFolderUpdated(@Nullable MailBoxFolder folder);

    /**
     * A null folder argument falls back to the current folder. In edit mode with everything
     * selected, the count is the meta threads among the selected ids plus the folder total: 2
     * threads in a folder of 40 messages gives 42. Otherwise the selected count is used.
     */
    @Override
    public void onFolderChanged(@Nullable MailBoxFolder folder) {
        if (getActivity() != null) {
            if (folder == null) {
                folder = getCurrentFolder();
            }

            if (isEditMode()) {
                int nonSelectedMessagesCount = folder == null ? 0 : folder.getMessagesCount();
                int selectedItemsCount = isAllSelected() ? getMessagesAdapter().filterItemsByIds(MetaThread.class, getSelectedIds()).size() + nonSelectedMessagesCount : getMessagesAdapter().getSelectedItemsCount();
                updateTitle(nonSelectedMessagesCount, selectedItemsCount);
            } else {
                onFolderUpdated(folder);
            }
            setActivityTag(getFolderName());
        }
    }

    /**
     * The first argument is the folder's message count (0 with no folder); the second is the
     * selected count computed in onFolderChanged.
     */
    public abstract String formatTitle(int nonSelectedMessagesCount, int selectedItemsCount);

    /**
     * Replaces any custom view with an empty View and sets the display options to home-as-up plus
     * title only, which clears every other display option.
     */
    @SuppressLint("RestrictedApi")
    protected void setActionBarTitle(String title) {
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
            actionBar.setTitle(title);
            View view = new View(getActivity());
            actionBar.setCustomView(view);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
            actionBar.getCustomView().invalidate();
            actionBar.invalidateOptionsMenu();
        }
    }

    protected ThemeToolbarConfiguration getThemeToolbarConfiguration() {
        return toolbarConfigurationResolver.getToolbarConfiguration();
    }

    protected void invalidateActivityMenu() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    protected abstract ToolbarManager getToolbarManager();

    /**
     * Call after the top offset changes so the first row's decoration inset is recomputed.
     */
    public void invalidateListDecorations() {
        if (recyclerView != null) {
            recyclerView.invalidateItemDecorations();
        }
    }

    @Nullable
    protected TrustedMailsAnalyticsHandler getTrustedMailsAnalyticsHandler() {
        return trustedMailsAnalyticsHandler;
    }

    /**
     * Created once, so setupRefresh always registers the same listener.
     */
    protected PullToRefreshListener getPullToRefreshListener() {
        if (pullToRefreshListener == null) {
            pullToRefreshListener = new PullToRefreshListener();
        }
        return pullToRefreshListener;
    }

    public PaymentPlatesPresenterFactory getPaymentPlatesPresenterFactory() {
        return paymentPlatesDelegate.getPresenterFactory();
    }

    /**
     * @return the folder ids of the selected items in order, consecutive duplicates skipped
     */
    public List<Long> getFolderIds() {
        List<MailListItem<?>> ids = getMessagesAdapter().getSelectedItems();
        List<Long> folderIds = new ArrayList<>();
        Long previous = null;
        for (MailListItem<?> item : ids) {
            if (item instanceof MailItem) {
                long currentFolderId = ((MailItem<?>) item).getFolderId();
                if (previous == null || previous.longValue() != currentFolderId) {
                    previous = currentFolderId;
                    folderIds.add(previous);
                }
            }
        }
        return folderIds;
    }

    /**
     * Uses pages of 100 and rounds up: 0 to 99 gives 1, 100 gives 1 and 250 gives 3. A negative
     * count such as -5 skips the first test; -5 % 100 is -5, so the result is 0 + 1 = 1.
     */
    protected int pageCountFor(int messagesCount) {
        int pageSize = 100;
        if (messagesCount >= 0 && messagesCount < pageSize) {
            return 1;
        }
        return messagesCount % pageSize != 0 ? messagesCount / pageSize + 1 : messagesCount / pageSize;
    }

    /**
     * Like pageCountFor, but only 0 is handled first: 0 gives 1, 100 gives 1, 101 gives 2 and 250
     * gives 3.
     */
    protected int pageCount(int messagesCount) {
        if (messagesCount == 0) {
            return 1;
        }
        int pageSize = 100;
        return messagesCount % pageSize != 0 ? messagesCount / pageSize + 1 : messagesCount / pageSize;
    }

    /**
     * Position within its page of 100: position 250 on page 3 gives 250 - 200 = 50.
     */
    protected int pageOffset(int position, int page) {
        int pageSize = 100;
        return position - (page - 1) * pageSize;
    }

    /**
     * Whether the list's show rule currently lets the toolbar show.
     */
    public boolean shouldShowToolbar() {
        return getShowRule().isSatisfied();
    }

    /**
     * Cached so the add and remove calls on the activity delegate get the same object.
     */
    ToolBarAnimator.ShowRule getShowRule() {
        if (null == showRule) {
            showRule = createShowRule();
        }
        return showRule;
    }

    public LinearLayoutManager getListLayoutManager() {
        return linearLayoutManager;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Subclasses may return a different rule; it is built once by getShowRule.
     */
    @NonNull
    protected ToolBarAnimator.ShowRule createShowRule() {
        return new MailsToolBarShowRule();
    }

    public class MailsToolBarShowRule implements ToolBarAnimator.ShowRule {

        /**
         * True only when the last laid-out child is the final adapter row and that row's view type
         * is not 0.
         */
        public boolean isLastItemVisible(RecyclerView recyclerView) {

            final View child = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
            boolean lastItem = false;
            if (child != null) {
                lastItem = recyclerView.getChildViewHolder(child).getPosition() == recyclerView.getAdapter().getItemCount() - 1;
            }

            int viewType = recyclerView.getAdapter().getItemViewType(recyclerView.getAdapter().getItemCount() - 1);
            boolean fastScroll = viewType != 0;

            return lastItem && fastScroll;
        }

        /**
         * An empty adapter or a list with no children counts as showing the first item.
         */
        public boolean isFirstItemVisible(RecyclerView recyclerView) {
            View child = recyclerView.getChildAt(0);
            return recyclerView.getAdapter().getItemCount() == 0 || child == null || recyclerView.getChildViewHolder(child).getPosition() == 0;
        }

        @Override
        public boolean isSatisfied() {
            // The toolbar may show only outside edit mode and only while the list is scrolled away
            // from both its first and its last row.
            return !isEditMode() && !isFirstItemVisible(recyclerView) && !isLastItemVisible(recyclerView);
        }
    }

    /**
     * Compares the folder's message count with the mail items already in the adapter.
     */
    public boolean hasMoreMessages() {
        return getCurrentFolder().getMessagesCount() > getMessagesAdapter().getMailItemCount();
    }

    protected boolean isOptionEnabled() {
        return BaseSettingsActivity.isOptionEnabled(getContext());
    }

    /**
     * Needs the views from onCreateView, since the swipe layout is looked up there.
     */
    protected void setupRefresh() {
        swipeRefreshLayout.setOnRefreshListener(getPullToRefreshListener());
    }

    /**
     * Does not reload data; it only closes rows left open by a swipe, and only once the list has
     * an adapter.
     */
    public void refreshItems() {
        if (recyclerView.getAdapter() != null) {
            getAdapterEventsService().closeOpenedItems();
        }
    }

    /**
     * Entering edit mode closes swiped rows and swaps the toolbar navigation icon; leaving it only
     * invalidates the menu.
     */
    public void updateEditModeUi() {
        if (isEditMode()) {
            refreshItems();
            updateToolbarNavigation();
        } else {
            invalidateActivityMenu();
        }
    }

    /**
     * Three sources, checked in order: the explicit flag, a non-empty selection while a controller
     * exists, and a saved "edit_state" still held because restoreEditState has not succeeded yet.
     */
    public boolean isEditMode() {
        return metaThreadEditTutorialShown || (controller != null && getMessagesAdapter().getSelectedItemsCount() > 0) || (savedState != null && savedState.getBoolean("edit_state"));
    }

    /**
     * The resolver is cast before super.onAttach, while the injected executor is used only after
     * it, because Hilt injects fragment fields during onAttach. The trusted-mail delegate and
     * handler exist only when that config is enabled.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        toolbarConfigurationResolver = CastUtils.cast(context, ToolbarConfigurationResolver.class);
        super.onAttach(context);
        FragmentActivity activity = requireActivity();

        commonDataManager = ((MailApplication) activity.getApplicationContext()).getDataManager();

        msgIdsGetter = new MsgIdsGetter();
        fragmentListener = CastUtils.cast(activity, MailsFragmentListener.class);
        mailsListAnalytics = new MailsListAnalytics(activity);

        Configuration configuration = ConfigurationRepository.from(requireContext()).getConfiguration();

        Configuration.TrustedMailConfig trustedMailConfig = configuration.getTrustedMailConfig();

        if (trustedMailConfig != null && trustedMailConfig.isEnabled()) {
            trustedMailsAnalyticsDelegate = new TrustedMailsAnalyticsDelegate(getContext().getApplicationContext());

            trustedMailsAnalyticsHandler = new TrustedMailsAnalyticsHandler(requireContext().getApplicationContext());
            mailsListAnalytics.addHandler(trustedMailsAnalyticsHandler);
        }

        prefetcherDelayConfig = configuration.getPrefetcherDelayConfig();

        paymentPlatesDelegate = new FragmentPaymentPlatesDelegate<>(this, requireActivity(), InteractorObtainers.forFragment(this), getInteractorAccessor(activity), authOperationExecutor);
    }

    /**
     * Returning true consumes the back press, which here only leaves edit mode.
     */
    @Override
    public boolean onBackPressed() {
        if (isEditMode()) {
            logDisablingEditMode(DisablingEditModeReason.SYSTEM_BACK_BUTTON);
            exitEditMode();
            return true;
        }
        return false;
    }

    /**
     * Both watchers get a ViewModelObtainer bound to this fragment. The folders watcher also gets
     * the configured swipe-right action and the activity's lifecycle scope.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelObtainer viewModelObtainer = new ViewModelObtainer(this, this, null);
        Configuration configuration = ConfigurationRepository.from(requireContext()).getConfiguration();
        foldersWatcher = new FoldersWatcher(viewModelObtainer, configuration.getQuickActionSwipeRight(), androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(requireActivity()));
        groupingPrefWatcher = new GroupingPrefWatcher(viewModelObtainer);
    }

    /**
     * Edit mode inflates the edit-mode menu; otherwise only the existing menu icons are tinted.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (isEditMode()) {
            getEditModeController().inflateEditMenu(menu, inflater);
        } else {
            getEditModeController().tintMenuIcons();
        }
    }

    /**
     * The container must be non-null, because its context supplies the colors. The controller is
     * created last, after the list has its layout manager, decoration and animator.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        swipeRefreshLayout = rootView.findViewById(com.fly.app.mail.R.id.swipe);

        Context context = container.getContext();
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(context, com.fly.app.mail.R.color.swipe1),
                ContextCompat.getColor(context, com.fly.app.mail.R.color.swipe2),
                ContextCompat.getColor(context, com.fly.app.mail.R.color.swipe3),
                ContextCompat.getColor(context, com.fly.app.mail.R.color.swipe4)
        );
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(
                ContextCompat.getColor(context, com.fly.app.mail.R.color.bg_popup)
        );

        recyclerView = rootView.findViewById(com.vk.commonid.R.id.recycler_view);
        logger.d("onCreateView , mRecyclerView = " + recyclerView);

        // Item changes animate for 750 ms, predictive animations are off and overscroll glow is
        // disabled.
        recyclerView.setHasFixedSize(true);

        SimpleAnimation animation = new SimpleAnimation();
        animation.setChangeDuration(750);
        recyclerView.setItemAnimator(animation);

        recyclerView.addItemDecoration(itemDecoration);
        linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        ((MailList) recyclerView).setQaEnableInfo(qaEnableInfo);

        initController(savedInstanceState);

        this.container = container;
        return rootView;
    }

    /**
     * Unhooks the controller from the watchers before they go away with the fragment.
     */
    @Override
    public void onDestroy() {
        if (foldersWatcher != null) {
            foldersWatcher.setController(null);
        }
        if (groupingPrefWatcher != null) {
            groupingPrefWatcher.setListener(null);
        }
        super.onDestroy();
    }

    /**
     * Removes the container's one-shot listener in case it never ran, then destroys the
     * controller, which also unregisters its own listeners.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        container.getViewTreeObserver().removeOnPreDrawListener(viewTreePreDrawListener);
        container = null;
        destroyController();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentListener = null;
    }

    /**
     * The edit-mode controller gets the first chance at the item. When the click leaves edit mode,
     * select-all logs an unselect-all reason and any other item logs an action-performed reason.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (isEditMode() && getEditModeController().handleMenuItemClick(item)) {
            if (!isEditMode()) {
                if (item.getItemId() == com.fly.app.mail.R.id.toolbar_action_select_all) {
                    logDisablingEditMode(DisablingEditModeReason.TOOLBAR_UNSELECT_ALL);
                } else {
                    logDisablingEditMode(DisablingEditModeReason.ACTION_PERFORMED);
                }
            }
            return true;
        }

        switch (item.getItemId()) {
            // Home leaves edit mode when it is active and otherwise goes to the activity listener.
            case android.R.id.home:
                if (isEditMode()) {
                    logDisablingEditMode(DisablingEditModeReason.SOFT_BACK_BUTTON);
                    exitEditMode();
                } else {
                    fragmentListener.onHomeClicked();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Mirrors onResume: it removes the show rule, any pending prefetch and the scroll listener.
     */
    @Override
    public void onPause() {
        ToolBarAnimator.InnerScrollListenerDelegate innerListenerDelegate = ((ToolbarAnimatorFactory) getActivity()).getInnerScrollListenerDelegate();
        innerListenerDelegate.removeRule(getShowRule());

        if (scrollListener != null) {
            scrollListener.cancelPrefetch();
            recyclerView.removeOnScrollListener(scrollListener);
        }
        super.onPause();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (isEditMode()) {
            getEditModeController().prepareMenu(menu);
        }
    }

    /**
     * Makes a new scroll listener, refreshes the adapter before the next frame and stops the
     * startup performance traces. The push-permission trace is stopped only on API 33 and above.
     */
    @Override
    public void onResume() {
        super.onResume();
        getController().onResume();
        scrollListener = createScrollListener();
        recyclerView.addOnScrollListener(scrollListener);
        attachRefreshOnPreDraw();
        setMenuVisibility(true);

        PerformanceMonitor monitor = PerformanceMonitor.getInstance(controller.getContext());
        monitor.getLoginAccountTrace().stop();
        monitor.getPermissionsAndWelcomeTrace().stop();
        if (SdkUtils.isAtLeastTiramisu()) {
            monitor.getPermissionPushTrace().stop();
        }
        groupingPrefWatcher.refresh();
        controller.onResume();
    }

    /**
     * Both select-all keys get the same adapter value, and "edit_state" uses isEditMode. Thread
     * controllers also save their header adapter.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("edit_state", isEditMode());
        outState.putBoolean("extra_meta_thread_edit_tutorial", metaThreadEditTutorialShown);
        if (getController() != null) {
            outState.putBoolean("edit_state_select_all", getMessagesAdapter().isSelectionEnabled());
            outState.putBoolean("real_edit_state_select_all", getMessagesAdapter().isSelectionEnabled());
            outState.putSerializable("extra_selected_state", getController().getMailsAdapter().getSelectionState());
            BaseMessagesController<?> controller = getController();
            if (controller instanceof ThreadMessagesController) {
                ((ThreadMessagesController) controller).getHeaderAdapter().saveState(outState);
            }
            getAdapterEventsService().saveState(outState);
        }
        mailsListAnalytics.dispatchSaveState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        getController().onStart();
    }

    /**
     * After restoring, only the flag and the live selection decide the mode. The enter and exit
     * calls pass no reason, so nothing is logged here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            savedState = savedInstanceState;
            metaThreadEditTutorialShown = savedInstanceState.getBoolean("extra_meta_thread_edit_tutorial");
            restoreEditState();
            mailsListAnalytics.dispatchRestoreState(savedInstanceState);

            BaseMessagesController<?> controller = getController();
            if (controller instanceof ThreadMessagesController) {
                ((ThreadMessagesController) controller).getHeaderAdapter().restoreState(savedInstanceState);
            }
        }

        boolean editMode = metaThreadEditTutorialShown || getController().getMailsAdapter().getSelectedItemsCount() > 0;
        if (editMode) {
            enterEditModeWithReason(null, true);
        } else {
            exitEditModeWithReason(null, true);
        }
    }

    /**
     * Logs only when a reason is given, then tells an EditModeListener activity and refreshes the
     * UI.
     */
    protected void exitEditModeWithReason(@Nullable DisablingEditModeReason reason, boolean animate) {
        if (reason != null) {
            logDisablingEditMode(reason);
        }
        if (getActivity() instanceof EditModeListener) {
            ((EditModeListener) getActivity()).onEditModeChanged(false);
        }
        updateEditModeUi();
    }

    /**
     * The cancel count is read before deselectAll clears it.
     */
    protected void cancelMetaThreadEdit() {
        getListAnalytics().dispatchSelectActionCancel(getMessagesAdapter().getSelectedItemsCount());
        getMessagesAdapter().deselectAll();
        setEditMode(false);
        exitEditModeWithReason(DisablingEditModeReason.META_THREAD_CANCEL_EDIT, true);
    }

    protected void enterEditModeWithReason(@Nullable EnablingEditModeReason reason, boolean animate) {
        if (reason != null) {
            logEnablingEditMode(reason);
        }
        if (getActivity() instanceof EditModeListener) {
            ((EditModeListener) getActivity()).onEditModeChanged(true);
        }
        updateEditModeUi();
    }

    /**
     * Sets the flag first, so isEditMode is true during the UI refresh even with nothing selected.
     */
    protected void startMetaThreadEdit() {
        setEditMode(true);
        enterEditModeWithReason(EnablingEditModeReason.META_THREAD_EDIT, true);
    }

    /**
     * Reports a close without action only when the shown quick actions belonged to a mail header
     * row and no action ran.
     */
    @Override
    public void onQuickActionClosed(QuickActionsAdapter.QaHolder qaHolder) {
        FragmentActivity activity = getActivity();
        if (activity instanceof AdapterEventsService.QuickActionsListener) {
            ((AdapterEventsService.QuickActionsListener) activity).onQuickActionClosed(qaHolder);
        }
        quickActionsObserver.reportClosedWithoutAction();
    }

    /**
     * A null root view means the view was never created, so the result is ignored. The payment
     * request code goes only to the payment delegate and returns early.
     */
    @Override
    public void handleActivityResult(RequestCode requestCode, int resultCode, Intent data) {
        if (rootView == null) {
            return;
        }
        if (requestCode == RequestCode.GOOGLE_PAY) {
            paymentPlatesDelegate.onActivityResult(resultCode, data);
            return;
        }
        // On success, the selection is cleared first. Entity actions are then sent to the activity
        // as a dialog result receiver, and a null activity throws with the intent's metadata list.
        if (resultCode == Activity.RESULT_OK) {
            if (isEditMode()) {
                getMessagesAdapter().deselectAll();
            }
            final EntityAction action = EntityAction.from(requestCode);
            if (action != null) {
                ResultReceiverDialog.DialogResultReceiver dialog = (ResultReceiverDialog.DialogResultReceiver) getActivity();
                if (dialog == null) {
                    throw new NonAttachableFragmentException(data.getStringArrayListExtra("state_meta_data_key"));
                }
                dialog.onResult2(requestCode, resultCode, data);
                if (action == EntityAction.MOVE || action == EntityAction.SPAM || action == EntityAction.ARCHIVE) {
                    logDisablingEditMode(DisablingEditModeReason.ACTION_PERFORMED);
                }
            }
            // A move result counts only with a folder_id of 0 or more (the default is -1) and with
            // an editor factory extra that supplies the moved ids.
            if (requestCode == RequestCode.MOVE_DIALOG && data != null && trustedMailsAnalyticsDelegate != null) {
                long moveTargetFolderId = data.getLongExtra("folder_id", -1);
                if (moveTargetFolderId > -1) {
                    Serializable serializableExtra = data.getSerializableExtra("editor_factory");
                    if (serializableExtra instanceof EditorFactory) {
                        List<String> movedMailsIds = ((EditorFactory) serializableExtra).getMailsIds();
                        trustedMailsAnalyticsDelegate.trackMovedItems(getMessagesAdapter().getMailItems(), movedMailsIds, moveTargetFolderId);
                    }
                }
            }
        }
        super.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Collects the ids of unread mail items as strings, in adapter order.
     */
    List<String> getUnreadMailIds() {
        List<MailListItem<?>> mailItems = getMessagesAdapter().getMailItems();
        List<String> unreadItemsIds = new ArrayList<>(mailItems.size());
        for (MailListItem<?> item : mailItems) {
            if (item instanceof MailItem && ((MailItem) item).isUnread()) {
                unreadItemsIds.add(item.getId().toString());
            }
        }
        return unreadItemsIds;
    }

    /**
     * Not null only while a controller exists.
     */
    @NotNull
    public BaseMailMessagesAdapter<?> getMessagesAdapter() {
        return getController().getMailsAdapter();
    }

    /**
     * Needs the activity listener, so it works only while the fragment is attached.
     */
    protected int getTopOffset() {
        return fragmentListener.getTopOffset();
    }

    public GoToActionAnalyticTracker getAnalyticTracker() {
        return analyticTracker;
    }

    @Override
    public void onMailMessageSelected(@NonNull MailMessage item, int position) {
        openMailItem(item, position);
    }

    @Override
    public void onMetaThreadSelected(@NonNull MetaThread item, int position) {
        openMailItem(item, position);
    }

    @Override
    public void onMailThreadSelected(@NonNull MailThreadRepresentation item, int position) {
        openMailItem(item, position);
    }

    /**
     * Opens the item at its position relative to its group, not its adapter position.
     */
    @Override
    public void onItemClick2(MailHeaderViewHolder<ThreadMailItemViewHolderViews, ? extends MailItem<?>> holder) {
        openMailItem(holder.getMailItem(), holder.getRelativePosition());
    }

    protected MailItem findMailItem(String mailId) {
        return getController().getMailsAdapter().findItemById(MailItem.class, mailId);
    }

    protected MailsListAnalytics getListAnalytics() {
        return mailsListAnalytics;
    }

    public List<MailListItem<?>> getItems() {
        return getMessagesAdapter().getSelectedItems();
    }

    public List<String> getSelectedIds() {
        return getMessagesAdapter().getSelectedIds();
    }

    public MailsFragmentListener getFragmentListener() {
        return fragmentListener;
    }

    /**
     * Changes only the flag; callers then run the enter or exit methods to update the UI.
     */
    private void setEditMode(boolean editMode) {
        metaThreadEditTutorialShown = editMode;
    }

    MailsActionsFactory getActionsFactory() {
        return actionsFactory;
    }

    /**
     * One-shot: it removes itself first, then refreshes the adapter once before the first frame
     * after the call.
     */
    protected void attachRefreshOnPreDraw() {
        rootView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                rootView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (controller != null) {
                    getMessagesAdapter().notifyDataSetChanged();
                }
                return true;
            }
        });
    }

    /**
     * One-shot listener that sets the refresh spinner's end position to the top offset plus the
     * shadow height plus the list padding, for example 56 + 4 + 8 = 68 px, without scaling.
     */
    void attachPreDrawListener(final ViewGroup parent) {
        viewTreePreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                parent.getViewTreeObserver().removeOnPreDrawListener(this);
                if (fragmentListener == null) {
                    return true;
                }
                swipeRefreshLayout.setProgressViewOffset(false, 0, getTopOffset() + getContext().getResources().getDimensionPixelSize(com.fly.app.mail.R.dimen.shadow_height) + getContext().getResources().getDimensionPixelSize(com.fly.app.mail.R.dimen.list_boundary_padding));
                return true;
            }
        };
        parent.getViewTreeObserver().addOnPreDrawListener(viewTreePreDrawListener);
    }

    public Drawable getNavigationIcon() {
        return getToolbarManager().getConfiguration().getNavigationDrawable(this);
    }

    protected View getCoordinatorLayout() {
        return getActivity().findViewById(com.vk.superapp.R.id.coordinator_layout);
    }

    /**
     * The activity must implement SetTagInterface.
     */
    public void setActivityTag(String tag) {
        ((SetTagInterface) getActivity()).setTag(tag);
    }

    protected EditModeController getEditModeController() {
        return getController().getEditModeController();
    }

    @Override
    public void onSelectionModeChanged(boolean enabled) {
        //ignore
    }

    /**
     * Chooses the next header through the lazily built selector, using the given editor factory.
     */
    public HeaderInfo resolveHeaderInfo(HeaderInfo headerInfo, EditorFactory editorFactory) {
        return getTabletLandscapeItemSelector().selectNextHeader(headerInfo, editorFactory);
    }

    public void notifyAdapterChanged() {
        getMessagesAdapter().notifyDataSetChanged();
    }

    public CommonDataManager getCommonDataManager() {
        return commonDataManager;
    }

    /**
     * These payment callbacks only forward to the delegate, which owns the whole payment flow.
     */
    @Override
    public void onChooserCancelled(@Nullable Bundle params) {
        paymentPlatesDelegate.saveState(params);
    }

    @Override
    public void onPayWithCardRequested() {
        paymentPlatesDelegate.start();
    }

    @Override
    public void onPaymentMethodChosen(@NotNull PaymentMethod paymentMethod, @Nullable Bundle params) {
        paymentPlatesDelegate.startPayment(paymentMethod, params);
    }

    @Override
    public void onDialogCancelled() {
        paymentPlatesDelegate.stop();
    }

    @Override
    public void onPaymentConfirmed(@Nullable Bundle params) {
        paymentPlatesDelegate.restoreState(params);
    }

    /**
     * Sends the reason's string form and the folder key from getFolderKey.
     */
    protected final void logDisablingEditMode(DisablingEditModeReason reason) {
        MailAppDependencies.analytics(getContext()).logDisablingEditMode(reason.toString(), getFolderKey());
    }

    protected final void logEnablingEditMode(EnablingEditModeReason reason) {
        MailAppDependencies.analytics(getContext()).logEnablingEditMode(reason.toString(), getFolderKey());
    }

    private boolean isInTwoPaneMode() {
        return ((MailsFragmentListener) getActivity()).isTwoPaneMode();
    }

    private CounterDrawable createCounterDrawable() {
        return new CounterDrawable(getActivity());
    }

    /**
     * Select-all counts only while in edit mode.
     */
    private boolean isAllSelected() {
        return isEditMode() && getMessagesAdapter().isSelectionEnabled();
    }

    private boolean isNonEditMode() {
        return !isEditMode();
    }

    /**
     * Only the folder list shows meta threads; it overrides this.
     */
    protected boolean isMetaThreadMode() {
        return false;
    }

    /**
     * Whether the current account shows mail as threads, as the list analytics report it.
     */
    protected boolean isThreadMode() {
        return ThreadPreferenceActivity.isThreadsEnabledForCurrent(requireContext());
    }

    /**
     * The same spinner is switched on here and off in hideProgress.
     */
    @Override
    public void showLoading() {
        getSwipeRefreshLayout().setRefreshing(true);
    }

    /**
     * Lists without advertising show no banners; the advertising fragments override this.
     */
    @Override
    public void showBanners(@NonNull List<FolderBanner> banners) {
    }

    @Override
    public void hideProgress() {
        // The pull-to-refresh spinner is the list's progress indicator.
        getSwipeRefreshLayout().setRefreshing(false);
    }

    /**
     * Looks up the folder for getFolderId; the result can be null, which getFolderKey and
     * getFolderName handle.
     */
    protected MailBoxFolder getCurrentFolder() {
        return commonDataManager.getFolderById(new AccessCallBackHolder(getAccessibilityErrorDelegate(), null), getFolderId());
    }

    /**
     * Casts the controller's composite adapter events service to AdapterEventsService.
     */
    protected AdapterEventsService getAdapterEventsService() {
        return (AdapterEventsService) getController().getCompositeAdapter().getEventsService();
    }

    protected BaseMessagesController<?> getController() {
        return controller;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    /**
     * Base lists use the data manager's default folder id; analytics, prefetch delay and trash
     * checks all read this value.
     */
    public long getFolderId() {
        return commonDataManager.getDefaultFolderId();
    }

    /**
     * "yes" or "no" for analytics, depending on whether the folder id is a meta folder.
     */
    protected String getMetaFolderFlag() {
        return ContextualMailBoxFolder.isMetaFolder(getFolderId()) ? "yes" : "no";
    }

    /**
     * False when there is no controller or the adapter holds no mail items.
     */
    public boolean hasItemsLoaded() {
        return controller != null && !getMessagesAdapter().getMailItems().isEmpty();
    }

    public TrustedMailsAnalyticsDelegate getTrustedMailsAnalyticsDelegate() {
        return trustedMailsAnalyticsDelegate;
    }

    /**
     * Keeps the target folder id and passes it to moveMail.
     */
    public final class MoveAction extends MailItemAction {
        private final long targetFolderId;

        public MoveAction(String mailId, long targetFolderId) {
            super(mailId);
            this.targetFolderId = targetFolderId;
        }

        @Override
        public void performAction(String mailId) {
            moveMail(mailId, targetFolderId);
        }
    }

    /**
     * Deletes when the list is the trash folder; otherwise it moves the mail to trash.
     */
    public final class TrashAction extends MailItemAction {

        public TrashAction(String mailId) {
            super(mailId);
        }

        @Override
        public void performAction(String mailId) {
            if (FolderMatcher.isTrash(getFolderId())) {
                deleteMail(mailId);
            } else {
                moveToTrash(mailId);
            }
        }

        @Override
        public void onOfficialMailClick(String mailId) {
            MailAppDependencies.analytics(getContext()).onOfficialMailClickDelete(false, mailId);
        }

        @Override
        public void onTrustedMailClick(String mailId) {
            MailAppDependencies.analytics(getContext()).onTrustedMailClickDelete(false, mailId);
        }
    }

    /**
     * Opens the quick action dialog in the bottom sheet container. The transaction is added to the
     * back stack, so back closes the dialog.
     */
    public class OptionAction extends MailItemAction {

        public OptionAction(String mailId) {
            super(mailId);
        }


        @Override
        public void performAction(String mailId) {
            requireActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack(null)
                    .add(com.fly.app.mail.R.id.bottom_sheet_container, QuickActionDialog.newInstance(false), null)
                    .commit();
        }
    }

    /**
     * Archives through archiveMail; analytics go to the archive events.
     */
    public class ArchiveAction extends MailItemAction {

        public ArchiveAction(String mailId) {
            super(mailId);
        }

        @Override
        public void performAction(String mailId) {
            archiveMail(mailId);
        }

        @Override
        public void onOfficialMailClick(String mailId) {
            MailAppDependencies.analytics(getContext()).onOfficialMailClickArchive(false, mailId);
        }

        @Override
        public void onTrustedMailClick(String mailId) {
            MailAppDependencies.analytics(getContext()).onTrustedMailClickArchive(false, mailId);
        }
    }

    /**
     * Marks spam through markSpam; both the trusted and the official hook call
     * onOfficialMailClickSpam.
     */
    public class SpamAction extends MailItemAction {

        public SpamAction(String mailId) {
            super(mailId);
        }

        @Override
        public void performAction(String mailId) {
            markSpam(mailId);
        }

        @Override
        public void onOfficialMailClick(String mailId) {
            MailAppDependencies.analytics(getContext()).onOfficialMailClickSpam(false, mailId);
        }

        @Override
        public void onTrustedMailClick(String mailId) {
            MailAppDependencies.analytics(getContext()).onOfficialMailClickSpam(false, mailId);
        }
    }

    /**
     * The private constructor still lets the outer factory create it, since both live in the same
     * top-level class.
     */
    public class NoSpamAction extends MailItemAction {

        private NoSpamAction(String mailId) {
            super(mailId);
        }

        @Override
        public void performAction(String mailId) {
            markNotSpam(mailId);
        }
    }

    /**
     * Analytics fire only for unread set or unset, and the last argument is true only for
     * UNREAD_SET.
     */
    public class MarkMailAction extends MailItemAction {

        private final MarkOperation operation;

        public MarkMailAction(@NonNull MarkOperation operation, String mailId) {
            super(mailId);
            this.operation = operation;
        }

        @Override
        public void performAction(String mailId) {
            markMail(operation, mailId);
        }

        @Override
        public void onOfficialMailClick(String mailId) {
            if (operation == MarkOperation.UNREAD_SET || operation == MarkOperation.UNREAD_UNSET) {
                MailAppDependencies.
                        analytics(getContext()).
                        onOfficialMailClickMarkRead(false, mailId, operation == MarkOperation.UNREAD_SET);
            }
        }

        @Override
        public void onTrustedMailClick(String mailId) {
            if (operation == MarkOperation.UNREAD_SET || operation == MarkOperation.UNREAD_UNSET) {
                MailAppDependencies.
                        analytics(getContext()).
                        onTrustedMailClickMarkRead(false, mailId, operation == MarkOperation.UNREAD_SET);
            }
        }

    }

    /**
     * Does not touch the mail; it only shows the disable-action notification.
     */
    public class DisableAction extends MailItemAction {

        public DisableAction(String mailId) {
            super(mailId);
        }

        @Override
        public void performAction(String mailId) {
            AppReporter.getInstance(requireContext()).createBuilder()
                    .setMessage(com.fly.app.mail.R.string.disable_action_notification)
                    .build()
                    .show();
        }
    }

    /**
     * Looks the mail up again when clicked; if it is no longer in the adapter, the click does
     * nothing. With the trusted-mail config enabled, the trusted hook wins over the official one,
     * and both run before the action itself.
     */
    public abstract class MailItemAction implements View.OnClickListener {

        private String mailId;

        public MailItemAction(String mailId) {
            // Null is rejected; any non-null string, including an empty one, is accepted.
            if (mailId == null) {
                throw new IllegalArgumentException("mailId is empty");
            }
            this.mailId = mailId;
        }

        @Override
        public void onClick(View v) {
            MailItem mailItem = findMailItem(mailId);
            if (mailItem != null) {
                Configuration.TrustedMailConfig trustedMailConfig = ConfigurationRepository.from(getContext()).getConfiguration().getTrustedMailConfig();
                if (trustedMailConfig != null && trustedMailConfig.isEnabled()) {
                    if (mailItem.isTrustedMail()) {
                        onTrustedMailClick(mailId);
                    } else if (mailItem.isOfficialMail()) {
                        onOfficialMailClick(mailId);
                    }
                }
                performAction(mailId);
            }
        }

        public void onOfficialMailClick(String mailId) {
        }

        public void onTrustedMailClick(String mailId) {
        }

        public abstract void performAction(String mailId);
    }

    /**
     * Reads only the children currently laid out and returns each mail item's message id, not its
     * list id.
     */
    public static class MsgIdsGetter {

        public List<String> getMailIds(RecyclerView recyclerView) {
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View view = recyclerView.getChildAt(i);
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                if (holder instanceof MailHeaderViewHolder) {
                    MailHeaderViewHolder<?, ?> holderItem = (MailHeaderViewHolder<?, ?>) holder;
                    MailListItem<?> mailListItem = holderItem.getMailItem();
                    if (mailListItem instanceof MailItem) {
                        ids.add(((MailItem) mailListItem).getMailMessageId());
                    }
                }
            }
            return ids;
        }
    }

    /**
     * onQuickActionShown resets the state, mail operations set actionTaken, and
     * reportClosedWithoutAction checks both flags.
     */
    class QuickActionsObserver {
        private boolean actionTaken;
        private boolean actionAvailable;

        void reportClosedWithoutAction() {
            if (!actionTaken && actionAvailable) {
                MailAppDependencies.analytics(getContext()).onClosedWithoutAction(getMetaFolderFlag());
            }
        }

        void onQuickActionShown(QuickActionsAdapter.QaHolder qaHolder) {
            actionTaken = false;
            actionAvailable = getController().getMailsAdapter().isMailHeaderHolder(qaHolder);
        }

        boolean isActionTaken() {
            return actionTaken;
        }

        void markActionTaken() {
            actionTaken = true;
        }
    }

    /**
     * Closes swiped rows, starts the refresh trace and asks the controller to refresh. When
     * animations cannot run, the spinner is turned off at once.
     */
    protected class PullToRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            refreshItems();
            PerformanceMonitor.getInstance(getContext().getApplicationContext()).getPullToRefreshTrace().start();
            if (!Animations.canAnimate(getContext())) {
                swipeRefreshLayout.setRefreshing(false);
            }
            getController().onPullToRefresh();
        }
    }

    /**
     * A selected mail counts as unsent when its send date is 0 and it is not in the outbox; the
     * result is tri-state.
     */
    int countUnsent() {
        return countItemsMatching(new Predicate<MailItem<?>>() {
            @Override
            public boolean test(MailItem<?> item) {
                return item.getSendDate() == 0 && !ContextualMailBoxFolder.isOutbox(item.getFolderId());
            }
        });
    }

    /**
     * Returns 1 when every selected mail is unflagged, 0 when none is, and -1 otherwise.
     */
    int countUnflagged() {
        return countItemsMatching(new Predicate<MailItem<?>>() {
            @Override
            public boolean test(MailItem<?> item) {
                return !item.isFlagged();
            }
        });
    }

    /**
     * Returns 1 when every selected mail is unread, 0 when none is, and -1 otherwise.
     */
    int countUnread() {
        return countItemsMatching(new Predicate<MailItem<?>>() {
            @Override
            public boolean test(MailItem<?> item) {
                return item.isUnread();
            }
        });
    }

    /**
     * Logs a holder as its relative position; abort returns false, so logging never stops.
     */
    public static class HolderEvaluator implements LogEvaluator<MailHeaderViewHolder<ThreadMailItemViewHolderViews, ? extends MailItem<?>>> {

        @Override
        public String evaluate(MailHeaderViewHolder<ThreadMailItemViewHolderViews, ? extends MailItem<?>> holder) {
            return String.valueOf(holder.getRelativePosition());
        }

        @Override
        public boolean abort() {
            return false;
        }
    }

}
