/*
 * Sets up Hilt injection for NotificationPermissionActivity directly on top of AppCompatActivity.
 * A lazily created ActivityComponentManager supplies the component. inject runs once per instance
 * from a listener that fires when the activity's context is available. The default view-model
 * factory is wrapped so Hilt can supply view models.
 */
package ru.pelraro.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NotificationPermissionActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    /**
     * volatile, so a manager assigned under the lock is seen fully built by the unlocked check in
     * componentManager.
     */
    private volatile ActivityComponentManager activityComponentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    Hilt_NotificationPermissionActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * The lock is taken only while no manager exists yet; the second null check inside it keeps a
     * concurrent caller from creating a second manager.
     */
    public final ActivityComponentManager componentManager() {
        if (activityComponentManager == null) {
            synchronized (componentLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = createComponentManager();
                }
            }
        }
        return activityComponentManager;
    }

    /**
     * Can be overridden to supply another manager; componentManager calls it at most once per
     * instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        // Once injected is set, later calls, including a repeat from the context listener, do
        // nothing.
        if (!injected) {
            injected = true;
            ((NotificationPermissionActivity_GeneratedInjector) generatedComponent()).injectActivity((NotificationPermissionActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory, built around AppCompatActivity's own default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
