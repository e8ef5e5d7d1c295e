/*
 * Builds AdNavigator instances from the app's Navigator: get() resolves the navigator provider,
 * passes it to AdDependenciesModule.provideAdNavigator, and throws if that returns null.
 */
package ru.pelraro.dependencies.ad;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.ads.navigation.AdNavigator;
import ru.pelraro.logic.navigation.Navigator;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdDependenciesModule_ProvideAdNavigatorFactory implements Factory<AdNavigator> {
  /**
   * Held as a provider so each get() receives whichever Navigator the provider's own binding
   * supplies, shared or new.
   */
  private Provider<Navigator> navigator;

  public AdDependenciesModule_ProvideAdNavigatorFactory(Provider<Navigator> navigator) {
    this.navigator = navigator;
  }

  /**
   * A new factory object wraps the given provider on every call.
   */
  public static AdDependenciesModule_ProvideAdNavigatorFactory create(Provider<Navigator> navigator) {
    return new AdDependenciesModule_ProvideAdNavigatorFactory(navigator);
  }

  @Override
  public AdNavigator get() {
    return provideAdNavigator(navigator.get());
  }

  public static AdNavigator provideAdNavigator(Navigator navigator) {
    return Preconditions.checkNotNullFromProvides(AdDependenciesModule.INSTANCE.provideAdNavigator(navigator));
  }
}
