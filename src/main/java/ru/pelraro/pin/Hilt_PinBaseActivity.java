/*
 * Hooks the PIN base activity into Hilt, so that its fields are injected and Hilt's view-model
 * factory is supplied. The constructor registers a listener, and that listener calls inject() once
 * the activity's context becomes available. The component manager is created lazily on first use
 * and is shared by generatedComponent() and inject(). Subclasses override inject() to inject their
 * own type.
 */
package ru.pelraro.pin;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PinBaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so that a thread passing the unlocked null check in componentManager() sees a fully
   * built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stops a second context callback, or a repeated call, from injecting the fields again.
   */
  private boolean injected = false;

  Hilt_PinBaseActivity() {
    _initHiltInternal();
  }

  /**
   * Double-checked creation. The outer check skips locking after the first call, and the inner
   * check stops two threads that both saw null from each building a manager.
   */
  public final ActivityComponentManager componentManager() {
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
   * The listener calls inject() virtually, so in a subclass that overrides it this body runs only
   * if the override calls super.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((PinBaseActivity_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.<PinBaseActivity>unsafeCast(this));
    }
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Wraps the superclass factory, so that view models requested by this activity go through Hilt.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
