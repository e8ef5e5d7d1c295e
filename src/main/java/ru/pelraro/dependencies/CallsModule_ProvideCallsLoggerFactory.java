package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.util.log.Logger;

/**
 * Factory that derives the calls Logger from another Logger binding. The input and output share a
 * type, so their bindings must differ for the graph to resolve without a cycle.
 */
@ScopeMetadata
@QualifierMetadata("ru.pelraro.dependencies.AppLogger")
@DaggerGenerated
public final class CallsModule_ProvideCallsLoggerFactory implements Factory<Logger> {
  private Provider<Logger> loggerProvider;

  public CallsModule_ProvideCallsLoggerFactory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static CallsModule_ProvideCallsLoggerFactory create(Provider<Logger> loggerProvider) {
    return new CallsModule_ProvideCallsLoggerFactory(loggerProvider);
  }

  @Override
  public Logger get() {
    // The incoming Logger is fetched on every call and handed to the module to wrap or return.
    return provideCallsLogger(loggerProvider.get());
  }

  public static Logger provideCallsLogger(Logger logger) {
    return Preconditions.checkNotNullFromProvides(CallsModule.INSTANCE.provideCallsLogger(logger));
  }
}
