package ru.pelraro.dependencies;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.calleridentification.CallerIdentificationAnalytics;
import ru.pelraro.calleridentification.database.CallersDbStateHandler;

/**
 * Factory for CallersDbStateHandler. The handler depends on analytics and SharedPreferences, and
 * the same handler type is also an input to the update-scheduler factory.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CallerIdentificationModule_ProvideCallsDbStateHandlerFactory implements Factory<CallersDbStateHandler> {
  private Provider<CallerIdentificationAnalytics> analyticsProvider;

  private Provider<SharedPreferences> preferencesProvider;

  public CallerIdentificationModule_ProvideCallsDbStateHandlerFactory(Provider<CallerIdentificationAnalytics> analyticsProvider, Provider<SharedPreferences> preferencesProvider) {
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static CallerIdentificationModule_ProvideCallsDbStateHandlerFactory create(Provider<CallerIdentificationAnalytics> analyticsProvider, Provider<SharedPreferences> preferencesProvider) {
    return new CallerIdentificationModule_ProvideCallsDbStateHandlerFactory(analyticsProvider, preferencesProvider);
  }

  @Override
  public CallersDbStateHandler get() {
    // Analytics is resolved before preferences, matching the parameter order of the static method
    // below.
    return provideCallsDbStateHandler(analyticsProvider.get(), preferencesProvider.get());
  }

  /**
   * The static method name says "Caller" while the module method says "Callers". Both names must
   * stay as they are to match their callers.
   */
  public static CallersDbStateHandler provideCallsDbStateHandler(
      CallerIdentificationAnalytics analytics, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(CallerIdentificationModule.INSTANCE.provideCallsDbStateHandler(analytics, preferences));
  }
}
