/*
 * Adds Hilt field injection to an activity base for MiniAppsCatalogActivity. The constructor
 * registers a context-available listener that calls inject(). inject() fetches the activity
 * component through a lazily created ActivityComponentManager and hands this object to the catalog
 * injector. The same manager also backs generatedComponent(), and the default view-model factory
 * is wrapped so Hilt can supply view models.
 */
package ru.pelraro.miniapp.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MiniAppsCatalogActivity extends AbstractVkMiniAppsActivity implements
        GeneratedComponentManagerHolder {
    /**
     * Built at most once by componentManager(). It is volatile so a thread that sees it non-null
     * also sees a fully constructed manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject() so members are set only on the first call, even if a context becomes
     * available again.
     */
    private boolean injected = false;

    Hilt_MiniAppsCatalogActivity() {
        super();
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available.
        _initHiltInternal();
    }

    /**
     * The ActivityComponentManager managed by this.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the ActivityComponentManager instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((MiniAppsCatalogActivity_GeneratedInjector) generatedComponent()).inject(
                    (MiniAppsCatalogActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }
}
