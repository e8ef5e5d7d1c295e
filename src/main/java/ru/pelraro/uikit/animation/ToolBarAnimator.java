/*
 * Keeps two show/hide flags for two groups of toolbar views and turns each change into animators
 * that play together. setState asks for a state, but updateState builds animators only while
 * isLaidOut holds. Otherwise it just records the request in lastFirstShown/lastSecondShown, which
 * the one-shot listener from setupPreDrawListener applies with zero duration on the next pre-draw.
 * Each registered ViewAction supplies a show or hide animator, and subclasses choose which groups
 * run. InnerScrollListener turns scroll deltas into visibility requests through a delegate whose
 * ShowRules can force the toolbar to stay visible.
 */
package ru.pelraro.uikit.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public abstract class ToolBarAnimator {
    // Returned by actions that have nothing to animate; such animators are skipped.
    public static final Animator NO_OP_ANIMATOR = new ObjectAnimator();
    /**
     * Duration handed to every action for a normal change; layout-time updates pass 0 instead.
     */
    private final int animationOffset;
    /**
     * Hash sets ignore duplicate actions, and the order in which animators are created is
     * unspecified.
     */
    private Set<ViewAction> firstActions = new HashSet<ViewAction>();
    private Set<ViewAction> secondActions = new HashSet<ViewAction>();
    /**
     * Applied state: it changes only inside updateState, and only once the views are laid out.
     */
    private boolean firstShown = true;
    private boolean secondShown = true;

    /**
     * Last requested state, stored even when it could not be applied yet, so the pre-draw pass can
     * apply it.
     */
    private boolean lastFirstShown = true;
    private boolean lastSecondShown = true;
    /**
     * The running set is cancelled before a new one replaces it, so two sets never move the same
     * views at once.
     */
    private AnimatorSet animatorSet;
    private final View anchorView;

    protected ToolBarAnimator(View anchorView, int animationOffset) {
        this.anchorView = anchorView;
        this.animationOffset = animationOffset;
    }

    /**
     * Scales the duration to the remaining distance so speed stays constant. With a travel of 200
     * px over 300 ms, speed is about 0.667 px/ms, and a view 50 px from its target gets 50 / 0.667
     * = 75 ms. With a zero duration and a positive travel, speed is infinite and the duration
     * becomes 0, so the view jumps.
     */
    public static ObjectAnimator animateY(View view, float endY, float travelDistane, float defaultAnimDuration) {
        float startY = view.getY();
        float distance = Math.abs(endY - startY);
        float speed = travelDistane / defaultAnimDuration;
        int currentDuration = ((int) (distance / speed));

        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(view, "y", startY, endY);
        hideAnimator.setDuration(currentDuration);
        return hideAnimator;
    }

    private void updateState(boolean firstShown, boolean secondShown, boolean duringLayout) {

        // Compares against the applied state, not the last request.
        boolean shouldAnimate = (this.firstShown != firstShown) ||
                (this.secondShown != secondShown);


        // During layout the animators are rebuilt even when the state is unchanged, because
        // positions may have been reset.
        if (isLaidOut() && (shouldAnimate || duringLayout)) {
            this.firstShown = firstShown;
            this.secondShown = secondShown;
            cancelAnimations();
            animatorSet = new AnimatorSet();
            List<Animator> animatorList = new ArrayList<Animator>();
            int duration = duringLayout ? 0 : animationOffset;
            if (usesFirstActions()) {
                for (ViewAction action : firstActions) {
                    // An action gets a show or hide animator for its group's flag. NO_OP_ANIMATOR
                    // is matched by identity and dropped.
                    Animator animator = this.firstShown ? action.createShowAnimator(duration) : action.createHideAnimator(duration);
                    if (animator != ToolBarAnimator.NO_OP_ANIMATOR) {
                        animatorList.add(animator);
                    }
                }
            }
            if (usesSecondActions()) {
                for (ViewAction action : secondActions) {
                    Animator animator = this.secondShown ? action.createShowAnimator(duration) : action.createHideAnimator(duration);
                    if (animator != ToolBarAnimator.NO_OP_ANIMATOR) {
                        animatorList.add(animator);
                    }
                }
            }
            // If the list is empty, nothing starts, but the previous set has already been
            // cancelled.
            if (animatorList.size() > 0) {
                animatorSet.playTogether(animatorList.toArray(new Animator[animatorList.size()]));
                animatorSet.start();
            }

        }
        // Recorded whether or not the views were laid out.
        lastFirstShown = firstShown;
        lastSecondShown = secondShown;
    }

    protected void cancelAnimations() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    protected abstract boolean usesSecondActions();

    protected abstract boolean usesFirstActions();

    public final void removeAction(ViewAction action) {
        firstActions.remove(action);
        secondActions.remove(action);
    }

    /**
     * Adds a listener to the root view's tree that removes itself on the first pre-draw, so it
     * fires once. Returning true lets that frame draw.
     */
    public void setupPreDrawListener() {
        final View rootView = anchorView.getRootView();
        rootView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                rootView.getViewTreeObserver()
                        .removeOnPreDrawListener(this);
                updateState(lastFirstShown, lastSecondShown, true);
                return true;
            }
        });
    }

    public final void addSecondAction(ViewAction action) {
        secondActions.add(action);
    }

    public final void addFirstAction(ViewAction action) {
        firstActions.add(action);
    }

    /**
     * A zero height means the anchor has not been measured yet.
     */
    protected boolean isLaidOut() {
        return anchorView.getHeight() != 0;
    }

    public abstract int getToolbarHeight();

    public boolean isSecondShown() {
        return secondShown;
    }
    public boolean isFirstShown() {
        return firstShown;
    }

    public void setState(boolean firstShown, boolean secondShown) {
        updateState(firstShown, secondShown, false);
    }

    /**
     * Applies the current state again, e.g. after the views were laid out anew.
     */
    public void refresh() {
        // Forces a rebuild with zero duration, even though the state is unchanged.
        updateState(firstShown, secondShown, true);
    }

    public interface ViewAction {
        @NotNull
        Animator createHideAnimator(int animDuration);

        @NotNull
        Animator createShowAnimator(int animDuration);
    }

    public interface ShowRule {
        boolean isSatisfied();
    }

    public interface InnerScrollListenerDelegate {
        boolean allRulesPass();

        void setToolbarVisible(boolean visible);

        void addRule(ShowRule rule);

        void removeRule(ShowRule rule);
    }

    /**
     * With no rules, allRulesPass returns true. One unsatisfied rule is enough to fail.
     */
    public static abstract class InnerScrollListenerDelegateImpl implements InnerScrollListenerDelegate {
        private Set<ShowRule> rules = new HashSet<ShowRule>();

        @Override
        public boolean allRulesPass() {
            for (ShowRule rule : getRules()) {
                if (!rule.isSatisfied()) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public void addRule(ShowRule rule) {
            rules.add(rule);
        }

        @Override
        public void removeRule(ShowRule rule) {
            rules.remove(rule);
        }

        protected Set<ShowRule> getRules() {
            return rules;
        }
    }

	/**
	 * Shows or hides the toolbar once scrolling in one direction has added up to more than the
	 * touch slop. With a slop of 8, deltas of 5 and 5 reach 10 and hide it. A later delta of -3
	 * resets the total to -3, and a further -6 reaches -9 and shows it.
	 */
	public static class InnerScrollListener {
		private int accumulatedScroll = 0;
		private final int touchSlop;
		private final InnerScrollListenerDelegate delegate;

		public InnerScrollListener(Context context, InnerScrollListenerDelegate delegate) {
			this.delegate = delegate;
			touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		}

		public void onScroll(int dy) {
			// While any rule fails, the toolbar is kept visible and the scroll total is left
			// untouched.
			if (!delegate.allRulesPass()) {
				delegate.setToolbarVisible(true);
				return;
			}
			if (isReversingDirection(dy)) {
				// A change of direction starts the count from this delta, discarding the earlier
				// total.
				accumulatedScroll = dy;
			} else {
				accumulatedScroll += dy;
			}
			if (accumulatedScroll > touchSlop) {
				delegate.setToolbarVisible(false);
			} else if (accumulatedScroll < -touchSlop) {
				delegate.setToolbarVisible(true);
			}
		}

		private boolean isReversingDirection(int dy) {
			return (accumulatedScroll > 0 && dy < 0) ||
					(accumulatedScroll < 0 && dy > 0);
		}
	}
}
