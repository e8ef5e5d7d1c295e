/*
 * Adds dependency injection and a component-aware context to the promo dialog. On the first attach
 * it wraps the base context, then inject() reaches the component by casting this to
 * GeneratedComponentManagerHolder and calls injectPromoDialog. getContext() and the layout
 * inflater return wrappers tied to this fragment. The injected flag limits injection to one run,
 * however many onAttach paths call it.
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

import ru.pelraro.ui.fragments.mailbox.BasePromoteDialog;

public abstract class Hilt_OmicronPromoDialog extends BasePromoteDialog {

    /**
     * Assigned once by initializeComponentContext() and never cleared, so every later getContext()
     * call returns this same wrapper.
     */
    private ContextWrapper componentContext;

    /**
     * True when isFragmentGetContextFixDisabled reports so for the first attached context; it lets
     * getContext() return the old wrapper after detach.
     */
    private boolean contextFixApplied;
    private boolean injected = false;

    /**
     * Wraps the base context for this fragment's component on first use.
     */
    private void initializeComponentContext() {
        // A second attach finds the wrapper already set and skips this, which is why
        // onAttach(Activity) checks that the activity matches first.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null only while the base context is null and the flag is false, for example
        // before any attach.
        if (super.getContext() == null && !contextFixApplied) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    protected void inject() {

        // Both onAttach overloads call inject(), so without this check the fields would be
        // assigned twice.
        if (!injected) {
            injected = true;
            ((OmicronPromoDialog_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
                  .generatedComponent()).injectPromoDialog(UnsafeCasts.unsafeCast(this));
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
        // Views inflated through the cloned inflater see a context wrapped around this fragment,
        // not just the host activity.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // If a wrapper exists, the activity it resolves to must be the one now attaching;
        // otherwise an IllegalStateException with the message below stops injection.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        initializeComponentContext();
        inject();
    }
}
