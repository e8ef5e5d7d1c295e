/*
 * Schedules snackbars on top of BaseSnackBarUpdater so that at most one is shown at a time. Timed
 * (transient) params live in currentTransient and the FIFO queue, while an indefinite (permanent)
 * one lives in pendingParams. paused marks a permanent that a transient pushed off screen and that
 * must come back. display sends each request through chooseStrategy when something is already
 * shown, and notifyDismissed then shows the next queued transient or, failing that, the pending
 * permanent. replace and dismiss find their target by identity in those slots and fall back to the
 * queue.
 */
package ru.pelraro.snackbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.LinkedList;

import org.jetbrains.annotations.NotNull;

public class SnackbarUpdaterImpl extends BaseSnackBarUpdater implements SnackbarUpdater {

    /**
     * Waiting transients in arrival order; enqueue keeps it free of entries that are equal by
     * equals.
     */
    private LinkedList<SnackbarParams> queue = new LinkedList<>();
    private SnackbarParams pendingParams;
    private SnackbarParams currentTransient;
    private boolean paused;

    public SnackbarUpdaterImpl(
            ViewGroup rootView,
            LayoutInflater inflater,
            Context context,
            CoordinatorLayout.Behavior<View> behavior
    ) {
        super(rootView, inflater, context, behavior);
    }

    public SnackbarUpdaterImpl(
            ViewGroup rootView,
            LayoutInflater inflater,
            Context context,
            @IdRes int anchorId,
            CoordinatorLayout.Behavior<View> behavior
    ) {
        super(rootView, inflater, context, anchorId, behavior);
    }

    public SnackbarUpdaterImpl(
            ViewGroup rootView,
            LayoutInflater inflater,
            Context context,
            boolean wrapped,
            CoordinatorLayout.Behavior<View> behavior
    ) {
        super(rootView, inflater, context, wrapped, behavior);
    }

    @Override
    public boolean showParams(@NotNull SnackbarParams parameters) {
        display(parameters);
        return true;
    }

    private boolean hasPendingOnly() {
        return currentTransient == null && pendingParams != null;
    }

    private boolean isTransientShowing() {
        return currentTransient != null;
    }

    /**
     * Setting paused before the inherited dismissTimeout makes notifyDismissed keep pendingParams,
     * so the permanent reappears once the queue drains.
     */
    private void pausePermanent() {
        paused = true;
        dismissTimeout();
    }

    private void enqueue(SnackbarParams parameters) {
        // Skips params equal to one already queued or to the transient on screen, so repeated
        // calls with the same settings show it only once.
        if (!queue.contains(parameters) && (currentTransient == null || !currentTransient.equals(parameters))) {
            queue.add(parameters);
        }
    }

    private void storeParams(SnackbarParams parameters) {
        // Fills only one slot and leaves the other as it was; this is how a permanent stays
        // pending while a transient is shown.
        if (parameters.hasDuration()) {
            this.currentTransient = parameters;
        } else {
            this.pendingParams = parameters;
        }
    }

    private void showNow(SnackbarParams parameters) {
        storeParams(parameters);
        super.display(parameters);
    }

    @Override
    public void display(SnackbarParams parameters) {
        // isShown is inherited. With nothing on screen, any params are shown at once, whatever
        // their duration.
        if (isShown()) {
            chooseStrategy(parameters).handle(this, parameters);
        } else {
            showNow(parameters);
        }
    }

    private Strategy chooseStrategy(SnackbarParams newParams) {
        boolean hasDuration = newParams.hasDuration();
        boolean hasTransientShowing = isTransientShowing();
        // The outcomes are: a transient over a transient, or any request while a dismissal runs
        // with an empty queue, is queued; a transient over a permanent is queued and the permanent
        // is paused; a permanent over a transient becomes pending; a permanent over a permanent is
        // dropped. && binds tighter than ||, so the dismissing check stands on its own.
        if (hasDuration && hasTransientShowing || dismissing && queue.isEmpty()) {
            return Strategy.ADD_TO_QUEUE;
        } else if (hasDuration) {
            return Strategy.PAUSE_PERMANENT_START_TRANSIENT;
        } else if (hasTransientShowing) {
            return Strategy.WAIT_END_OF_TRANSIENTS;
        } else {
            return Strategy.REJECT_STRATEGY;
        }
    }

    @Override
    public void replace(@NonNull SnackbarParams oldParams, @NonNull SnackbarParams newParams) {
        // This test uses identity, not equals, so the caller must pass the exact object it showed.
        if (currentTransient == oldParams) {
            // The transient on screen is swapped directly: its pending dismissal is cancelled and
            // the slot is cleared before showNow stores newParams.
            cancelDismiss();
            currentTransient = null;
            showNow(newParams);
        } else if (pendingParams == oldParams) {
            if (paused || isTransientShowing()) {
                // The permanent one is off screen behind transients: a permanent replacement takes
                // its slot, a transient one waits in the queue and the paused permanent is gone.
                if (newParams.hasDuration()) {
                    pendingParams = null;
                    paused = false;
                    enqueue(newParams);
                } else {
                    pendingParams = newParams;
                }
            } else {
                // The permanent is on screen, so the replacement is shown over it in place.
                pendingParams = null;
                showNow(newParams);
            }
        } else {
            // Not found in either slot: an equal entry is removed from the queue, then newParams
            // is handled as a fresh request.
            queue.remove(oldParams);
            display(newParams);
        }
    }

    @Override
    public void dismiss(@NonNull SnackbarParams oldParams) {
        if (oldParams == currentTransient) {
            dismissTimeout();
        } else if (oldParams == pendingParams) {
            // With no transient in front, the pending permanent is the one on screen and must be
            // dismissed. Otherwise it is only waiting, and it is dropped without a dismissal.
            if (hasPendingOnly()) {
                dismissTimeout();
            } else {
                pendingParams = null;
                paused = false;
            }
        } else {
            queue.remove(oldParams);
        }
    }

    @Override
    protected void notifyDismissed() {
        super.notifyDismissed();
        // Works out which snackbar just left. A transient clears its slot. A permanent clears
        // pendingParams unless paused is set, which means it was pushed aside and must stay.
        if (currentTransient != null) {
            currentTransient = null;
        } else if (!paused) {
            pendingParams = null; //permanent snackbar was dismissed
        } //else do not change pendingParams
        // Queued transients go first, and the permanent returns only once the queue is empty. For
        // example, two transients queued over a paused permanent are shown in order, then the
        // permanent.
        SnackbarParams params = queue.poll();
        if (params != null) {
            showNow(params);
        } else if (pendingParams != null) {
            paused = false;
            showNow(pendingParams);
        }
    }

    /**
     * Each constant applies one outcome of chooseStrategy to the updater's state.
     */
    private enum Strategy {
        ADD_TO_QUEUE {
            @Override
            public void handle(SnackbarUpdaterImpl updater, SnackbarParams parameters) {
                updater.enqueue(parameters);
            }
        },
        PAUSE_PERMANENT_START_TRANSIENT {
            @Override
            public void handle(SnackbarUpdaterImpl updater, SnackbarParams parameters) {
                updater.enqueue(parameters);
                updater.pausePermanent();
            }
        },
        WAIT_END_OF_TRANSIENTS {
            @Override
            public void handle(SnackbarUpdaterImpl updater, SnackbarParams parameters) {
                // Only the first permanent that arrives behind a transient is kept; later ones are
                // dropped.
                if (updater.pendingParams == null) {
                    updater.pendingParams = parameters;
                }
            }
        },
        REJECT_STRATEGY {
            @Override
            public void handle(SnackbarUpdaterImpl updater, SnackbarParams parameters) {
                //no-op
            }
        };

        public abstract void handle(SnackbarUpdaterImpl updater, SnackbarParams parameters);
    }

}
