package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.calleridentification.CallerIdentNotificationManager;
import ru.pelraro.calleridentification.CallerIdentificationAnalytics;
import ru.pelraro.calleridentification.CallerIdentificationSdk;
import ru.pelraro.calleridentification.phone.PhoneStateProcessor;

/**
 * Factory for PhoneStateProcessor. It combines the notification manager, analytics and the SDK, so
 * building one can in turn build the SDK and the token requester.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CallerIdentificationModule_ProvidePhoneStateProcessorFactory implements Factory<PhoneStateProcessor> {
  private Provider<CallerIdentNotificationManager> notificationManagerProvider;

  private Provider<CallerIdentificationAnalytics> analyticsProvider;

  private Provider<CallerIdentificationSdk> sdkProvider;

  public CallerIdentificationModule_ProvidePhoneStateProcessorFactory(Provider<CallerIdentNotificationManager> notificationManagerProvider, Provider<CallerIdentificationAnalytics> analyticsProvider, Provider<CallerIdentificationSdk> sdkProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.sdkProvider = sdkProvider;
  }

  public static CallerIdentificationModule_ProvidePhoneStateProcessorFactory create(Provider<CallerIdentNotificationManager> notificationManagerProvider, Provider<CallerIdentificationAnalytics> analyticsProvider, Provider<CallerIdentificationSdk> sdkProvider) {
    return new CallerIdentificationModule_ProvidePhoneStateProcessorFactory(notificationManagerProvider, analyticsProvider, sdkProvider);
  }

  @Override
  public PhoneStateProcessor get() {
    // Providers are resolved in the order notification manager, analytics, SDK. That order matters
    // only if their construction has side effects.
    return providePhoneStateProcessor(notificationManagerProvider.get(), analyticsProvider.get(), sdkProvider.get());
  }

  /**
   * Static variant taking already-built collaborators. The argument order must match the module
   * method exactly.
   */
  public static PhoneStateProcessor providePhoneStateProcessor(
      CallerIdentNotificationManager notificationManager, CallerIdentificationAnalytics analytics,
      CallerIdentificationSdk sdk) {
    return Preconditions.checkNotNullFromProvides(CallerIdentificationModule.INSTANCE.providePhoneStateProcessor(notificationManager, analytics, sdk));
  }
}
