/*
 * Injection base for LoginSuggestFragment, extending Fragment directly. On attach it builds one
 * context wrapper around the host context and injects the fragment once. getContext and
 * onGetLayoutInflater hand out that wrapper, so views and lookups see the fragment component. The
 * FragmentComponentManager is created lazily on the first generatedComponent call and reused
 * afterward.
 */
package ru.pelraro.auth;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_LoginSuggestFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built once from the host context on first need, then kept for the fragment's lifetime.
   */
  private ContextWrapper contextWrapper;

  /**
   * Guarded by lock with double-checked creation; volatile makes the assigned manager visible to
   * other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  @Override
  @CallSuper
  public void onAttach(Context onAttach) {
    super.onAttach(onAttach);
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Make sure that the injected Fragment is retaining only root Activity.
    ContextWrapper wrappedActivity = contextWrapper;
    // The retained-fragment rule: reattaching to another activity throws IllegalStateException,
    // because the wrapper would still reference the first one.
    Preconditions.checkState(wrappedActivity == null
        || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // The flag controls what happens after detach. When false, null is returned as a plain
    // fragment would; when true, the cached wrapper is still handed out.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  private boolean contextFixApplied;

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
	    // Stored once, together with the wrapper, so it cannot change for this fragment later.
	    contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so when both onAttach overloads run during one attach the second
      // call does nothing.
      injected = true;
      ((LoginSuggestFragment_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.<LoginSuggestFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned onto a wrapper, so views inflated by this fragment resolve the
    // fragment component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  /** Returns the generated component. */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /** Creates the FragmentComponentManager. */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that Hilt can create ViewModels with injected dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
