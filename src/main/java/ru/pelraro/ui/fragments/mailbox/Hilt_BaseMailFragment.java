/*
 * Attaches a Hilt component to the BaseMailFragment subclass. Both onAttach overloads build a
 * component context once and then inject members through BaseMailFragment_GeneratedInjector.
 * getContext, the layout inflater and the default ViewModel factory all go through that component.
 * The component manager is created lazily and can be read from any thread.
 */
package ru.pelraro.ui.fragments.mailbox;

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

abstract class Hilt_BaseMailFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private boolean contextFixApplied;

  /**
   * The fast path reads this without the lock, so it is volatile to make a fully built manager
   * visible to other threads.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector call, so repeated attach callbacks inject members only one time per
   * instance.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    // This guard makes the wrapper a one-time value. Later calls keep the first host context even
    // if super.getContext() later returns a different one.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read from the same host context. Once the host context is gone, getContext uses this flag
      // to choose between returning null and returning the stored wrapper.
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the unlocked test skips the monitor once a manager exists, and the
    // second test inside the lock stops two threads from both creating one.
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /**
   * Creates {@link FragmentComponentManager}.
   *
   * <p>Override this method if a custom {@link FragmentComponentManager} is needed.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // Hands out the Hilt context wrapper instead of the raw host context.
  @Override
  public Context getContext() {
    // Before the first attach, or after detach while the flag is false, callers get null instead
    // of a wrapper around a missing context.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((BaseMailFragment_GeneratedInjector) this.generatedComponent())
          .injectBaseMailFragment(UnsafeCasts.<BaseMailFragment>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // Runs after super.onAttach, so super.getContext() is already non-null when the wrapper is
    // built. Injection comes last, so the component can see that context.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater itself, so views inflated for this fragment receive the component-aware
    // context instead of the plain host one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when a component context already exists for a different activity, for example when a
    // retained fragment is attached again after its activity is recreated.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! "
          + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the framework's default factory, so ViewModels created without an explicit factory can
    // receive Hilt bindings. Other ViewModels fall back to the wrapped factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
