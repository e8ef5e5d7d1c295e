/*
 * Base for the quick-action bottom drawer that connects it to a Hilt fragment component. On attach
 * it wraps the host context in a component-aware wrapper and then injects the dialog's fields once
 * through QuickActionDialog_GeneratedInjector. The component manager is created lazily and shared
 * by generatedComponent, inject and the wrapper. The layout inflater and the default ViewModel
 * factory are also routed through the component, so views inflated and view models created here
 * can reach its bindings.
 */
package ru.pelraro.ui.quickactions;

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

public abstract class Hilt_QuickActionDialog extends BottomDrawerFragment implements GeneratedComponentManagerHolder {
   /**
    * Built on the first attach or first getContext call that gets past the null check, and reused
    * after that.
    */
   private ContextWrapper componentContext;
   /**
    * True when the fragment context fix is disabled; getContext then keeps returning the wrapper
    * even after the fragment has lost its host context.
    */
   private boolean contextFixed;
   /**
    * Volatile so the unlocked null check in componentManager sees a manager published by another
    * thread.
    */
   private volatile FragmentComponentManager componentManagerInstance;
   private final Object componentLock = new Object();
   private boolean injected = false;

   private void initializeComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   /**
    * Double-checked locking: the first check skips the lock once the manager exists, and the
    * second check under the lock stops two threads from both creating one.
    */
   public final FragmentComponentManager componentManager() {
      if (this.componentManagerInstance == null) {
         synchronized(this.componentLock) {
            if (this.componentManagerInstance == null) {
               this.componentManagerInstance = this.createComponentManager();
            }
         }
      }

      return this.componentManagerInstance;
   }

   @Override
   public Context getContext() {
      // Example: after detach the host context is null; with the fix enabled this returns null,
      // with it disabled it returns the stale wrapper.
      if (super.getContext() == null && !this.contextFixed) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   protected void inject() {
      // The flag is set before injecting because both onAttach overloads call inject and either
      // may run, so a second call must do nothing.
      if (!this.injected) {
         this.injected = true;
         ((QuickActionDialog_GeneratedInjector)this.generatedComponent()).inject((QuickActionDialog)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   @CallSuper
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Clones the inflater with a component-aware wrapper so views inflated from this fragment
      // see the fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   @CallSuper
   @MainThread
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.componentContext;
      boolean sameActivity;
      // A wrapper made for another activity means this instance was attached again to a new host;
      // checkState then throws with the message below.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the base factory so view models registered with Hilt are built from the component
      // and any others fall back to the base factory.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
