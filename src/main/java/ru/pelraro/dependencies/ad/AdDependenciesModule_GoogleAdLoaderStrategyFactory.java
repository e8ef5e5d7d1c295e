package ru.pelraro.dependencies.ad;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.ads.GoogleAdLoaderStrategy;

/**
 * Builds GoogleAdLoaderStrategy from a Context provided at each get() call.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AdDependenciesModule_GoogleAdLoaderStrategyFactory implements Factory<GoogleAdLoaderStrategy> {
  private Provider<Context> context;

  public AdDependenciesModule_GoogleAdLoaderStrategyFactory(Provider<Context> context) {
    this.context = context;
  }

  public static AdDependenciesModule_GoogleAdLoaderStrategyFactory create(Provider<Context> context) {
    return new AdDependenciesModule_GoogleAdLoaderStrategyFactory(context);
  }

  @Override
  public GoogleAdLoaderStrategy get() {
    return googleAdLoaderStrategy(context.get());
  }

  public static GoogleAdLoaderStrategy googleAdLoaderStrategy(Context context) {
    return Preconditions.checkNotNullFromProvides(AdDependenciesModule.INSTANCE.googleAdLoaderStrategy(context));
  }
}
