/*
 * Base application class that builds the singleton dependency graph and injects the concrete
 * application before the rest of its startup runs. The component manager holds a supplier that
 * builds the graph with this application as its context module, and Hilt's manager creates it on
 * first request. generatedComponent and componentManager both route through that manager. onCreate
 * injects before calling super.onCreate, and the injected flag turns repeat injection calls into
 * no-ops.
 */
package ru.pelraro;

import androidx.annotation.CallSuper;

import com.google.android.play.core.splitcompat.SplitCompatApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_MailApplication extends SplitCompatApplication
    implements GeneratedComponentManagerHolder {
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(
          new ComponentSupplier() {

            @Override
            public Object get() {
              return DaggerMailApplication_HiltComponents_SingletonC.builder()
                  .applicationContextModule(new ApplicationContextModule(Hilt_MailApplication.this))
                  .build();
            }
          }
        );

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return applicationComponentManager().generatedComponent();
  }

  public final ApplicationComponentManager applicationComponentManager() {
    return this.componentManager;
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return applicationComponentManager();
  }

  protected void hiltInternalInject() {
    if (!this.injected) {
      this.injected = true;
      ((MailApplication_GeneratedInjector) generatedComponent())
          .injectMailApplication(UnsafeCasts.<MailApplication>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }
}
