/*
 * Adds Hilt wiring to the PromoBackdropWithEnableAndLater fragment, with the same flow as its
 * sibling. onAttach first wraps the host context once and then calls inject. inject pulls the
 * fragment component from a FragmentComponentManager, which is created once under a lock, and
 * injects this instance through PromoBackdropWithEnableAndLater_GeneratedInjector. The wrapped
 * context is also what getContext returns and what the layout inflater is cloned with.
 */
package ru.pelraro.kaspersky.promo.backdrop;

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

public abstract class Hilt_PromoBackdropWithEnableAndLater extends BasePromoBackdrop implements GeneratedComponentManagerHolder{

  /**
   * Stays null until initializeComponentContext first runs; after that it is reused and never
   * rebuilt.
   */
  private ContextWrapper componentContext;
  /**
   * True when the context fix is disabled; getContext then returns the stored wrapper even once
   * the fragment has no context.
   */
  private boolean needsContextFix;
  /**
   * Volatile so a thread skipping the lock still sees a fully built manager.
   */
  private volatile FragmentComponentManager fragmentComponentManager;
  private final Object lock = new Object();
  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(),this);
      needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (fragmentComponentManager == null) {
      // The check is repeated under the lock so that concurrent callers create only one manager.
      synchronized (lock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = createComponentManager();
        }
      }
    }
    return fragmentComponentManager;
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !needsContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  protected void inject() {
    // The flag is flipped before injection, so calls from both onAttach overloads cost nothing
    // after the first.
    if (!injected) {
      injected = true;
      PromoBackdropWithEnableAndLater_GeneratedInjector injector = 
          ((PromoBackdropWithEnableAndLater_GeneratedInjector) generatedComponent());
      PromoBackdropWithEnableAndLater promoBackdropWithEnableAndLater = UnsafeCasts.unsafeCast(this);
      injector.inject(promoBackdropWithEnableAndLater);
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // The clone uses the wrapper, so views inflated for this fragment resolve the wrapped context.
    return result.cloneInContext(
        FragmentComponentManager.createContextWrapper(result,this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A second attach is accepted only for the same activity found behind the stored wrapper; a
    // different one fails the check.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
