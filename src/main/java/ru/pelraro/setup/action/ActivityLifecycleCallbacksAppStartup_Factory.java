/*
 * Builds ActivityLifecycleCallbacksAppStartup objects for Dagger from four providers: the
 * application, the configuration repository, the request arbiter and the string resources
 * replacer. create and the constructor only store the providers. get pulls one value from each
 * provider, in the order the constructor declares them, and hands them to newInstance, which calls
 * the constructor directly. Because newInstance is static, the object can also be built from
 * values that are already at hand, without any providers.
 */
package ru.pelraro.setup.action;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.cache.StringResourcesReplacer;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ActivityLifecycleCallbacksAppStartup_Factory implements Factory<ActivityLifecycleCallbacksAppStartup> {
  /**
   * The factory holds providers rather than values, so every get asks them again. Whether that
   * returns a new or a shared dependency depends on how each binding is scoped, not on this
   * factory.
   */
  private Provider<Application> applicationProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<RequestArbiter> requestArbiterProvider;

  private Provider<StringResourcesReplacer> stringResourcesReplacerProvider;

  public ActivityLifecycleCallbacksAppStartup_Factory(Provider<Application> applicationProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<RequestArbiter> requestArbiterProvider, Provider<StringResourcesReplacer> stringResourcesReplacerProvider) {
    this.applicationProvider = applicationProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.requestArbiterProvider = requestArbiterProvider;
    this.stringResourcesReplacerProvider = stringResourcesReplacerProvider;
  }

  public static ActivityLifecycleCallbacksAppStartup_Factory create(Provider<Application> applicationProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<RequestArbiter> requestArbiterProvider, Provider<StringResourcesReplacer> stringResourcesReplacerProvider) {
    return new ActivityLifecycleCallbacksAppStartup_Factory(applicationProvider, configurationRepositoryProvider, requestArbiterProvider, stringResourcesReplacerProvider);
  }

  @Override
  public ActivityLifecycleCallbacksAppStartup get() {
    // The providers are read in constructor order. If one throws, no instance is built, and a new
    // object is returned on each successful call.
    return newInstance(applicationProvider.get(), configurationRepositoryProvider.get(), requestArbiterProvider.get(), stringResourcesReplacerProvider.get());
  }

  public static ActivityLifecycleCallbacksAppStartup newInstance(Application application,
      ConfigurationRepository configurationRepository, RequestArbiter requestArbiter,
      StringResourcesReplacer stringResourcesReplacer) {
    return new ActivityLifecycleCallbacksAppStartup(application, configurationRepository, requestArbiter, stringResourcesReplacer);
  }
}
