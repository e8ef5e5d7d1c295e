/*
 * Adds Hilt context wrapping and member injection on top of BaseAdvertisingWithSnackBarFragment
 * for ThreadMessagesFragment. Attach callbacks build a wrapper from the host context and then call
 * inject. That override of the superclass hook runs once, casting this to
 * GeneratedComponentManagerHolder to reach the component and
 * ThreadMessagesFragment_GeneratedInjector.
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

public abstract class Hilt_ThreadMessagesFragment extends BaseAdvertisingWithSnackBarFragment {
  private ContextWrapper componentContext;

  private boolean contextFixApplied;

  /**
   * One-time switch, so overlapping attach callbacks inject members only one time.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    // The wrapper is built once, from whatever host context exists at the first call.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Hands out the Hilt context wrapper instead of the raw host context.
  @Override
  public Context getContext() {
    // Null comes back only with no host context and a false flag. Otherwise the wrapper is
    // returned.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Flipped before the lookup, so injection is not attempted again, even after a failure.
      injected = true;
      ((ThreadMessagesFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
          .generatedComponent())
          .injectThreadMessagesFragment(UnsafeCasts.<ThreadMessagesFragment>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Follows super.onAttach and context setup, so injection sees the wrapped host context.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the wrapped context through this cloned inflater.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Once a wrapper exists, attaching to a different activity fails with the given message.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! "
          + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
