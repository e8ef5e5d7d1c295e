package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.kaspersky.KasperskyInteractor;
import ru.pelraro.ui.fragments.mailbox.promoplate.PromoFactory;

/**
 * Dagger factory for PromoFactory. It keeps nothing between calls, so each get() invokes the
 * module.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ViewModelModule_ProvidePromoFactoryFactory implements Factory<PromoFactory> {
  private Provider<KasperskyInteractor> kasperskyInteractorProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  public ViewModelModule_ProvidePromoFactoryFactory(Provider<KasperskyInteractor> kasperskyInteractorProvider, Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.kasperskyInteractorProvider = kasperskyInteractorProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  public static ViewModelModule_ProvidePromoFactoryFactory create(Provider<KasperskyInteractor> kasperskyInteractorProvider, Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new ViewModelModule_ProvidePromoFactoryFactory(kasperskyInteractorProvider, configurationRepositoryProvider);
  }

  public static PromoFactory providePromoFactory(KasperskyInteractor kasperskyInteractor,
      ConfigurationRepository configurationRepository) {
    // checkNotNullFromProvides rejects a null module result with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.providePromoFactory(kasperskyInteractor, configurationRepository));
  }

  @Override
  public PromoFactory get() {
    // The Kaspersky interactor comes first and the configuration second, matching the static
    // method's parameters.
    return providePromoFactory(kasperskyInteractorProvider.get(), configurationRepositoryProvider.get());
  }
}
