/*
 * Base for the close-banner dialog that connects it to Hilt's fragment component and fills its
 * injected fields. The first onAttach wraps the host context in a component-aware ContextWrapper
 * and calls inject(), which has the component inject this dialog once. getContext and the layout
 * inflater hand out that wrapped context, so views inflated by the dialog can resolve dependencies
 * as well. The component manager is created lazily, only once, and shared by all threads.
 */
package ru.pelraro.ads.ui.folder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ru.pelraro.ui.alert.BasePopupDialog;

public abstract class Hilt_OnCloseBannerDialog extends BasePopupDialog implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * volatile lets the double-checked creation in componentManager hand a fully built manager to
     * other threads.
     */
    private volatile FragmentComponentManager componentManagerCache;
    /**
     * Holds the result of isFragmentGetContextFixDisabled. When it is false, getContext returns
     * null once there is no host context; when it is true, getContext keeps returning the wrapper.
     */
    private boolean fragmentContextFixed;
    private boolean injected = false;
    private final Object componentLock = new Object();

    public Hilt_OnCloseBannerDialog() {
    }

    private void initializeComponentContext() {
        // The wrapper is built only once, and later attaches keep the first one.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.fragmentContextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManagerCache == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = createComponentManager();
                }
            }
        }
        return this.componentManagerCache;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no host context and the flag false, null is returned instead of building a wrapper
        // around a null base.
        if (super.getContext() == null && !this.fragmentContextFixed) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    protected void inject() {
        // The flag makes injection run only once, even though both onAttach overloads call this.
        if (!this.injected) {
            this.injected = true;
            ((OnCloseBannerDialog_GeneratedInjector) generatedComponent()).injectDialog((OnCloseBannerDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context tied to this dialog's component instead of the plain host
        // context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A second attach must come from the same activity as the first, because the stored
        // wrapper still points at the first activity; otherwise the check fails.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels requested without an explicit factory are built by Hilt's fragment factory,
        // which wraps the default one.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
