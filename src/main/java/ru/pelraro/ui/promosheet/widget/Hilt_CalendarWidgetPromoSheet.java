/*
 * Adds dependency injection, a component-aware context and Hilt view-model factories to the
 * calendar widget promo sheet. It owns a FragmentComponentManager, created lazily under a private
 * lock, and exposes the component through generatedComponent(). On the first attach the base
 * context is wrapped and inject() casts the component to
 * CalendarWidgetPromoSheet_GeneratedInjector to fill the sheet's fields. getContext(), inflated
 * views and default view models all resolve through this fragment's component.
 */
package ru.pelraro.ui.promosheet.widget;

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

import ru.pelraro.ui.promosheet.BottomDrawerPromoSheet;

public abstract class Hilt_CalendarWidgetPromoSheet extends BottomDrawerPromoSheet implements GeneratedComponentManagerHolder {

    /**
     * Set once, by the first initializeComponentContext() call after attach, and never replaced.
     */
    private ContextWrapper componentContext;

    /**
     * Records isFragmentGetContextFixDisabled for the first attached context; while true,
     * getContext() returns the wrapper even when the base context is null.
     */
    private boolean contextFixApplied;

    /**
     * Volatile so the unlocked read in componentManager() never sees a manager that is only partly
     * built.
     */
    private volatile FragmentComponentManager cachedComponentManager;

    /**
     * A private object, so outside code cannot hold this lock.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Shared by both onAttach overloads so that the fields are injected once.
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
        // First check without locking; once the manager exists, later calls skip the synchronized
        // block.
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again under the lock, so two threads racing past the first check still
                // create only one manager.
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
        // Called at most once per instance, from inside the lock in componentManager().
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // Every call goes through the one cached manager.
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the first attach the flag is false and the base context is null, so callers get
        // null.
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
            // Marked before injection runs, so a re-entrant inject() does nothing.
            injected = true;
            ((CalendarWidgetPromoSheet_GeneratedInjector) generatedComponent())
                  .injectCalendarWidgetPromoSheet(UnsafeCasts.unsafeCast(this));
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
        // Clones the inflater around a new fragment wrapper each time, so views inflated from it
        // resolve this fragment's component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // When a wrapper already exists, its activity must be the one attaching now; otherwise
        // checkState throws with the message below and injection does not run.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes super's factory in as the default, which the Hilt fragment factory wraps for this
        // fragment.
        return DefaultViewModelFactories
            .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
