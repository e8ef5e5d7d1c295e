/*
 * Hilt base class for FoldersSettingsFragment. It wraps the host context in a fragment-component
 * context and injects the fragment's dependencies when it is attached. Both onAttach overloads
 * build the wrapper and then call inject, and getContext hands out that wrapper.
 * onGetLayoutInflater clones the inflater over a wrapper, so inflated views resolve against the
 * same component.
 */
package ru.pelraro.ui.folder.settings;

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

import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragmentCore;

public abstract class Hilt_FoldersSettingsFragment extends AbstractAccessFragmentCore {
  private ContextWrapper componentContext;

  private boolean contextFixApplied;

  private boolean injected = false;

  /**
   * Builds the wrapper only on the first call, so later attaches keep the first wrapper. It also
   * records whether the get-context fix flag is disabled.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null while detached unless the fix flag was found disabled. In that case the wrapper
    // kept from the last attach is returned instead.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  /**
   * The injected flag makes later calls, from either onAttach overload, do nothing, so fields are
   * set once per instance.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((FoldersSettingsFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFoldersSettingsFragment(((FoldersSettingsFragment) UnsafeCasts.unsafeCast(this)));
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

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Rejects an attach to a different activity, because the existing wrapper and the injected
    // fields are bound to the first one.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
