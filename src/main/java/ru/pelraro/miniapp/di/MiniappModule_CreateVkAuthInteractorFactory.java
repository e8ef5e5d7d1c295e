package ru.pelraro.miniapp.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.credentialsexchanger.core.CredentialsExchanger;
import ru.pelraro.miniapp.MiniappAnalytics;
import ru.pelraro.miniapp.interaction.VkAuthInteractor;

@DaggerGenerated
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext", "ru.pelraro.miniapp.di.Miniapp"})
@ScopeMetadata
public final class MiniappModule_CreateVkAuthInteractorFactory implements Factory<VkAuthInteractor> {
  /**
   * Providers are resolved lazily, one get per construction, so scoping is decided by each
   * provider.
   */
  private Provider<Context> contextProvider;

  private Provider<CredentialsExchanger> exchangerProvider;

  private Provider<MiniappAnalytics> analyticsProvider;

  public MiniappModule_CreateVkAuthInteractorFactory(Provider<Context> contextProvider, Provider<CredentialsExchanger> exchangerProvider, Provider<MiniappAnalytics> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.exchangerProvider = exchangerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MiniappModule_CreateVkAuthInteractorFactory create(Provider<Context> contextProvider, Provider<CredentialsExchanger> exchangerProvider, Provider<MiniappAnalytics> analyticsProvider) {
    return new MiniappModule_CreateVkAuthInteractorFactory(contextProvider, exchangerProvider, analyticsProvider);
  }

  @Override
  public VkAuthInteractor get() {
    // Argument order must match createVkAuthInteractor: context, exchanger, analytics.
    return createVkAuthInteractor(contextProvider.get(), exchangerProvider.get(), analyticsProvider.get());
  }

  public static VkAuthInteractor createVkAuthInteractor(Context context,
      CredentialsExchanger exchanger, MiniappAnalytics analytics) {
    // Dependencies are pulled from their providers on every get, then passed to the module; a null
    // result is rejected by Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(MiniappModule.INSTANCE.createVkAuthInteractor(context, exchanger, analytics));
  }
}
