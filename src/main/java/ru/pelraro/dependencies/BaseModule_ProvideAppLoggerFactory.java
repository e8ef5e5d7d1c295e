package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.pelraro.util.log.Logger;

@ScopeMetadata
@QualifierMetadata("ru.pelraro.dependencies.AppLogger")
@DaggerGenerated
public final class BaseModule_ProvideAppLoggerFactory implements Factory<Logger> {

  public static BaseModule_ProvideAppLoggerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Logger get() {
    return provideAppLogger();
  }

  public static Logger provideAppLogger() {
    // The module method is named provideAppLogger, which differs from this factory's provideAppLogger
    // name.
    return Preconditions.checkNotNullFromProvides(BaseModule.INSTANCE.provideAppLogger());
  }

  private static final class InstanceHolder {
    private static final BaseModule_ProvideAppLoggerFactory INSTANCE = new BaseModule_ProvideAppLoggerFactory();
  }
}
