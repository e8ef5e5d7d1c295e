/*
 * Supplies an ActivityLifecycleHandler, built by BaseModule.provideActivityLifecycleHandler from
 * the ApplicationContext-qualified Context. The ManualAuthResolver factory in this package takes
 * an ActivityLifecycleHandler provider, which this factory can fill.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.utils.lifecycle.ActivityLifecycleHandler;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BaseModule_ProvideActivityLifecycleHandlerFactory implements Factory<ActivityLifecycleHandler> {
  private Provider<Context> contextProvider;

  /**
   * The provider is only stored, and no Context is requested until get() runs.
   */
  public BaseModule_ProvideActivityLifecycleHandlerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static BaseModule_ProvideActivityLifecycleHandlerFactory create(Provider<Context> contextProvider) {
    return new BaseModule_ProvideActivityLifecycleHandlerFactory(contextProvider);
  }

  @Override
  public ActivityLifecycleHandler get() {
    // The Context is taken from its provider on each call and passed to BaseModule.INSTANCE.
    return Preconditions.checkNotNullFromProvides(BaseModule.INSTANCE.provideActivityLifecycleHandler(contextProvider.get()));
  }

  /**
   * Proxies {@link BaseModule#provideActivityLifecycleHandler(Context)}.
   */
  public static ActivityLifecycleHandler provideActivityLifecycleHandler(Context context) {
    // Takes the Context as given. A null handler from the module still makes
    // checkNotNullFromProvides throw NullPointerException, just as in get().
    return Preconditions.checkNotNullFromProvides(BaseModule.INSTANCE.provideActivityLifecycleHandler(context));
  }
}
