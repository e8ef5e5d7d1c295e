/*
 * Adds Hilt context wrapping and one-time injection to the HeadersAccessorFragment subclass
 * MailsAbstractFragment. On attach, a wrapper around the host context is built and then inject
 * runs. That override of the superclass hook casts this to GeneratedComponentManagerHolder and
 * passes the object to MailsAbstractFragment_GeneratedInjector.
 */
package ru.pelraro.ui.fragments.mailbox;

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

abstract class Hilt_MailsAbstractFragment extends HeadersAccessorFragment {
  private ContextWrapper componentContext;

  private boolean contextFixApplied;

  /**
   * Ensures the injector runs only one time, however many attach callbacks arrive.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    // Created once. Later calls return early and leave the first wrapper and flag in place.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Hands out the Hilt context wrapper instead of the raw host context.
  @Override
  public Context getContext() {
    // Returns null before any host context exists, or after detach when the flag is false.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Marked injected before the lookup, so a failure here is not repeated on a later attach.
      injected = true;
      ((MailsAbstractFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
          .generatedComponent())
          .injectMailsAbstractFragment(UnsafeCasts.<MailsAbstractFragment>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Runs after super.onAttach and the context setup, so the component sees a live host context.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Gives inflated views the wrapped context instead of the host one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects attaching to another activity once a wrapper exists for the first.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! "
          + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
