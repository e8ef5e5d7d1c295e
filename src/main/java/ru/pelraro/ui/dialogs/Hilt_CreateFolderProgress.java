/*
 * Gives CreateFolderProgress a wrapped context and one-time injection on top of
 * BaseCommandCompleteDialog. It keeps no component manager of its own. inject casts the instance
 * to GeneratedComponentManagerHolder and takes the component from there, so the runtime object
 * must implement that interface or the cast throws. onAttach builds the wrapped context before
 * injecting, and the layout inflater is cloned into a wrapper as well.
 */
package ru.pelraro.ui.dialogs;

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

public abstract class Hilt_CreateFolderProgress extends BaseCommandCompleteDialog {
    private ContextWrapper componentContext;
    private boolean contextFixEnabled;
    private boolean injected = false;

    /**
     * Runs at most once per instance; the first attach decides both the wrapper and
     * contextFixEnabled.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * null before attach unless contextFixEnabled is set; otherwise the wrapper is returned and
     * created if needed.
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
     * Overrides the base class hook; the injected flag turns a second call from the other onAttach
     * overload into a no-op.
     */
    @Override // ru.pelraro.ui.dialogs.BaseCommandCompleteDialog
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((CreateFolderProgress_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCreateFolderProgress((CreateFolderProgress) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /**
     * Views inflated for this dialog get a component-aware context through the cloned inflater.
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
        // Once a wrapper exists, re-attaching to a different activity throws
        // IllegalStateException.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
