/*
 * Gives the OAuth access-token fragment dependency injection: on attach it wraps the host context,
 * builds a FragmentComponentManager when first needed, and injects the fragment's fields through
 * that component once. getContext and onGetLayoutInflater both hand out wrappers tied to this
 * fragment, so lookups and inflated views resolve through its component. The default ViewModel
 * factory is wrapped the same way. Both onAttach overloads call initializeComponentContext before
 * inject, so the wrapper always exists before injection runs.
 */
package ru.pelraro.auth.webview;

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

abstract class Hilt_OAuthAccessTokenFragment extends BaseWebViewFragment implements GeneratedComponentManagerHolder {
    /**
     * Built on the first attach and reused after that; null until then.
     */
    private ContextWrapper componentContext;
    /**
     * Set from FragmentGetContextFix.isFragmentGetContextFixDisabled. When true, getContext keeps
     * returning the wrapper even while super.getContext() is null.
     */
    private boolean contextFixApplied;
    /**
     * Volatile so the double-checked locking in componentManager publishes a fully built manager
     * to other threads.
     */
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    /**
     * Makes inject run once, however many times onAttach is called.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // Only the first call builds the wrapper, which is why onAttach(Activity) requires later
        // attaches to use the same activity.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // The unlocked check skips the lock once the manager exists, and the second check under
        // the lock stops two threads from each creating one.
        if (this.componentManagerInstance == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = createComponentManager();
                }
            }
        }
        return this.componentManagerInstance;
    }

    @Override
    public Context getContext() {
        // While unattached this returns null, unless the flag from initializeComponentContext is
        // true.
        if (super.getContext() == null && !this.contextFixApplied) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before the injector call, so injection is not retried if that call
            // throws.
            this.injected = true;
            ((OAuthAccessTokenFragment_GeneratedInjector) generatedComponent()).inject((OAuthAccessTokenFragment) UnsafeCasts.unsafeCast(this));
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
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater over a context that wraps this fragment, so views inflated with it
        // can reach the fragment's component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean contextMatches;
        ContextWrapper contextWrapper = this.componentContext;
        // Passes when no wrapper exists yet, or when the wrapper's activity is this same instance.
        // A different activity fails the state check below.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            contextMatches = true;
        } else {
            contextMatches = false;
        }
        Preconditions.checkState(contextMatches, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * Overridable factory, called at most once, from componentManager under its lock.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, so ViewModels requested from this fragment are created
        // through the component's factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
