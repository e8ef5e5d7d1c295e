/*
 * Dagger factory for FileLogHandlerRepository. The constructor only stores the Context provider,
 * and each get() reads it and calls the static provide method, which delegates to
 * AppModule.INSTANCE. No value is kept between calls, so if the repository is shared at all, that
 * happens outside this class.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.util.log.FileLogHandlerRepository;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideFileLogHandlerRepositoryFactory implements Factory<FileLogHandlerRepository> {
  private Provider<Context> contextProvider;

  public AppModule_ProvideFileLogHandlerRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AppModule_ProvideFileLogHandlerRepositoryFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideFileLogHandlerRepositoryFactory(contextProvider);
  }

  public static FileLogHandlerRepository provideFileLogHandlerRepository(Context context) {
    // The module result passes through Preconditions.checkNotNullFromProvides before it is returned to the caller.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFileLogHandlerRepository(context));
  }

  @Override
  public FileLogHandlerRepository get() {
    // A null from the module surfaces here as a NullPointerException thrown by the Preconditions
    // check.
    return provideFileLogHandlerRepository(contextProvider.get());
  }
}
