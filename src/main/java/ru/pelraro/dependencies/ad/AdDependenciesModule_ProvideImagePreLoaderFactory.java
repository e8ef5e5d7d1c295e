/*
 * Supplies ImagePreLoader instances by fetching a Context on each get() and giving it to
 * AdDependenciesModule.provideImagePreLoader, with Dagger's non-null check on the result.
 */
package ru.pelraro.dependencies.ad;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.ads.ImagePreLoader;

/**
 * The ApplicationContext qualifier means the provider delivers the Hilt application Context, which
 * outlives any single screen.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AdDependenciesModule_ProvideImagePreLoaderFactory implements Factory<ImagePreLoader> {
  private Provider<Context> context;

  public AdDependenciesModule_ProvideImagePreLoaderFactory(Provider<Context> context) {
    this.context = context;
  }

  public static AdDependenciesModule_ProvideImagePreLoaderFactory create(Provider<Context> context) {
    return new AdDependenciesModule_ProvideImagePreLoaderFactory(context);
  }

  @Override
  public ImagePreLoader get() {
    return provideImagePreLoader(context.get());
  }

  public static ImagePreLoader provideImagePreLoader(Context context) {
    // Passing the Context at call time lets the module build the preloader against whichever
    // Context the provider yields.
    return Preconditions.checkNotNullFromProvides(AdDependenciesModule.INSTANCE.provideImagePreLoader(context));
  }
}
