/*
 * Adds Hilt context wrapping and member injection on top of AbstractWebViewHandlerFragment for
 * MailViewFragment. Attach callbacks build the wrapper and then call inject. That override of the
 * superclass hook runs once and injects through MailViewFragment_GeneratedInjector, using the
 * component obtained by casting this to GeneratedComponentManagerHolder.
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

import ru.pelraro.ui.fragments.AbstractWebViewHandlerFragment;

abstract class Hilt_MailViewFragment extends AbstractWebViewHandlerFragment {
  private ContextWrapper componentContext;

  private boolean contextFixApplied;

  /**
   * One-time guard shared by both onAttach overloads and any other caller of inject.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    // Only the first call creates the wrapper, so it stays tied to the first host context.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Hands out the Hilt context wrapper instead of the raw host context.
  @Override
  public Context getContext() {
    // No host context plus a false flag gives null. Otherwise callers get the wrapper, built on
    // demand if needed.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag flips before the cast, so even a ClassCastException here leaves the fragment
      // marked as injected.
      injected = true;
      ((MailViewFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
          .generatedComponent())
          .injectMailViewFragment(UnsafeCasts.<MailViewFragment>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Injection follows context setup, and both follow super.onAttach.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views, including any web view, get the component-aware context from this cloned
    // inflater.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A second attach to a different activity fails this check once a wrapper exists.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! "
          + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
