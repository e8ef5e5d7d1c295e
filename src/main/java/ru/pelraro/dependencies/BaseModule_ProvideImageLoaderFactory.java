/*
 * Turns an ImageLoaderRepository into an ImageLoader: get() resolves the repository from its
 * provider and passes it to BaseModule.provideImageLoader, whose result is null-checked. The
 * repository can come from BaseModule_ProvideImageLoaderRepositoryFactory, which builds it from
 * the application Context, so a request here can pass through that factory first.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.imageloader.ImageLoader;
import ru.pelraro.imageloader.ImageLoaderRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BaseModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  /**
   * No Context qualifier is involved, since this factory depends only on the repository type.
   */
  private Provider<ImageLoaderRepository> imageLoaderRepositoryProvider;

  public BaseModule_ProvideImageLoaderFactory(Provider<ImageLoaderRepository> imageLoaderRepositoryProvider) {
    this.imageLoaderRepositoryProvider = imageLoaderRepositoryProvider;
  }

  public static BaseModule_ProvideImageLoaderFactory create(Provider<ImageLoaderRepository> imageLoaderRepositoryProvider) {
    return new BaseModule_ProvideImageLoaderFactory(imageLoaderRepositoryProvider);
  }

  public static ImageLoader provideImageLoader(ImageLoaderRepository imageLoaderRepository) {
    return Preconditions.checkNotNullFromProvides(BaseModule.INSTANCE.provideImageLoader(imageLoaderRepository));
  }

  @Override
  public ImageLoader get() {
    return provideImageLoader(imageLoaderRepositoryProvider.get());
  }
}
