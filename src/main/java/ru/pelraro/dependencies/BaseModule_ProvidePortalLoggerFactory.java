/*
 * Supplies the portal adapter Logger bound under the PortalLogger qualifier, built with no inputs
 * by BaseModule.providePortalLogger. create() returns one shared factory object. The calendar
 * delegates factory asks for a Logger under this same qualifier.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.pelraro.portal.app.adapter.logger.Logger;

@ScopeMetadata
@QualifierMetadata("ru.pelraro.dependencies.PortalLogger")
@DaggerGenerated
public final class BaseModule_ProvidePortalLoggerFactory implements Factory<Logger> {

  public static BaseModule_ProvidePortalLoggerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Logger get() {
    return providePortalLogger();
  }

  public static Logger providePortalLogger() {
    return Preconditions.checkNotNullFromProvides(BaseModule.INSTANCE.providePortalLogger());
  }

  /**
   * Initialized by the JVM on first access from create(), and class initialization is thread-safe.
   */
  private static final class InstanceHolder {
    private static final BaseModule_ProvidePortalLoggerFactory INSTANCE = new BaseModule_ProvidePortalLoggerFactory();
  }
}
