/*
 * Adds Hilt context wrapping and one-time member injection to the AbstractDialogAccessFragment
 * subclass FoldersDrawer. Either attach callback first builds a context wrapper from the host
 * context, then injects through FoldersDrawer_GeneratedInjector. The component comes from casting
 * this to GeneratedComponentManagerHolder rather than from a manager held in this class.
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

import ru.pelraro.ui.fragments.AbstractDialogAccessFragment;

public abstract class Hilt_FoldersDrawer extends AbstractDialogAccessFragment {
  private ContextWrapper componentContext;

  private boolean contextFixApplied;

  /**
   * Set on the first inject call and never cleared, so injection happens only one time per
   * instance.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    // Null check keeps the first wrapper. Later host contexts are not rewrapped.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Hands out the Hilt context wrapper instead of the raw host context.
  @Override
  public Context getContext() {
    // null is returned only when there is no host context and the stored flag is false. Otherwise
    // the wrapper is returned, building it if needed.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set before the component lookup, so a failing cast is not retried on a later
      // attach.
      injected = true;
      ((FoldersDrawer_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
          .generatedComponent())
          .inject(UnsafeCasts.<FoldersDrawer>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // Ordered after super.onAttach because the wrapper needs super.getContext() to be non-null.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with the wrapper makes inflated views see this fragment's component context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // If a wrapper exists, its activity must be the one passed in. Otherwise the check fails with
    // the given message.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! "
          + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
