/*
 * Drives two onboarding overlays on the mail list. The first is a pulsing circle over the avatar
 * of the top row for the edit-mode list tutorial, or an external slide step. The second is a swipe
 * hint attached to the second visible row for quick actions. updateTutorials checks the list and
 * settings, then asks the presenter built in onCreate, which calls back through the
 * MailsTutorialPresenter.View methods. The nullable fields pulsarView and quickActionsView double
 * as "shown" flags, and an adapter observer and a scroll detector restart or remove the overlays
 * as rows change or scroll. onCreate must run before updateTutorials, saveState or onDestroy,
 * which all use the presenter.
 */
package ru.pelraro.ui.fragments.tutorial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vk.qr.R;

import java.lang.ref.WeakReference;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.folders.BaseMessagesController;
import ru.pelraro.ui.EditModeTutorialListener;
import ru.pelraro.ui.EditModeTutorialResolver;
import ru.pelraro.ui.NavDrawerResolver;
import ru.pelraro.ui.fragments.MailList;
import ru.pelraro.ui.fragments.mailbox.MailsDecoration;
import ru.pelraro.ui.fragments.mailbox.MailsFragment;
import ru.pelraro.ui.fragments.mailbox.PresenterFactory;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.tutorial.editmode.EditModeTutorialProvider;
import ru.pelraro.ui.fragments.tutorial.pulsarView.PulsarCircleView;
import ru.pelraro.ui.fragments.view.quickactions.QuickActionView;
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter;
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsTutorialView;
import ru.pelraro.utils.Locator;

/**
 * One instance serves as presenter view, edit-mode provider and quick actions provider, so the
 * same object is handed in all three roles to the adapter observer and to the presenter factory.
 */
public class MailsListTutorialDelegate implements MailsTutorialPresenter.View, QuickActionsTutorialProvider, EditModeTutorialProvider {

    /**
     * Shared by every scroll detector this class installs. With threshold 1 the quick actions hint
     * is dropped, without animation, as soon as the first visible position reaches 2 or more.
     */
    private final RecyclerDetectPositionListener positionListener = new RecyclerDetectPositionListener() {
        @Override
        public int getPositionThreshold() {
            return 1;
        }

        @Override
        public void onPositionExceeded() {
            removeQuickActionsTutorialView();
        }
    };
    private final MailsFragment fragment;
    @Nullable
    private PulsarCircleView pulsarView;
    @Nullable
    private QuickActionsTutorialView quickActionsView;
    /**
     * Set to false when a list or slide tutorial is shown and to true when it is hidden or
     * advanced, which makes refreshListTutorial rebuild the circle instead of resuming it.
     */
    private boolean tutorialShowing;
    @Nullable
    private MailsDecoration decoration;
    @Nullable
    private EditModeTutorialListener editModeListener;
    @Nullable
    private EditModeTutorialProvider editModeProvider;
    @Nullable
    private RecyclerViewOnScrollPositionDetector scrollDetector;
    /**
     * Created in onCreate with whatever editModeProvider is set at that moment.
     */
    private MailsTutorialPresenter presenter;
    private MailsAdapterObserver adapterObserver;
    private boolean interactionEnabled = true;
    private TutorialManager tutorialManager;
    /**
     * saveState always writes true, so any recreation from a saved Bundle suppresses the quick
     * actions "shown" analytics event.
     */
    private boolean wasScreenOrientationChanged = false;
    /**
     * True between onShowSwipeTutorial and hideSwipeTutorial; it gates the swipe analytics events.
     */
    private boolean swipeTutorialShown = false;
    /**
     * Persisted in saved state so the edit-mode "shown" analytics event fires once across
     * recreation; it also gates hideListTutorial and notifyEditModeTutorialReady.
     */
    private boolean wasEditModeTutorialShown = false;

    public MailsListTutorialDelegate(MailsFragment fragment) {
        this.fragment = fragment;
    }

    @Nullable
    private QuickActionView getPulsarQuickActionView() {
        // The circle is only ever added to a QuickActionView in showListTutorial, so its parent is
        // that row.
        return isEditModeTutorialAvailable() ? (QuickActionView) pulsarView.getParent() : null;
    }

    @Nullable
    private QuickActionView getTutorialQuickActionView() {
        // The hint is only added to the row found in showQuickActionsTutorial, so its parent is a
        // QuickActionView.
        return isQuickActionsTutorialShown() ?  (QuickActionView) quickActionsView.getParent() : null;
    }

    /**
     * Built lazily from the fragment context on first use, so the fragment must be attached at
     * that point.
     */
    private TutorialManager getTutorialManager() {
        if (tutorialManager == null) {
            tutorialManager = TutorialManager.fromContext(fragment.getContext());
        }
        return tutorialManager;
    }

    /**
     * Immediate teardown with no animation. The scroll listener is detached first so later scrolls
     * cannot call back in, and the field is nulled so isQuickActionsTutorialShown turns false
     * before the row settles.
     */
    private void removeQuickActionsTutorial(@NonNull QuickActionView quickActionView) {
        getRecyclerView().removeOnScrollListener(scrollDetector);
        quickActionView.setTutorialView(null);
        quickActionsView.reset();
        quickActionView.releaseHandler();
        quickActionView.removeView(quickActionsView);
        quickActionsView = null;
        quickActionView.settle(false);
    }
    /**
     * A no-op when no hint is attached, which lets the scroll listener call it on every scroll
     * past the threshold.
     */
    private void removeQuickActionsTutorialView() {
        QuickActionView quickActionView = getTutorialQuickActionView();
        if (quickActionView != null) {
            removeQuickActionsTutorial(quickActionView);
        }
    }
    /**
     * The presenter receives editModeProvider only when it is created, so this must run before
     * onCreate for the presenter to see the provider.
     */
    public void setEditModeResolver(EditModeTutorialResolver editModeTutorialResolver){
        editModeProvider = editModeTutorialResolver.getTutorialProvider();
        editModeListener = editModeTutorialResolver.getTutorialListener();
    }

    /**
     * On a first creation both restored flags keep their default of false.
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = createPresenter();
        if (savedInstanceState != null) {
            wasScreenOrientationChanged = savedInstanceState.getBoolean("was_changed_screen_orientation");
            wasEditModeTutorialShown = savedInstanceState.getBoolean("was_tutorial_edit_mode_shown");
        }
    }

    public void onDestroy() {
        adapterObserver = null;
        presenter.onDestroy();
    }

    /**
     * After this the slide tutorial, slide hint and notifyEditModeTutorialReady do nothing,
     * because each one needs editModeListener.
     */
    public void onDetach() {
        editModeProvider = null;
        editModeListener = null;
    }

    /**
     * For example, with 5 rows, avatars enabled and interaction on, the presenter decides what to
     * show, and an existing circle is refreshed and pulses only at the top of the list. With 2
     * rows while edit mode is flagged as shown, the presenter is told to hide or advance instead.
     */
    public void updateTutorials() {
        // Tutorials are shown only when the list has more than two items
        boolean itemsEnough = getItemCount() > 2;
        boolean avatarEnabled = getTutorialManager().isAvatarEnabled();
        // Tutorials run only while interaction is enabled; disableInteraction turns them off.
        boolean isTutorialAvailable = avatarEnabled && interactionEnabled && itemsEnough;
        if (isTutorialAvailable) {
            presenter.showTutorialIfNeeded();
            if (isEditModeTutorialAvailable()) {
                refreshListTutorial();
                // A scroll offset of 0 means the list is at its very top; the circle stops pulsing
                // once the user scrolls.
                boolean top = getRecyclerView().computeVerticalScrollOffset() == 0;
                setPulsarEnabled(top);
            }
        } else if (getTutorialManager().isEditModeShown() && (!itemsEnough || !avatarEnabled)) {
            presenter.dispatchTutorialAction();
        }
    }

    public void sendQuickActionAnalytics(String type) {
        // Sent only while a swipe tutorial is marked as seen.
        if (swipeTutorialShown) {
            MailAppDependencies.analytics(getContext()).sendQuickActionAnalyticEvent(type);
        }
    }

    public void hideSwipeTutorial() {
        if (swipeTutorialShown) {
            swipeTutorialShown = false;
            MailAppDependencies.analytics(getContext()).onHideSwipeQuickActionViewWithTutorial();
        }
    }

    public void onShowSwipeTutorial(QuickActionsAdapter.QaHolder qaHolder) {
        // The swipe counts as shown only if the bound row view currently carries the tutorial
        // overlay.
        if (qaHolder.itemView instanceof QuickActionView && ((QuickActionView) qaHolder.itemView).hasTutorialView()) {
            swipeTutorialShown = true;
            MailAppDependencies.analytics(getContext()).onShowSwipeQuickActionViewWithTutorial();
        }
    }

    /**
     * The presenter may re-enable quick actions in the manager so the hint can come back after
     * recreation.
     */
    public void saveState(Bundle outState) {
        presenter.onSaveState(outState);
        outState.putBoolean("was_changed_screen_orientation", true);
        outState.putBoolean("was_tutorial_edit_mode_shown", wasEditModeTutorialShown);
    }

    public void registerAdapterObserver(BaseMessagesController<?> controller) {
        // The observer holds this delegate only weakly; on any full data change it restarts the
        // hint or refreshes the circle.
        adapterObserver = new MailsAdapterObserver(this, this, this);
        controller.getMailsAdapter().registerAdapterDataObserver(adapterObserver);
    }

    public void setDecoration(@NonNull MailsDecoration decoration) {
        this.decoration = decoration;
        RecyclerView recyclerView = getRecyclerView();
        ((MailList) recyclerView).setHeaderView(this.decoration.getTutorialHeaderView(recyclerView));
    }

    /**
     * Needs the row at adapter position 0 fully visible and carrying the tutorial tag. Any
     * existing circle is stopped and detached before a new one is added, so at most one exists.
     * Its pulse strategy comes from the avatar's position and size.
     */
    public void showListTutorial() {
        QuickActionView avatarView = findFirstVisibleQuickActionView(0);
        if (avatarView == null || null == avatarView.getTag(com.fly.app.mail.R.id.tutorial_tag_key)) {
            return;
        }

        updateNavDrawer();

        AvatarParams avatarParams = createAvatarParams(avatarView);
        MailsDecoration decoration = this.decoration;
        if (decoration == null) {
            return;
        }

        // Replaces the old circle rather than stacking a second one inside another row.
        final PulsarCircleView existView = pulsarView;
        if (existView != null) {
            existView.setPulsing(false);
            ((ViewGroup)existView.getParent()).removeView(existView);
        }
        pulsarView = new PulsarCircleView(fragment.getContext());
        avatarView.setTutorialView(this);
        avatarView.addView(pulsarView);
        pulsarView.setStrategy(getTutorialManager().createPulsarStrategy(avatarParams));
        avatarView.invalidate();
        decoration.setTutorialView(this);
        tutorialShowing = false;
    }
    /**
     * tutorialShowing is cleared even when no tagged top row gives avatar params, in which case
     * the listener is not called.
     */
    public void showEditModeSlideTutorial() {
        if (editModeListener != null) {
            AvatarParams avatarParams = getFirstVisibleAvatarParams();
            tutorialShowing = false;
            if (avatarParams != null) {
                updateNavDrawer();
                editModeListener.hideAvatarStep(avatarParams);
            }
        }
    }

    public void setPulsarEnabled(boolean enable) {
        if (pulsarView != null) {
            pulsarView.setPulsing(enable);
        }
    }

    @Override
    public void showEditModeTutorial(TutorialManager.EditModeTutorialType type) {
        switch (type) {
            case LIST: {
                showListTutorial();
                break;
            }
            case SLIDE: {
                showEditModeSlideTutorial();
                break;
            }
        }
        // Analytics run after either branch and are limited to one event by
        // sendEditModeTutorialAnalytics.
        sendEditModeTutorialAnalytics(type);
    }

    private void sendEditModeTutorialAnalytics(TutorialManager.EditModeTutorialType type) {
        // The flag is also saved in saveState, so a recreated screen does not report the same
        // tutorial again.
        if (!wasEditModeTutorialShown) {
            wasEditModeTutorialShown = true;
            switch (type) {
                case LIST: {
                    MailAppDependencies.analytics(getContext()).onEditModeTutorialListShown();
                    break;
                }
                case SLIDE: {
                    MailAppDependencies.analytics(getContext()).onEditModeTutorialSlideShown();
                    break;
                }
            }
        }
    }

    /**
     * The resume path for SLIDE: the avatar step is shown again without touching tutorialShowing
     * or analytics.
     */
    public void showEditModeSlideHint() {
        if (editModeListener != null) {
            AvatarParams avatarParams = getFirstVisibleAvatarParams();
            if (null != avatarParams) {
                editModeListener.showAvatarStep(avatarParams);
            }
        }
    }

    @Override
    public void resumeEditModeTutorial(TutorialManager.EditModeTutorialType type) {
        switch (type) {
            case LIST: {
                refreshListTutorial();
                break;
            }
            case SLIDE: {
                showEditModeSlideHint();
                break;
            }
        }
    }

    @Override
    public void hideListTutorial() {
        // Skips a repeat hide only when the circle was already hidden and this delegate never
        // reported the edit-mode tutorial as shown.
        if (tutorialShowing && !wasEditModeTutorialShown) {
            return;
        }
        tutorialShowing = true;
        if (decoration != null) {
            decoration.clearTutorial();
        }
        QuickActionView pulsarQuickActionView = getPulsarQuickActionView();
        if (pulsarQuickActionView == null || pulsarView == null) {
            return;
        }
        final QuickActionView view = pulsarQuickActionView;
        pulsarQuickActionView.setTutorialView(null);
        // Fades out over 100 ms; pulsarView stays non-null until the animation ends, so
        // isEditModeTutorialAvailable is still true during the fade.
        pulsarView.animate()
                .setDuration(100)
                .alpha(0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        view.removeView(pulsarView);
                        pulsarView = null;
                    }
                });
    }

    @Override
    public void refreshListTutorial() {
        // After a hide, the circle is rebuilt from scratch.
        if (tutorialShowing) {
            showListTutorial();
            return;
        }
        QuickActionView avatarView = findFirstVisibleQuickActionView(0);
        if (avatarView == null || null == avatarView.getTag(com.fly.app.mail.R.id.tutorial_tag_key)) {
            return;
        }
        // If the top row lacks a circle, for example after rebinding, it is added again; otherwise
        // the existing one only resumes pulsing.
        if (!avatarView.hasPulsarView()) {
            showListTutorial();
        } else {
            setPulsarEnabled(true);
        }
    }

    @Override
    public void restartQuickActionsTutorial() {
        QuickActionView secondForm = findQuickActionViewAt(1);
        // If the row now second in view already has the hint, it is left alone.
        if (secondForm == null || secondForm.hasTutorialView()) {
            return;
        }
        QuickActionView tutorialHolder = getTutorialQuickActionView();
        if (tutorialHolder != null) {
            // The design type is read before removal, because removal nulls quickActionsView.
            TutorialDesignType designType = quickActionsView.getDesignType();
            removeQuickActionsTutorial(tutorialHolder);
            showQuickActionsTutorial(designType);
        }
    }

    @Override
    public void showQuickActionsTutorial(TutorialDesignType designType) {
        // Index 1 is the row just after the first visible one.
        final QuickActionView secondForm = findQuickActionViewAt(1);
        if (secondForm == null) {
            return;
        }
        if (secondForm.hasTutorialView()) {
            // The hint is already present, so it is only turned off in the manager.
            getTutorialManager().setQuickActionsEnabled(false);
            return;
        }
        // Moves the hint off any other row and installs a fresh scroll detector for this showing.
        removeQuickActionsTutorialView();
        scrollDetector = new RecyclerViewOnScrollPositionDetector(positionListener);
        getRecyclerView().addOnScrollListener(scrollDetector);

        updateNavDrawer();

        if (!isQuickActionsTutorialShown()) {
            quickActionsView = createQuickActionsTutorialView();
            quickActionsView.setDesignType(designType);
            quickActionsView.setPresenterView(this);
        }

        secondForm.setTutorialView(this);
        secondForm.initDimensions();
        secondForm.addView(quickActionsView);
        // Once shown, the hint stays off in the manager unless onSaveState turns it back on.
        getTutorialManager().setQuickActionsEnabled(false);
        if (!wasScreenOrientationChanged) {
            MailAppDependencies.analytics(getContext()).onQuickActionsTutorialShown();
        }
    }

    private void updateNavDrawer() {
        // Cast to NavDrawerResolver; the null check covers a fragment not attached to an activity.
        NavDrawerResolver navDrawerResolver = (NavDrawerResolver) fragment.getActivity();
        if (navDrawerResolver != null) {
            navDrawerResolver.updateDrawer();
        }
    }

    @Keep
    private Context getContext() {
        return fragment.getContext();
    }

    private MailsTutorialPresenter createPresenter() {
        return Locator.from(fragment.getContext())
                .locate(PresenterFactory.class)
                .createMailsTutorialPresenter(this, editModeProvider, this);
    }

    @Nullable
    private View findFirstViewById(@NonNull View root, @IdRes int... resId) {
        View view = null;
        for (int id : resId) {
            view = root.findViewById(id);
            if (view != null) {
                break;
            }
        }
        return view;
    }

    @Nullable
    private QuickActionView findQuickActionViewAt(int index) {
        LinearLayoutManager layoutManager = fragment.getListLayoutManager();
        if (layoutManager == null || layoutManager.getChildCount() <= index) {
            return null;
        }
        View quickActionView = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition() + index);
        return quickActionView instanceof QuickActionView ? (QuickActionView) quickActionView : null;
    }

    @Override
    public void hideQuickActionsTutorial() {
        // Unlike removeQuickActionsTutorial, this fades the hint over 100 ms and nulls the field
        // only when the animation ends.
        getRecyclerView().removeOnScrollListener(scrollDetector);
        QuickActionView quickActionView = getTutorialQuickActionView();
        if (quickActionView == null) {
            return;
        }
        final QuickActionView secondForm = quickActionView;
        quickActionView.setTutorialView(null);
        quickActionsView.reset();
        quickActionsView.animate()
                .setDuration(100)
                .alpha(0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        secondForm.removeView(quickActionsView);
                        quickActionsView = null;
                    }
                });
    }

    @Override
    public void notifyEditModeTutorialReady() {
        // Advances the slide tutorial only after this delegate has reported the edit-mode tutorial
        // as shown, and marks it as no longer showing.
        if (editModeListener != null && wasEditModeTutorialShown) {
            tutorialShowing = true;
            editModeListener.onNext();
        }
    }

    private int getItemCount() {
        return fragment.getMessagesAdapter().getItemCount();
    }

    private RecyclerView getRecyclerView() {
        return fragment.getRecyclerView();
    }

    @Nullable
    public QuickActionView findFirstVisibleQuickActionView(int index) {
        LinearLayoutManager layoutManager = fragment.getListLayoutManager();

        if (layoutManager == null || layoutManager.getChildCount() <= index) {
            return null;
        }

        int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        View quickActionView = layoutManager.findViewByPosition(0);
        return firstCompletelyVisibleItemPosition == 0 && quickActionView instanceof QuickActionView
                ? (QuickActionView) quickActionView : null;
    }

    @Nullable
    public AvatarParams getFirstVisibleAvatarParams() {
        AvatarsSize size = BaseSettingsActivity.isLargeAvatarsEnabled(fragment.getContext()) ? AvatarsSize.LARGE : AvatarsSize.SMALL;
        QuickActionView avatarView = findFirstVisibleQuickActionView(0);
        if (avatarView == null) {
            return null;
        }
        if (null == avatarView.getTag(com.fly.app.mail.R.id.tutorial_tag_key)) {
            return null;
        }
        Point avatarPosition = getAvatarPosition(avatarView);
        return avatarPosition != null ? new AvatarParams(avatarPosition, size) : null;
    }

    // Position of the avatar (checkbox or icon) relative to the recycler view
    @Nullable
    private Point getAvatarPosition(QuickActionView avatarView) {
        // The checkbox is preferred over the icon when both exist.
        View avatar = findFirstViewById(avatarView, R.id.checkbox, R.id.icon);
        if (avatar == null) {
            return null;
        }
        int[] recyclerLocation = new int[2];
        int[] avatarLocation = new int[2];
        getRecyclerView().getLocationInWindow(recyclerLocation);
        avatar.getLocationInWindow(avatarLocation);

        // Both points are window coordinates: an avatar at (40, 300) in a list at (0, 200) gives
        // (40, 100).
        return new Point(
                avatarLocation[0] - recyclerLocation[0],
                avatarLocation[1] - recyclerLocation[1]
        );
    }

    /**
     * Always returns params and passes the position as found; showListTutorial calls it only after
     * checking for a tagged top row.
     */
    private AvatarParams createAvatarParams(QuickActionView avatarView) {
        AvatarsSize size = BaseSettingsActivity.isLargeAvatarsEnabled(fragment.getContext()) ? AvatarsSize.LARGE : AvatarsSize.SMALL;
        Point avatarPosition = getAvatarPosition(avatarView);
        return new AvatarParams(avatarPosition, size);
    }

    @NonNull
    private QuickActionsTutorialView createQuickActionsTutorialView() {
        return QuickActionsTutorialView.inflate(LayoutInflater.from(fragment.getContext()));
    }

    public void sendEditModeCloseAnalytics() {
        MailAppDependencies.analytics(getContext()).sendEditModeAnalyticEvent("Close");
    }

    public void enableInteraction() {
        interactionEnabled = true;
    }

    public void disableInteraction() {
        interactionEnabled = false;
    }

    @Override
    public boolean isTutorialShowing() {
        return tutorialShowing;
    }

    @Override
    public void hidePulsarTutorial(boolean sendAnalytics) {
        if (decoration != null) {
            decoration.clearTutorial();
        }
        QuickActionView pulsarQuickActionView = getPulsarQuickActionView();
        if (pulsarQuickActionView == null || pulsarView == null) {
            return;
        }
        // The outer instance is captured for the close analytics sent from the animation callback.
        final MailsListTutorialDelegate delegate = this;
        final QuickActionView view = pulsarQuickActionView;
        pulsarQuickActionView.setTutorialView(null);
        pulsarView.animate()
                .setDuration(100)
                .alpha(0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        view.removeView(pulsarView);
                        pulsarView = null;
                        getTutorialManager().setEditModeShown(false);
                        if (!sendAnalytics) {
                            return;
                        }
                        delegate.sendEditModeCloseAnalytics();
                    }
                });
    }

    @Override
    public boolean isEditModeTutorialAvailable() {
        return pulsarView != null;
    }

    @Override
    public boolean isQuickActionsTutorialShown() {
        return quickActionsView != null;
    }

    /**
     * Weak references keep the registered adapter from holding the delegate alive. Only onChanged
     * is overridden, so range-level notifications do not restart tutorials.
     */
    private static class MailsAdapterObserver extends RecyclerView.AdapterDataObserver {
        private final WeakReference<QuickActionsTutorialProvider> quickActionsProvider;
        private final WeakReference<EditModeTutorialProvider> editModeProvider;
        private final WeakReference<MailsTutorialPresenter.View> view;

        private MailsAdapterObserver(QuickActionsTutorialProvider quickActionsProvider,
                                     EditModeTutorialProvider editModeProvider, MailsTutorialPresenter.View view) {
            this.quickActionsProvider = new WeakReference<>(quickActionsProvider);
            this.editModeProvider = new WeakReference<>(editModeProvider);
            this.view = new WeakReference<>(view);
        }

        @Override
        public void onChanged() {
            QuickActionsTutorialProvider quickActionsTutorialProvider = quickActionsProvider.get();
            EditModeTutorialProvider editModeTutorialProvider = editModeProvider.get();
            MailsTutorialPresenter.View view = this.view.get();
            // A full data change may move rows, so a visible hint is re-attached to whatever row
            // is now second.
            if (quickActionsTutorialProvider != null && view != null && quickActionsTutorialProvider.isQuickActionsTutorialShown()) {
                view.restartQuickActionsTutorial();
            }
            if (editModeTutorialProvider != null && view != null && editModeTutorialProvider.isEditModeTutorialAvailable()) {
                view.refreshListTutorial();
            }
        }
    }

    /**
     * The detector calls onPositionExceeded whenever the first visible position is greater than
     * getPositionThreshold.
     */
    interface RecyclerDetectPositionListener {
        int getPositionThreshold();

        void onPositionExceeded();
    }

    // Notifies the listener once the first visible item is past its threshold position
    public static class RecyclerViewOnScrollPositionDetector extends RecyclerView.OnScrollListener {
        private final RecyclerDetectPositionListener positionListener;

        public RecyclerViewOnScrollPositionDetector(RecyclerDetectPositionListener recycleDetectPositionListener) {
            this.positionListener = recycleDetectPositionListener;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Assumes the list uses a LinearLayoutManager.
            LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
            //noinspection ConstantConditions
            if (layoutManager.findFirstVisibleItemPosition() > positionListener.getPositionThreshold()) {
                // Fires on every scroll event while the position stays past the threshold, so the
                // callback must tolerate repeats.
                positionListener.onPositionExceeded();
            }
        }
    }
}
