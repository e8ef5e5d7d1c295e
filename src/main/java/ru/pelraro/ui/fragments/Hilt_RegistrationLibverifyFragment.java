/*
 * Gives the registration verification fragment the same context wrapping and one-time injection,
 * but it holds no component manager of its own. generatedComponent() is reached by casting this to
 * GeneratedComponentManagerHolder, so a superclass has to supply that interface or the cast fails.
 * Each onAttach overload attaches to the host, builds the wrapper once, then injects.
 */
package ru.pelraro.ui.fragments;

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

import ru.pelraro.ui.fragments.mailbox.RegistrationSafetyVerifyMailRuFragment;

public abstract class Hilt_RegistrationLibverifyFragment extends RegistrationSafetyVerifyMailRuFragment {
  /**
   * Built once and never cleared; onAttach(Activity) compares its activity against each new
   * attach.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the host context with the wrapper; lets getContext return the wrapper after the host
   * context is gone.
   */
  private boolean contextFixApplied;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  /**
   * Shared by both onAttach overloads and any superclass call to inject, so injection runs once.
   */
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((RegistrationLibverifyFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // The host context must be in place before it can be wrapped.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context that reaches this fragment's component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // An earlier wrapper must belong to the same activity, otherwise checkState throws.
    ContextWrapper contextWrapper = componentContext;
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
