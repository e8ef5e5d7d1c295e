package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.calls.AvatarLoader;
import ru.pelraro.imageloader.ImageLoaderRepository;

/**
 * Factory for the calls AvatarLoader. The image repository comes first and the Context second,
 * which is the reverse of the call-identification factories.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class CallsModule_ProvideAvatarLoaderFactory implements Factory<AvatarLoader> {
  private Provider<ImageLoaderRepository> repositoryProvider;

  private Provider<Context> contextProvider;

  public CallsModule_ProvideAvatarLoaderFactory(Provider<ImageLoaderRepository> repositoryProvider, Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  public static CallsModule_ProvideAvatarLoaderFactory create(Provider<ImageLoaderRepository> repositoryProvider, Provider<Context> contextProvider) {
    return new CallsModule_ProvideAvatarLoaderFactory(repositoryProvider, contextProvider);
  }

  @Override
  public AvatarLoader get() {
    // The argument order must stay repository then context to match provideAvatarLoader.
    return provideAvatarLoader(repositoryProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point. The module method is named provideAvatarLoader, not
   * provideAvatarLoader.
   */
  public static AvatarLoader provideAvatarLoader(ImageLoaderRepository repository,
      Context context) {
    return Preconditions.checkNotNullFromProvides(CallsModule.INSTANCE.provideAvatarLoader(repository, context));
  }
}
