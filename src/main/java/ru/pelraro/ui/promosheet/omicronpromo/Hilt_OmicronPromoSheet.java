/*
 * Adds dependency injection, a component-aware context and Hilt view-model factories to the
 * bottom-drawer promo sheet. Unlike the dialogs, this class holds its own
 * FragmentComponentManager, built lazily under a lock, and exposes the component through
 * generatedComponent(). On attach the context is wrapped once and inject() casts that component to
 * OmicronPromoSheet_GeneratedInjector to fill the fields. getContext(), the layout inflater and
 * getDefaultViewModelProviderFactory all route through this fragment's component.
 */
package ru.pelraro.ui.promosheet.omicronpromo;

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

import ru.pelraro.ui.bottomsheet.BottomDrawerFragment;

public abstract class Hilt_OmicronPromoSheet extends BottomDrawerFragment implements GeneratedComponentManagerHolder {

    /**
     * Wrapped once on the first attach and reused after that; the check in onAttach(Activity)
     * guards against reuse across different activities.
     */
    private ContextWrapper componentContext;

    /**
     * Copied from isFragmentGetContextFixDisabled; when true, getContext() still returns the
     * wrapper after the base context becomes null.
     */
    private boolean contextFixApplied;

    /**
     * Volatile so a thread that sees a non-null value also sees a fully built manager, which the
     * unlocked first check in componentManager() relies on.
     */
    private volatile FragmentComponentManager cachedComponentManager;

    /**
     * Private lock so that no outside code synchronizing on the fragment can block creation of the
     * manager.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Ensures the two onAttach overloads inject only once between them.
     */
    private boolean injected = false;

    /**
     * Wraps the base context for this fragment's component on first use.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the component manager for this, creating it once.
     */
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the fast path skips the lock once the manager exists, and the
        // second check stops two racing threads from each building one.
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    /**
     * Creates a new component manager that is cached in {@link #componentManager()}. Override
     * this to return a custom component manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // The component comes from the cached manager, so repeated calls reach the same manager.
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null before the first attach, because contextFixApplied is still false then.
        if (super.getContext() == null && !contextFixApplied) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    /**
     * Injects this fragment's members once.
     */
    protected void inject() {
        if (!injected) {
            // Set before injection starts, so any nested call to inject() returns at once.
            injected = true;
            ((OmicronPromoSheet_GeneratedInjector) generatedComponent()).injectPromoSheet(UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a new wrapper on each call, so inflated views resolve this
        // fragment's component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // A cached wrapper from a different activity means the fragment was retained across a
        // reattach; checkState throws rather than keep that wrapper.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the factory that super would return, so view models this fragment asks for go
        // through the Hilt fragment factory.
        return DefaultViewModelFactories
            .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
