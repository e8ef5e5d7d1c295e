/*
 * Produces a MailFeatureProvider from the application Context and a DataManager by passing both to
 * AuthViewModelModule.INSTANCE.provideMailFeatureProvider. get() draws both from providers, while
 * the static method takes them directly. The VkBindInteractor factory in this package consumes a
 * MailFeatureProvider provider.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.util.feature.MailFeatureProvider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AuthViewModelModule_ProvideMailFeatureProviderFactory implements Factory<MailFeatureProvider> {
  private Provider<Context> contextProvider;

  private Provider<DataManager> dataManagerProvider;

  public AuthViewModelModule_ProvideMailFeatureProviderFactory(Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static AuthViewModelModule_ProvideMailFeatureProviderFactory create(Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
    return new AuthViewModelModule_ProvideMailFeatureProviderFactory(contextProvider, dataManagerProvider);
  }

  @Override
  public MailFeatureProvider get() {
    // The Context is fetched before the DataManager, so if the Context provider throws,
    // DataManager is never requested. A null feature provider from the module raises
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(AuthViewModelModule.INSTANCE.provideMailFeatureProvider(contextProvider.get(), dataManagerProvider.get()));
  }

  /**
   * Proxies {@link AuthViewModelModule#provideMailFeatureProvider(Context, DataManager)}.
   */
  public static MailFeatureProvider provideMailFeatureProvider(Context context,
      DataManager dataManager) {
    return Preconditions.checkNotNullFromProvides(AuthViewModelModule.INSTANCE.provideMailFeatureProvider(context, dataManager));
  }
}
