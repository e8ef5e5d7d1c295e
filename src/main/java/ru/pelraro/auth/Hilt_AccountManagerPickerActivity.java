/*
 * Injection base for AccountManagerPickerActivity, using Hilt's activity component. The
 * constructor registers a context-available listener that calls inject(). inject() gets the
 * component from a lazily created ActivityComponentManager and injects the concrete subclass once.
 * The default ViewModel factory is wrapped so that Hilt can supply ViewModels.
 */
package ru.pelraro.auth;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_AccountManagerPickerActivity extends BaseToolbarActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile combined with lock gives double-checked creation, so concurrent first callers still
   * end up sharing a single manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  Hilt_AccountManagerPickerActivity() {
    _initHiltInternal();
  }

  /** Creates the ActivityComponentManager. */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated context callback cannot inject a second
      // time.
      injected = true;
      ((AccountManagerPickerActivity_GeneratedInjector) generatedComponent()).injectAccountManagerPickerActivity(UnsafeCasts.<AccountManagerPickerActivity>unsafeCast(this));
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

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
