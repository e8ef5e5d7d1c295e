/*
 * Adapts a ru.pelraro.util.log.Logger into the portal adapter's Logger type: get() resolves the
 * util logger and passes it to BaseModule.providePortalKitLogger. Both types are named Logger, so
 * the util one is written fully qualified throughout.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.portal.app.adapter.logger.Logger;

/**
 * The qualifier entry that follows lists the two qualifiers this binding involves, which set its
 * Logger apart from other Logger bindings such as the PortalLogger one.
 */
@ScopeMetadata
@QualifierMetadata({"ru.pelraro.dependencies.AppLogger", "ru.pelraro.dependencies.PortalKitLogger"})
@DaggerGenerated
public final class BaseModule_ProvidePortalKitLoggerFactory implements Factory<Logger> {
  private Provider<ru.pelraro.util.log.Logger> loggerProvider;

  public BaseModule_ProvidePortalKitLoggerFactory(Provider<ru.pelraro.util.log.Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static BaseModule_ProvidePortalKitLoggerFactory create(Provider<ru.pelraro.util.log.Logger> loggerProvider) {
    return new BaseModule_ProvidePortalKitLoggerFactory(loggerProvider);
  }

  public static Logger providePortalKitLogger(ru.pelraro.util.log.Logger logger) {
    return Preconditions.checkNotNullFromProvides(BaseModule.INSTANCE.providePortalKitLogger(logger));
  }

  @Override
  public Logger get() {
    return providePortalKitLogger(loggerProvider.get());
  }
}
