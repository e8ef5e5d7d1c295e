/*
 * Gives LeelooUniversalLoginScreenFragment its Hilt wiring on top of UniversalLoginScreenFragment.
 * On attach, it wraps the host context in a component context and then runs field injection once
 * through the fragment's component. getContext and onGetLayoutInflater both hand out wrapped
 * contexts, so lookups made through them reach this fragment's component. Both onAttach overloads
 * build the wrapper before injecting.
 */
package ru.pelraro.ui.auth.universal;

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

public abstract class Hilt_LeelooUniversalLoginScreenFragment extends UniversalLoginScreenFragment {
  /**
   * Built once on first attach and never replaced, so it stays tied to the first host activity.
   */
  private ContextWrapper componentContext;

  private boolean contextFixApplied;

  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Records what the flag reports for this context. When it is true, getContext keeps
      // returning the wrapper even after super.getContext() turns null, such as after detach.
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no host context and the flag false, this returns null rather than a wrapper around a
    // null base.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    // The injected flag makes a second call, for example from the other onAttach overload, do
    // nothing, so the fields are assigned only once.
    if (!injected) {
      injected = true;
      ((LeelooUniversalLoginScreenFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(
          this)).generatedComponent()).injectLeelooUniversalLoginScreenFragment((LeelooUniversalLoginScreenFragment) UnsafeCasts.unsafeCast(
          this
      ));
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
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a wrapper of itself, so views inflated for this fragment get a
    // context bound to its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Fails on a re-attach to a different activity than the one the existing wrapper came from.
    // The wrapper is never rebuilt, so a retained fragment would otherwise keep a stale context.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
