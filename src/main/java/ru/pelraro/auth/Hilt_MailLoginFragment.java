/*
 * Adds Hilt injection to a fragment. On attach it wraps the host context so lookups go through
 * this fragment's component, then runs member injection once through
 * MailLoginFragment_GeneratedInjector. The component manager is created lazily and shared by
 * generatedComponent() and inject(). getContext() hands out the cached wrapper, and the layout
 * inflater is cloned into a component-aware context. The default ViewModel factory is routed
 * through Hilt so injected ViewModels can be built.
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
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_MailLoginFragment extends Fragment implements GeneratedComponentManagerHolder {

    /**
     * Built once from the first host context and never cleared, so after detach it still refers to
     * the old host.
     */
    @Nullable
    private ContextWrapper componentContext;

    /**
     * True when the get-context fix is disabled; getContext then keeps returning the stale wrapper
     * after detach instead of null.
     */
    private boolean contextFixed;

    /**
     * Volatile so the unlocked first check in componentManager sees a fully built instance.
     */
    @Nullable
    private volatile FragmentComponentManager componentManagerCache;

    private final Object componentLock = new Object();

    /**
     * Both onAttach overloads call inject, so this flag keeps injection to a single run.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: the lock is taken only while the cache is still null, so later calls
     * skip it.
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
        // Detached (super returns null) with the fix enabled gives null; with the fix disabled it
        // falls through to the cached wrapper.
        if (super.getContext() == null && !contextFixed) {
            return null;
        }
        initializeComponentContext(); // Initialize component context lazily.
        return componentContext;
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((MailLoginFragment_GeneratedInjector) generatedComponent())
                    .injectMailLoginFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Context context) {
        // The superclass attaches first so super.getContext() is non-null when the wrapper is
        // built.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context that can reach this fragment's component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // A wrapper left from an earlier attach must belong to the same activity, so re-attaching
        // a kept fragment to a new activity fails here.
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
