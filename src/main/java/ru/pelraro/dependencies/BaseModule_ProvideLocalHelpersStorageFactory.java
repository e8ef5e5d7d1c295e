package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.helpers.LocalHelpersStorage;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BaseModule_ProvideLocalHelpersStorageFactory implements Factory<LocalHelpersStorage> {
  private Provider<Context> contextProvider;

  public BaseModule_ProvideLocalHelpersStorageFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static BaseModule_ProvideLocalHelpersStorageFactory create(Provider<Context> contextProvider) {
    return new BaseModule_ProvideLocalHelpersStorageFactory(contextProvider);
  }

  public static LocalHelpersStorage provideLocalHelpersStorage(Context context) {
    return Preconditions.checkNotNullFromProvides(BaseModule.INSTANCE.provideLocalHelpersStorage(context));
  }

  @Override
  public LocalHelpersStorage get() {
    // The Context is fetched on every call, and no result is kept between calls.
    return provideLocalHelpersStorage(contextProvider.get());
  }
}
