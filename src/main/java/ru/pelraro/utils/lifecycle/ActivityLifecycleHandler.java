/*
 * Defines the contract for an activity tracker that receives the platform's activity lifecycle
 * callbacks and answers queries about which activity is resumed, which is on top and whether the
 * app is in background. Callers can also register listeners for activity-created, activity-started
 * and foreground/background events.
 */
package ru.pelraro.utils.lifecycle;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public interface ActivityLifecycleHandler extends Application.ActivityLifecycleCallbacks {

    interface ActivityAction<T> {
        /**
         * The reference may be null when no activity is currently on top, and the activity it
         * holds may already have been collected.
         */
        T perform(@Nullable WeakReference<Activity> topActivityRef);
    }

    boolean isResumed(Activity activity);
    void removeActivityStartedListener(StackedActivityLifecycleHandler.ActivityStartedListener listener);
    <T> T performAction(ActivityAction<T> action);
    void addActivityStartedListener(StackedActivityLifecycleHandler.ActivityStartedListener listener);
    /**
     * Returns true if activity is top and resumed.
     * @param activity - activity to check
     * @return - return true if is top
     */
    boolean isTopActivity(Activity activity);
    boolean isInBackground();
    void addActivityCreatedListener(StackedActivityLifecycleHandler.ActivityCreatedListener listener);

    void addAppVisibilityListener(StackedActivityLifecycleHandler.AppVisibilityListener listener);
    void removeAppVisibilityListener(StackedActivityLifecycleHandler.AppVisibilityListener listener);
    void removeActivityCreatedListener(StackedActivityLifecycleHandler.ActivityCreatedListener listener);
}
