package ru.pelraro.ui.fragments.utils;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Runs an action once the activity is resumed: at once when it already is, otherwise on its next
 * resume. Nothing runs for a missing or destroyed activity.
 */
public final class ActivityResumedUtil {

    @Nullable
    private final Activity activity;
    @Nullable
    private Runnable action;

    private ActivityResumedUtil(@Nullable Activity activity) {
        this.activity = activity;
    }

    public static ActivityResumedUtil forActivity(@Nullable Activity activity) {
        return new ActivityResumedUtil(activity);
    }

    public ActivityResumedUtil withAction(Runnable action) {
        this.action = action;
        return this;
    }

    public ActivityResumedUtil onResumed(Runnable action) {
        return withAction(action);
    }

    public ActivityResumedUtil whenResumed(Runnable action) {
        return withAction(action);
    }

    public void execute() {
        final Runnable action = this.action;
        if (action == null || activity == null) {
            return;
        }
        if (!(activity instanceof LifecycleOwner)) {
            action.run();
            return;
        }
        final Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            action.run();
        } else if (lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
            lifecycle.addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onResume(@NonNull LifecycleOwner owner) {
                    lifecycle.removeObserver(this);
                    action.run();
                }
            });
        }
    }
}
