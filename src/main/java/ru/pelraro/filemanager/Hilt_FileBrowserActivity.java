/*
 * Gives FileBrowserActivity its Hilt field injection. The component manager is created lazily, and
 * injection runs from a context-available listener registered in the constructor. The injected
 * flag makes injection happen at most once.
 */
package ru.pelraro.filemanager;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_FileBrowserActivity<T, T1> extends BaseBrowser<T, T1> implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  Hilt_FileBrowserActivity() {
    super();
    _initHiltInternal();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking on the volatile field makes concurrent first calls share one manager.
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
    // The flag guards against a second injection if the context callback fires again.
    if (!injected) {
      injected = true;
      ((FileBrowserActivity_GeneratedInjector) generatedComponent()).injectActivity(((FileBrowserActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  private void _initHiltInternal() {
    // Registered in the constructor, so injection runs as soon as the activity has a context,
    // before subclass code reads injected fields.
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

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models obtained through it can use Hilt's factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
