/*
 * Adds Hilt injection on top of BaseAuthFragment. On attach it builds a context wrapper tied to
 * this fragment's component, then injects members once through
 * ServiceChooserFragment_GeneratedInjector.injectFragment. A lazily created component manager
 * backs both inject() and generatedComponent(). getContext() returns the cached wrapper, inflaters
 * are cloned into a component-aware context, and ViewModel creation goes through Hilt's fragment
 * factory.
 */
package ru.pelraro.auth;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_ServiceChooserFragment extends BaseAuthFragment implements GeneratedComponentManagerHolder {

    /**
     * Set at the first attach and kept after detach, so it can outlive its host.
     */
    @Nullable
    private ContextWrapper componentContext;

    /**
     * Records whether the get-context fix is disabled; when true, getContext returns the old
     * wrapper even after detach.
     */
    private boolean contextFixed;

    @Nullable
    private volatile FragmentComponentManager componentManagerCache;

    private final Object componentLock = new Object();

    /**
     * Guards against double injection, since each onAttach overload calls inject.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The cache is checked again under the lock so two racing threads create only one manager.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    @Nullable
    public Context getContext() {
        // With no host and the fix enabled the result is null; otherwise the wrapper is built on
        // demand and returned.
        if (super.getContext() == null && !contextFixed) {
            return null;
        }
        initializeComponentContext(); // Initialize component context lazily.
        return componentContext;
    }

    protected void inject() {
        if (!injected) {
            // Set before the injector call so a repeated attach does not inject again.
            injected = true;
            ((ServiceChooserFragment_GeneratedInjector) generatedComponent())
                    .injectFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Context context) {
        // The superclass attach must run first so super.getContext() is available to the wrapper.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // An existing wrapper must point to the activity now attaching; a different activity trips
        // the state check.
        ContextWrapper wrappedContext = componentContext;
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    @NonNull
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
