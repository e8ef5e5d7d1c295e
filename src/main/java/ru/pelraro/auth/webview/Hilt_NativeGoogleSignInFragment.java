/*
 * Connects NativeGoogleSignInFragment, a BaseAuthFragment, to Hilt injection. Its context is
 * wrapped so lookups go through a lazily built FragmentComponentManager, and injection happens
 * once at attach. Either onAttach overload first sets up the wrapper and then calls inject, which
 * obtains the component through generatedComponent and componentManager. The same component also
 * backs getContext, the layout inflater and the default ViewModel factory.
 */
package ru.pelraro.auth.webview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ru.pelraro.auth.BaseAuthFragment;

abstract class Hilt_NativeGoogleSignInFragment extends BaseAuthFragment implements GeneratedComponentManagerHolder {
  /**
   * Holds the component-aware wrapper around the base context; it is built only once and kept
   * across later calls.
   */
  private ContextWrapper contextWrapper;

  /**
   * Set when the wrapper is built; a true value lets getContext keep returning the wrapper even
   * after the base context is gone.
   */
  private boolean contextFixed;

  private final Object componentLock = new Object();

  /**
   * Volatile so a thread reading outside the lock in componentManager never sees a partly
   * constructed manager.
   */
  private volatile FragmentComponentManager fragmentComponentManager;

  private boolean injected = false;

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Get the FragmentComponentManager which manages the Fragment's component dependencies.
   */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: most calls return without locking, and the second check under the
    // lock keeps exactly one manager.
    if (fragmentComponentManager == null) {
      synchronized (componentLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = createComponentManager();
        }
      }
    }
    return fragmentComponentManager;
  }

  /**
   * Creates the component manager. This method can be overridden to return a different component
   * manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Returns null while the fragment has no context, unless the get-context fix is disabled.
   */
  @Override
  public Context getContext() {
    // Matches ordinary fragment behaviour of returning null when detached, unless the fix is
    // disabled, in which case the saved wrapper is still returned.
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  protected void inject() {
    // Setting the flag before injecting means later attach callbacks skip the component call, so
    // fields are set only once.
    if (!injected) {
      injected = true;
      ((NativeGoogleSignInFragment_GeneratedInjector) generatedComponent())
          .inject((NativeGoogleSignInFragment) UnsafeCasts.unsafeCast(this));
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
    // Wrapping the inflater's context lets views in this fragment's layout reach the fragment
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // An existing wrapper must come from the activity now attaching; a fragment kept and
    // reattached elsewhere fails here with IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so ViewModels obtained from this fragment can receive
    // Hilt-provided dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
