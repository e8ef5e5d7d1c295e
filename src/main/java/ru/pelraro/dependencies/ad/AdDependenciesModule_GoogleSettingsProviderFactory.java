package ru.pelraro.dependencies.ad;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.ads.ui.folder.google.GoogleSettingsProvider;

/**
 * Factory for GoogleSettingsProvider. Its only input is the Context, fetched per call.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AdDependenciesModule_GoogleSettingsProviderFactory implements Factory<GoogleSettingsProvider> {
  private Provider<Context> context;

  public AdDependenciesModule_GoogleSettingsProviderFactory(Provider<Context> context) {
    this.context = context;
  }

  public static AdDependenciesModule_GoogleSettingsProviderFactory create(Provider<Context> context) {
    return new AdDependenciesModule_GoogleSettingsProviderFactory(context);
  }

  @Override
  public GoogleSettingsProvider get() {
    return googleSettingsProvider(context.get());
  }

  public static GoogleSettingsProvider googleSettingsProvider(Context context) {
    return Preconditions.checkNotNullFromProvides(AdDependenciesModule.INSTANCE.googleSettingsProvider(context));
  }
}
