/*
 * Injection base for LoginActivity. The delegate type T is passed straight through to
 * BaseAuthActivity. A context-available listener registered in the constructor calls inject(),
 * which gets the component from a lazily created ActivityComponentManager and injects the activity
 * once. The default ViewModel factory is wrapped so that Hilt can supply ViewModels.
 */
package ru.pelraro.auth;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.pelraro.registration.ui.AuthDelegate;

abstract class Hilt_LoginActivity<T extends AuthDelegate> extends BaseAuthActivity<T> implements GeneratedComponentManagerHolder {
  /**
   * volatile combined with lock makes lazy creation produce a single manager even under concurrent
   * first access.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  Hilt_LoginActivity() {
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
      // The flag is set before the injector call, so repeated context callbacks do not inject
      // twice.
      injected = true;
      ((LoginActivity_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.<LoginActivity>unsafeCast(this));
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
