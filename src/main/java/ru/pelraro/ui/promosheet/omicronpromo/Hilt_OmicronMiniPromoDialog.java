/*
 * Adds dependency injection and a component-aware context to the mini promo dialog. On attach the
 * base context is wrapped once and inject() passes this fragment to the component through
 * OmicronMiniPromoDialog_GeneratedInjector. Both getContext() and the layout inflater hand out
 * wrapped contexts, so code and views inside the dialog reach this fragment's component.
 */
package ru.pelraro.ui.promosheet.omicronpromo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OmicronMiniPromoDialog extends OmicronPromoDialog {

    /**
     * Built on the first call to initializeComponentContext() and then kept; a later attach reuses
     * it rather than wrapping again.
     */
    private ContextWrapper componentContext;

    /**
     * Holds the result of isFragmentGetContextFixDisabled; while it is true, getContext() keeps
     * returning the wrapper after the base context has gone null.
     */
    private boolean contextFixApplied;

    /**
     * Keeps injection to one run even though both onAttach overloads, and any superclass onAttach
     * that dispatches here, call inject().
     */
    private boolean injected = false;

    /**
     * Wraps the base context for this fragment's component on first use.
     */
    private void initializeComponentContext() {
        // Only the first call wraps, so the wrapper always refers to the context of the first
        // attach.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach, contextFixApplied is still false, so this returns null, as an
        // unattached fragment would.
        if (super.getContext() == null && !contextFixApplied) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    protected void inject() {
        if (!injected) {
            // Set before the injector call, so a re-entrant call during injection does nothing.
            injected = true;
            ((OmicronMiniPromoDialog_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
                  .generatedComponent()).injectMiniPromoDialog(UnsafeCasts.unsafeCast(this));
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
        // Each call wraps the inflater in a new context tied to this fragment, so views inflated
        // from it resolve this fragment's component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // For a fragment reattached to a different activity, the cached wrapper would still point
        // at the old one; checkState throws instead.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        initializeComponentContext();
        inject();
    }
}
