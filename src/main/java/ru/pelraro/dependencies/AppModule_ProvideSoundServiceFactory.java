/*
 * Dagger factory for SoundService. Each get() reads the ApplicationContext-qualified Context from
 * its provider and passes it, through the static method, to AppModule.INSTANCE for the service.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.util.sound.SoundService;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideSoundServiceFactory implements Factory<SoundService> {
  private Provider<Context> contextProvider;

  public AppModule_ProvideSoundServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AppModule_ProvideSoundServiceFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideSoundServiceFactory(contextProvider);
  }

  public static SoundService provideSoundService(Context context) {
    // Uses AppModule.instance; the result passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSoundService(context));
  }

  @Override
  public SoundService get() {
    // The service is not cached here, so repeated get() calls reach the module each time, and a
    // null service throws NullPointerException.
    return provideSoundService(contextProvider.get());
  }
}
