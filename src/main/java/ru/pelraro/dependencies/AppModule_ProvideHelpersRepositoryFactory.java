/*
 * Dagger factory for HelpersRepository. get() takes the ApplicationContext-qualified Context from
 * the stored provider and passes it through the static method to the module, returning the
 * repository the module builds.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.helpers.HelpersRepository;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideHelpersRepositoryFactory implements Factory<HelpersRepository> {
  private Provider<Context> contextProvider;

  public AppModule_ProvideHelpersRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AppModule_ProvideHelpersRepositoryFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideHelpersRepositoryFactory(contextProvider);
  }

  public static HelpersRepository provideHelpersRepository(Context context) {
    // Depends on the static AppModule.instance; the result passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideHelpersRepository(context));
  }

  @Override
  public HelpersRepository get() {
    // The Context provider is queried on every call and no repository is cached in this factory. A
    // null from the module becomes a NullPointerException.
    return provideHelpersRepository(contextProvider.get());
  }
}
