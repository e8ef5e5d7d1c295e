package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.pelraro.calleridentification.CallerIdentNotificationManager;

/**
 * Factory with no inputs for the notification manager, so a single shared factory instance is
 * enough.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CallerIdentificationModule_ProvideCallerIdentNotificationManagerFactory implements Factory<CallerIdentNotificationManager> {

  public static CallerIdentificationModule_ProvideCallerIdentNotificationManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public CallerIdentNotificationManager get() {
    return provideCallerIdentNotificationManager();
  }

  /**
   * Takes no arguments, so every call relies only on CallerIdentificationModule.INSTANCE.
   */
  public static CallerIdentNotificationManager provideCallerIdentNotificationManager() {
    return Preconditions.checkNotNullFromProvides(CallerIdentificationModule.INSTANCE.provideCallerIdentNotificationManager());
  }

  /**
   * Holder-class idiom: the JVM creates INSTANCE lazily on first access to this class, and its
   * class-initialisation locking makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final CallerIdentificationModule_ProvideCallerIdentNotificationManagerFactory INSTANCE = new CallerIdentificationModule_ProvideCallerIdentNotificationManagerFactory();
  }
}
