/*
 * Adds LoginScreenFragment's own injection step on top of BaseLoginScreenFragment. It keeps its
 * own context wrapper, inject flag and context-fix flag instead of sharing any superclass state.
 * Each onAttach overload calls super first, then builds its wrapper once and injects once, using
 * the component that an ancestor exposes.
 */
package ru.pelraro.auth;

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

abstract class Hilt_LoginScreenFragment extends BaseLoginScreenFragment {
  private ContextWrapper contextWrapper2;

  private boolean injected2 = false;

  @Override
  @CallSuper
  public void onAttach(Context onAttach) {
    super.onAttach(onAttach);
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Make sure that the injected Fragment is retaining only root Activity.
    ContextWrapper wrappedActivity = contextWrapper2;
    // A second attach to a different activity makes checkState throw IllegalStateException;
    // attaching again to the same activity is allowed.
    Preconditions.checkState(wrappedActivity == null
        || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // If the flag is false, a detached fragment yields null. If it is true, the wrapper cached on
    // first use is returned.
    if (super.getContext() == null && !contextFixApplied2) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper2;
  }

  private boolean contextFixApplied2;

  private void initializeComponentContext() {
    if (contextWrapper2 == null) {
      contextWrapper2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
	    // Captured only when the wrapper is first created, so this instance keeps that value.
	    contextFixApplied2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void inject() {
    // This overrides the superclass inject(), so a call to inject() from the superclass lands here
    // too; injected2 limits it to one injection per fragment.
    if (!injected2) {
      // The component is obtained through a cast to GeneratedComponentManagerHolder, which this
      // class does not declare itself, so an ancestor must implement it or the cast throws.
      injected2 = true;
      ((LoginScreenFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<LoginScreenFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned onto a wrapper, so views inflated here resolve this fragment's
    // component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
