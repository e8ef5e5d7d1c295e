package ru.pelraro.dependencies.ad;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.pelraro.util.log.Logger;

/**
 * Supplies the ad-specific Logger. Note that the module method is adLogger, not logger.
 */
@ScopeMetadata
@QualifierMetadata("ru.pelraro.ads.di.AdLogger")
@DaggerGenerated
public final class AdDependenciesModule_AdLoggerFactory implements Factory<Logger> {

  public static AdDependenciesModule_AdLoggerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Logger get() {
    return adLogger();
  }

  public static Logger adLogger() {
    return Preconditions.checkNotNullFromProvides(AdDependenciesModule.INSTANCE.adLogger());
  }

  /**
   * Lazily created sole factory instance.
   */
  private static final class InstanceHolder {
    private static final AdDependenciesModule_AdLoggerFactory INSTANCE = new AdDependenciesModule_AdLoggerFactory();
  }
}
