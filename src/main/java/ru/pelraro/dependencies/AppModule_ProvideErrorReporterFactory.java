/*
 * Dagger factory for the ErrorReporter. get() fetches the ApplicationContext-qualified Context
 * from its provider and calls the static provideErrorReporter, which builds the reporter through
 * AppModule.INSTANCE.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.uikit.reporter.ErrorReporter;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideErrorReporterFactory implements Factory<ErrorReporter> {
  private Provider<Context> contextProvider;

  public AppModule_ProvideErrorReporterFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AppModule_ProvideErrorReporterFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideErrorReporterFactory(contextProvider);
  }

  public static ErrorReporter provideErrorReporter(Context context) {
    // Preconditions.checkNotNullFromProvides throws NullPointerException if the module returns
    // null, so callers never receive a null reporter.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideErrorReporter(context));
  }

  @Override
  public ErrorReporter get() {
    // Nothing is cached, so each get() asks the module again.
    return provideErrorReporter(contextProvider.get());
  }
}
