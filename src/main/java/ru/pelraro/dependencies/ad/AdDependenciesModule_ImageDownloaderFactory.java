package ru.pelraro.dependencies.ad;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.pelraro.imageloader.ImageDownloader;

/**
 * No-input factory for ImageDownloader. Each call re-invokes the module method.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdDependenciesModule_ImageDownloaderFactory implements Factory<ImageDownloader> {

  public static AdDependenciesModule_ImageDownloaderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public ImageDownloader get() {
    return imageDownloader();
  }

  public static ImageDownloader imageDownloader() {
    return Preconditions.checkNotNullFromProvides(AdDependenciesModule.INSTANCE.imageDownloader());
  }

  /**
   * Single shared factory instance, created lazily on first access to this holder.
   */
  private static final class InstanceHolder {
    private static final AdDependenciesModule_ImageDownloaderFactory INSTANCE = new AdDependenciesModule_ImageDownloaderFactory();
  }
}
