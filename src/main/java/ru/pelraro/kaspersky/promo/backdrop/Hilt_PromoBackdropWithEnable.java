/*
 * Gives the PromoBackdropWithEnable fragment its Hilt wiring on top of BasePromoBackdrop. On
 * attach, the fragment's context is wrapped once in a component-aware ContextWrapper. Then inject
 * asks the lazily built FragmentComponentManager for the component and uses it to fill this
 * instance. getContext and the layout inflater hand out that wrapper.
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

public abstract class Hilt_PromoBackdropWithEnable extends BasePromoBackdrop implements GeneratedComponentManagerHolder{

  /**
   * Created on the first attach or getContext call that reaches initializeComponentContext, then
   * kept for later attaches.
   */
  private ContextWrapper componentContext;
  /**
   * Read from the fix flag when the wrapper is made; when true, getContext keeps returning the old
   * wrapper after super.getContext() becomes null.
   */
  private boolean needsContextFix;
  /**
   * Volatile so the unlocked first check in componentManager sees a fully constructed manager.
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
    // When the fragment is detached and this flag is false, the result is null instead of a new or
    // stale wrapper.
    if (super.getContext() == null && !needsContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so the two onAttach overloads or a repeat attach inject at most
      // once.
      injected = true;
      PromoBackdropWithEnable_GeneratedInjector injector = 
          ((PromoBackdropWithEnable_GeneratedInjector) generatedComponent());
      PromoBackdropWithEnable promoBackdropWithEnable = UnsafeCasts.unsafeCast(this);
      injector.inject(promoBackdropWithEnable);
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
    // Views inflated through this inflater see the component wrapper rather than the plain host
    // context.
    return result.cloneInContext(
        FragmentComponentManager.createContextWrapper(result,this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A repeat attach must come from the activity the stored wrapper already points at; otherwise
    // the check fails with this message.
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
