/*
 * Adds Hilt context wrapping and member injection on top of BaseAdvertisingWithSnackBarFragment
 * for MailsFragment. Attach callbacks build a wrapper around the host context, then call inject.
 * That override of the superclass hook runs once and hands the object to
 * MailsFragment_GeneratedInjector through the component reached by casting this to
 * GeneratedComponentManagerHolder.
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

public abstract class Hilt_MailsFragment extends BaseAdvertisingWithSnackBarFragment {
  private ContextWrapper componentContext;

  private boolean contextFixApplied;

  /**
   * Prevents double injection when both onAttach overloads fire for one attachment.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    // Keeps the first wrapper. A changed host context is not rewrapped.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Hands out the Hilt context wrapper instead of the raw host context.
  @Override
  public Context getContext() {
    // When super.getContext() is null, the stored flag decides between returning null and
    // returning the existing wrapper.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set first, so the injector is never reached a second time, even after an exception.
      injected = true;
      ((MailsFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
          .generatedComponent())
          .injectMailsFragment(UnsafeCasts.<MailsFragment>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // super.onAttach must precede this so the wrapper has a host context to wrap.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloned inflater means views inflated here get the component-aware context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // If a wrapper exists, it must belong to the same activity. Otherwise the check fails with the
    // given message.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! "
          + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
