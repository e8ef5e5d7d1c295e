/*
 * Wraps a StackedActivityLifecycleHandler and forwards each call to it, holding this object's
 * monitor for the lifecycle callbacks, the app-visibility listener methods and the three state
 * queries, so these run one at a time across threads. Started and created listener registration
 * and performAction are forwarded without the lock; the wrapped handler keeps those listeners in
 * copy-on-write lists. Listeners notified from inside a lifecycle callback run while the lock is
 * held.
 */
package ru.pelraro.utils.lifecycle;

import android.app.Activity;
import android.os.Bundle;

public class SynchronizedStackedActivityLifecycleHandler implements ActivityLifecycleHandler {

    /**
     * Created and held privately here, so every access to the wrapped handler goes through this
     * wrapper's methods.
     */
    private final StackedActivityLifecycleHandler handler = new StackedActivityLifecycleHandler();

    @Override
    public synchronized void addAppVisibilityListener(StackedActivityLifecycleHandler.AppVisibilityListener listener) {
        handler.addAppVisibilityListener(listener);
    }

    @Override
    public synchronized void removeAppVisibilityListener(StackedActivityLifecycleHandler.AppVisibilityListener listener) {
        handler.removeAppVisibilityListener(listener);
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        handler.onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        handler.onActivityDestroyed(activity);
    }

    @Override
    public synchronized void onActivityPaused(Activity activity) {
        handler.onActivityPaused(activity);
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        handler.onActivityResumed(activity);
    }

    @Override
    public synchronized void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        handler.onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        handler.onActivityStarted(activity);
    }

    @Override
    public synchronized void onActivityStopped(Activity activity) {
        handler.onActivityStopped(activity);
    }

    @Override
    public synchronized boolean isResumed(Activity activity) {
        return handler.isResumed(activity);
    }

    @Override
    public void removeActivityStartedListener(StackedActivityLifecycleHandler.ActivityStartedListener listener) {
        handler.removeActivityStartedListener(listener);
    }

    @Override
    public <T> T performAction(ActivityAction<T> action) {
        return handler.performAction(action);
    }

    @Override
    public void addActivityStartedListener(StackedActivityLifecycleHandler.ActivityStartedListener listener) {
        handler.addActivityStartedListener(listener);
    }

    @Override
    public synchronized boolean isTopActivity(Activity activity) {
        return handler.isTopActivity(activity);
    }

    @Override
    public synchronized boolean isInBackground() {
        return handler.isInBackground();
    }

    @Override
    public void addActivityCreatedListener(StackedActivityLifecycleHandler.ActivityCreatedListener listener) {
        handler.addActivityCreatedListener(listener);
    }

    @Override
    public void removeActivityCreatedListener(StackedActivityLifecycleHandler.ActivityCreatedListener listener) {
        handler.removeActivityCreatedListener(listener);
    }
}
