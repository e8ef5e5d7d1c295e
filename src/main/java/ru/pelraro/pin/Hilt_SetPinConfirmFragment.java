/*
 * Connects SetPinConfirmFragment to Hilt on top of ValidatePinFragmentBase and injects its own
 * type once, when the fragment attaches. The superclass fields are private, so this class keeps
 * its own wrapper and flags. Here super.getContext() resolves to the superclass override, so this
 * wrapper wraps the one the superclass built. getContext() returns the outermost wrapper.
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

abstract class Hilt_SetPinConfirmFragment extends ValidatePinFragmentBase {
  private ContextWrapper contextWrapper3;

  private boolean hasContextFix2;

  /**
   * super.onAttach already calls inject(), which dispatches to this override and sets the flag.
   * That makes the second inject() call in onAttach a no-op, so the fragment is injected once per
   * instance.
   */
  private boolean injected4 = false;

  private void initializeComponentContext() {
    if (contextWrapper3 == null) {
      contextWrapper3 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasContextFix2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns null only when the superclass context is null and the fix flag is false. Otherwise it
   * returns this class's wrapper.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasContextFix2) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper3;
  }

  @Override
  protected void inject() {
    if (!injected4) {
      injected4 = true;
      ((SetPinConfirmFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<SetPinConfirmFragment>unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<SetPinConfirmFragment>unsafeCast(this));
    }
  }

  /**
   * The superclass chain runs first and builds its own wrappers. Only after that does
   * initializeComponentContext wrap the superclass wrapper.
   */
  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  /**
   * super.onGetLayoutInflater already returns a clone wrapped by the superclasses, so this adds
   * one more wrapper layer.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  /**
   * On the first attach contextWrapper3 is null and the check passes. On a later attach, the check
   * passes only if the activity found behind the wrapper is the same one.
   */
  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    Preconditions.checkState(
        contextWrapper3 == null || FragmentComponentManager.findActivity(contextWrapper3) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
