/*
 * Base for RenameFolderProgress that wires the dialog fragment into Hilt. On attach it wraps the
 * host context in a component context and injects the fragment through
 * RenameFolderProgress_GeneratedInjector. getContext() and onGetLayoutInflater() both hand out
 * wrappers from FragmentComponentManager, so callers and inflated views see the fragment's
 * component context instead of the raw one. componentContext is created once and then reused. The
 * injected flag makes injection run at most once, even though both onAttach overloads call
 * inject().
 */
package ru.pelraro.ui.dialogs.renamefolder.presentation;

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

import ru.pelraro.ui.dialogs.BaseCommandCompleteDialog;

public abstract class Hilt_RenameFolderProgress extends BaseCommandCompleteDialog {
  private ContextWrapper componentContext;

  private boolean fragmentGetContextFixed;

  private boolean injected;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Stores the result of isFragmentGetContextFixDisabled. getContext() returns null for a
      // fragment without an underlying context only while this flag is false.
      fragmentGetContextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((RenameFolderProgress_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
          .generatedComponent()).injectRenameFolderProgress((RenameFolderProgress) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !fragmentGetContextFixed) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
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
    LayoutInflater localInflater =  super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a component wrapper, so views inflated for this dialog get the
    // same component context that getContext() returns.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects an attach to a different activity. Once componentContext exists, its activity must
    // be the one passed in, because the wrapper and the injected fields belong to the first
    // attach.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
