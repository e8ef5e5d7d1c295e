/*
 * Adds dependency injection to InitialPrivacyAgreementDialog, a plain DialogFragment. A lazily
 * created FragmentComponentManager supplies the component that inject asks for. Attaching wraps
 * the fragment context first and then injects once, guarded by a flag. getContext, the layout
 * inflater and the default view-model factory all go through the component wrapper, so code in the
 * subclass sees the wrapped context instead of the bare one.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_InitialPrivacyAgreementDialog extends DialogFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * volatile pairs with the double-checked lock below, so a thread that skips the lock still
     * sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentLock = new Object();
    private boolean contextFixEnabled;
    private boolean injected = false;

    /**
     * The null check keeps the first wrapper; contextFixEnabled is read from the same super
     * context at that moment and is not updated later.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * The first check avoids locking on every call; the second, inside componentLock, keeps
     * concurrent first calls from creating two managers.
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = createComponentManager();
                }
            }
        }
        return this.componentManagerInstance;
    }

    /**
     * Called only from componentManager under the lock, so overriding it changes the single
     * manager this instance ever uses.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Wraps the superclass factory so view models requested from this dialog are created through
     * Hilt's fragment factory, with the original factory passed along.
     */
    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * While detached this returns null unless contextFixEnabled is set; in every other case it
     * returns the wrapper.
     */
    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        if (super.getContext() == null && !this.contextFixEnabled) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    /**
     * Injection needs generatedComponent, which creates the manager on first use; the flag ensures
     * the injector runs once even though both onAttach overloads call this.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((InitialPrivacyAgreementDialog_GeneratedInjector) generatedComponent()).injectInitialPrivacyAgreementDialog((InitialPrivacyAgreementDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Builds the wrapper before calling inject, in both overloads.
     */
    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /**
     * The inflater is re-cloned into a component wrapper each time the fragment asks for one.
     */
    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override // androidx.fragment.app.Fragment
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A stored wrapper pointing to another activity means the fragment was re-attached
        // elsewhere, and this check throws IllegalStateException.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
