/*
 * Hilt's generated component performs dependency injection for BaseRegistrationConfirmActivity.
 * The constructor registers a listener so that inject() runs once the activity's context is
 * available. inject() then takes the component from a lazily created ActivityComponentManager and
 * injects this activity. That same manager also backs generatedComponent() and the default
 * ViewModel factory.
 */
package ru.pelraro.registration.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.pelraro.auth.BaseAuthActivity;

abstract class Hilt_BaseRegistrationConfirmActivity<T extends AuthDelegate> extends BaseAuthActivity<T> implements GeneratedComponentManagerHolder {

    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * This flag keeps injection to the first inject() call, even if several context-available
     * listeners fire.
     */
    private boolean injected = false;

    Hilt_BaseRegistrationConfirmActivity() {
        super();
        _initHiltInternal();
    }

    public GeneratedComponentManager componentManager() {
        return componentManager_2();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((BaseRegistrationConfirmActivity_GeneratedInjector) generatedComponent())
                        .injectBaseRegistrationConfirmActivity((BaseRegistrationConfirmActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * The volatile read skips the lock once the manager exists. The second null check inside the
     * lock stops two racing threads from each creating a manager.
     */
    public final ActivityComponentManager componentManager_2() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager_2().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so that ViewModels can be created from Hilt's activity
        // component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
