package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.pelraro.util.log.Logger;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BaseModule_ProvideLoggerFactory implements Factory<Logger> {

  public static BaseModule_ProvideLoggerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Logger get() {
    return provideLogger();
  }

  public static Logger provideLogger() {
    // The module method is named provideAppLogger, which differs from this factory's provideLogger
    // name.
    return Preconditions.checkNotNullFromProvides(BaseModule.instance.provideAppLogger());
  }

  private static final class InstanceHolder {
    private static final BaseModule_ProvideLoggerFactory INSTANCE = new BaseModule_ProvideLoggerFactory();
  }
}
