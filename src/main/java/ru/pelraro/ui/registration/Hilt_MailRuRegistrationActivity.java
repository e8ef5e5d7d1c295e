/*
 * Gives MailRuRegistrationActivity its Hilt component and field injection. componentManager lazily
 * creates one ActivityComponentManager per activity, and generatedComponent hands out that
 * manager's component. inject casts the component to MailRuRegistrationActivity_GeneratedInjector
 * and fills the activity's @Inject fields when its context becomes available. ViewModels created
 * through the default factory go through Hilt's activity factory, which wraps the base class's
 * factory.
 */
package ru.pelraro.ui.registration;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.pelraro.registration.RegistrationActivity;

abstract class Hilt_MailRuRegistrationActivity extends RegistrationActivity implements
        GeneratedComponentManagerHolder {
  /**
   * volatile so that the double-checked locking in componentManager publishes a fully built
   * manager to other threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_MailRuRegistrationActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Second null check inside the lock: two threads can both pass the first check, but only
        // the first to enter creates the manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Protected so a subclass can supply a different manager; componentManager calls it at most once
   * per instance.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Keeps a second call, from the context listener or any other caller, from injecting the
    // fields again.
    if (!injected) {
      injected = true;
      ((MailRuRegistrationActivity_GeneratedInjector) generatedComponent()).inject((MailRuRegistrationActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
