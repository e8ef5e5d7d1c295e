/*
 * Connects the PIN fragment base to Hilt. When the fragment attaches, it wraps the host context
 * and injects the fields once, and it gives layout inflation a context wrapper tied to this
 * fragment. getContext() returns that wrapper instead of the raw context, and view models go
 * through Hilt's factory. The component manager is built lazily and shared by generatedComponent()
 * and inject(). Subclasses override inject() and keep their own wrapper and flags.
 */
package ru.pelraro.pin;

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

public abstract class Hilt_PinFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built on the first attach, or on the first getContext() call that gets past its null check.
   * Nothing here clears it afterwards.
   */
  private ContextWrapper contextWrapper;

  /**
   * Read from the Hilt flag when the wrapper is built. When it is true, getContext() keeps
   * returning the wrapper even after super.getContext() becomes null. When it is false,
   * getContext() returns null at that point.
   */
  private boolean hasContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_PinFragmentBase() {
  }

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * For example, with the flag false, a detached fragment gets null here. An attached fragment
   * gets the wrapper, which is built on demand if onAttach has not built it yet.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasContextFix) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((PinFragmentBase_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.<PinFragmentBase>unsafeCast(this));
    }
  }

  /**
   * super.onAttach runs first so that super.getContext() is non-null when the wrapper is built.
   * Injection then happens before any later lifecycle step can use the fields.
   */
  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  /**
   * Clones the inflater into a wrapper bound to this fragment, so that views inflated for it
   * resolve their context through Hilt.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  /**
   * Attaching to a different activity fails this check, because the wrapper built for the first
   * activity would otherwise be reused. Both onAttach overloads call inject(), and the flag keeps
   * injection to one run.
   */
  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
