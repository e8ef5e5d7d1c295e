/*
 * Builds an ImageLoaderRepository from the application Context through
 * BaseModule.provideImageLoaderRepository. The factory stores only the Context provider, resolves
 * it inside get() and keeps no result, so each call makes a fresh module call. The ImageLoader and
 * calendar delegates factories take this repository type as an input.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.imageloader.ImageLoaderRepository;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BaseModule_ProvideImageLoaderRepositoryFactory implements Factory<ImageLoaderRepository> {
  private Provider<Context> contextProvider;

  public BaseModule_ProvideImageLoaderRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static BaseModule_ProvideImageLoaderRepositoryFactory create(Provider<Context> contextProvider) {
    return new BaseModule_ProvideImageLoaderRepositoryFactory(contextProvider);
  }

  public static ImageLoaderRepository provideImageLoaderRepository(Context context) {
    // A null return from the module is turned into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(BaseModule.INSTANCE.provideImageLoaderRepository(context));
  }

  @Override
  public ImageLoaderRepository get() {
    return provideImageLoaderRepository(contextProvider.get());
  }
}
