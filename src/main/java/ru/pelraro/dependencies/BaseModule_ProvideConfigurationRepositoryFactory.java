/*
 * Provides a ConfigurationRepository, built by BaseModule.provideConfigurationRepository from the
 * ApplicationContext-qualified Context. The NoAuthHandler, ForceVKIDAuthInteractor,
 * VKIDBindEmailPromoInteractor, VkBindInteractor and NewAuthSdkConfig factories in this package
 * take a ConfigurationRepository provider that this one can supply. Nothing is cached here, so
 * when wired directly, each of their get() calls leads to another module call.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.config.ConfigurationRepository;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BaseModule_ProvideConfigurationRepositoryFactory implements Factory<ConfigurationRepository> {
  private Provider<Context> contextProvider;

  /**
   * The provider is only stored, and no Context is requested until get() runs.
   */
  public BaseModule_ProvideConfigurationRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static BaseModule_ProvideConfigurationRepositoryFactory create(Provider<Context> contextProvider) {
    return new BaseModule_ProvideConfigurationRepositoryFactory(contextProvider);
  }

  @Override
  public ConfigurationRepository get() {
    // The Context is fetched anew on every call before the repository is requested from
    // BaseModule.INSTANCE.
    return Preconditions.checkNotNullFromProvides(BaseModule.INSTANCE.provideConfigurationRepository(contextProvider.get()));
  }

  /**
   * Proxies {@link BaseModule#provideConfigurationRepository(Context)}.
   */
  public static ConfigurationRepository provideConfigurationRepository(Context context) {
    // Bypasses the provider, but a null repository still throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(BaseModule.INSTANCE.provideConfigurationRepository(context));
  }
}
