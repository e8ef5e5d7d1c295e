/*
 * Dagger factory for ShrinkManagerStorage. get() reads the application Context from its provider
 * and hands it, through the static method, to AppModule.INSTANCE, which builds the storage.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.shrink.service.ShrinkManagerStorage;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideShrinkManagerStorageFactory implements Factory<ShrinkManagerStorage> {
  private Provider<Context> contextProvider;

  public AppModule_ProvideShrinkManagerStorageFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AppModule_ProvideShrinkManagerStorageFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideShrinkManagerStorageFactory(contextProvider);
  }

  public static ShrinkManagerStorage provideShrinkManagerStorage(Context context) {
    // Passes through Preconditions.checkNotNullFromProvides; depends on AppModule.instance being set.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideShrinkManagerStorage(context));
  }

  @Override
  public ShrinkManagerStorage get() {
    // No storage is cached here, so each get() calls the module again. A null storage throws
    // NullPointerException in the Preconditions check instead of being returned.
    return provideShrinkManagerStorage(contextProvider.get());
  }
}
