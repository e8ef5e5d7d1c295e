/*
 * Connects ValidatePinFragmentBase to Hilt on top of PinFragmentBase and injects its own type
 * once, when the fragment attaches. The parent fields are private, so this class keeps its own
 * wrapper and flags. Here super.getContext() resolves to PinFragmentBase's override, so this
 * wrapper wraps the parent's wrapper. Component lookup goes through the generatedComponent()
 * inherited from the parent.
 */
package ru.pelraro.pin;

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

public abstract class Hilt_ValidatePinFragmentBase extends PinFragmentBase {
  private ContextWrapper contextWrapper;

  private boolean hasContextFix;

  /**
   * Parent onAttach already calls inject(), which dispatches here and sets the flag, so the later
   * call in this class's onAttach does nothing.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasContextFix) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ValidatePinFragmentBase_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<ValidatePinFragmentBase>unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<ValidatePinFragmentBase>unsafeCast(this));
    }
  }

  /**
   * super.onAttach must run first so that the parent wrapper exists before this one wraps it.
   */
  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Adds a wrapper layer around the inflater the parent has already cloned.
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    // The check compares the activity found behind this class's wrapper with the new one. It
    // passes on the first attach, while the wrapper is still null.
    super.onAttach(activity);
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
