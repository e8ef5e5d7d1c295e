/*
 * Base class that wires a bottom-drawer fragment into Hilt. On attach it wraps the host context,
 * then injects the fragment's fields once through the generated injector interface. The component
 * manager is created lazily with double-checked locking. getContext and onGetLayoutInflater return
 * wrapped contexts, so lookups and inflated views see the fragment's component. The default
 * view-model factory is routed through Hilt, so Hilt view models can be created for this fragment.
 */
package ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces;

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

import ru.pelraro.ui.bottomsheet.BottomDrawerFragment;

public abstract class Hilt_VKIDBindPromo extends BottomDrawerFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the double-checked locking in componentManager publishes a fully built manager to
   * other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper contextWrapper;

  /**
   * Read together with the wrapper. When it is true, getContext skips its detached check and
   * returns the wrapper.
   */
  private boolean disableGetContextFix;

  /**
   * Guards inject, because both onAttach overloads can run for the same attach and must inject
   * only once.
   */
  private boolean injected = false;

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

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * The wrapper and flag are created only on the first call, and later calls keep that first
   * wrapper. This is why onAttach(Activity) checks that the activity has not changed.
   */
  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null while the fragment has no context of its own, unless the fix flag is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  // Injects the fragment's dependencies only once per instance.
  protected void inject() {
    if (!injected) {
      // The flag is set before the injector runs. The cast requires that the component built for
      // this fragment implements VKIDBindPromo_GeneratedInjector.
      injected = true;
      ((VKIDBindPromo_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.<VKIDBindPromo>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapped context, so views inflated by this fragment resolve
    // through its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Through componentManager, this creates the manager on first use.
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // Passes only on a first attach, or on a re-attach to the same activity. A fragment moved to a
    // new activity would still hold a wrapper around the old one, so the check fails.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
