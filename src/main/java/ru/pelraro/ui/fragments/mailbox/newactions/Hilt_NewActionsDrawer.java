/*
 * Base for NewActionsDrawer that connects the fragment to its Hilt component. On attach it wraps
 * the host context in a component-aware wrapper and injects the drawer's members once.
 * getContext() and the layout inflater both hand out such wrappers, so lookups through them reach
 * the fragment's component. The context wrapper is created lazily on first use and then kept.
 */
package ru.pelraro.ui.fragments.mailbox.newactions;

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

public abstract class Hilt_NewActionsDrawer extends AbstractDialogAccessFragment {
  private ContextWrapper componentContext;
  /**
   * True when the platform flag disables the getContext fix; getContext() then keeps returning the
   * cached wrapper even after the fragment has lost its own context.
   */
  private boolean contextFixed;
  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    // Both onAttach overloads call this, so the flag keeps members from being injected twice.
    if (!injected) {
      injected = true;
      ((NewActionsDrawer_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((NewActionsDrawer) UnsafeCasts.unsafeCast(this));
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
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @MainThread
  @Override
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Reattaching to a different activity throws, because the cached wrapper would still point at
    // the old one.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
