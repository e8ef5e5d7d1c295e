/*
 * Provides a PromoPlateInteractor built from a PromoFactory. get() reads the factory from its
 * provider, passes it to ViewModelModule.INSTANCE.providePromoPlateInteractor, and returns the
 * result only after it passes the null check.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.ui.fragments.mailbox.promoplate.PromoFactory;
import ru.pelraro.ui.fragments.mailbox.promoplate.PromoPlateInteractor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ViewModelModule_ProvidePromoPlateInteractorFactory implements Factory<PromoPlateInteractor> {
  private Provider<PromoFactory> promoFactoryProvider;

  public ViewModelModule_ProvidePromoPlateInteractorFactory(Provider<PromoFactory> promoFactoryProvider) {
    this.promoFactoryProvider = promoFactoryProvider;
  }

  public static ViewModelModule_ProvidePromoPlateInteractorFactory create(Provider<PromoFactory> promoFactoryProvider) {
    return new ViewModelModule_ProvidePromoPlateInteractorFactory(promoFactoryProvider);
  }

  /**
   * Can be used directly with a PromoFactory instance; a null module result throws
   * NullPointerException.
   */
  public static PromoPlateInteractor providePromoPlateInteractor(PromoFactory promoFactory) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.providePromoPlateInteractor(promoFactory));
  }

  @Override
  public PromoPlateInteractor get() {
    // Each call reads the provider and calls the module again, with nothing cached.
    return providePromoPlateInteractor(promoFactoryProvider.get());
  }
}
