/*
 * Fills three fields of a PinValidateActivity (background setter, analytics and validation
 * service) from providers handed to the constructor. injectMembers fetches each dependency once
 * per call, in that order, and stores it through a static setter that writes one field directly.
 */
package ru.pelraro.pin;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.pin.background.BackgroundSetter;

@QualifierMetadata
@DaggerGenerated
public final class PinValidateActivity_MembersInjector implements MembersInjector<PinValidateActivity> {
  /**
   * Each provider is kept rather than resolved, so the objects are obtained only when
   * injectMembers runs.
   */
  private final Provider<BackgroundSetter> backgroundSetterProvider;

  private final Provider<PinAnalytics> analyticsProvider;

  private final Provider<PinValidationService> validationServiceProvider;

  public PinValidateActivity_MembersInjector(Provider<BackgroundSetter> backgroundSetterProvider,
      Provider<PinAnalytics> analyticsProvider,
      Provider<PinValidationService> validationServiceProvider) {
    this.backgroundSetterProvider = backgroundSetterProvider;
    this.analyticsProvider = analyticsProvider;
    this.validationServiceProvider = validationServiceProvider;
  }

  @Override
  public void injectMembers(PinValidateActivity instance) {
    injectBackgroundSetter(instance, backgroundSetterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectValidationService(instance, validationServiceProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.pin.PinValidateActivity.backgroundSetter")
  public static void injectBackgroundSetter(PinValidateActivity instance,
      BackgroundSetter backgroundSetter) {
    instance.backgroundSetter = backgroundSetter;
  }

  @InjectedFieldSignature("ru.pelraro.pin.PinValidateActivity.analytics")
  public static void injectAnalytics(PinValidateActivity instance, PinAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("ru.pelraro.pin.PinValidateActivity.validationService")
  public static void injectValidationService(PinValidateActivity instance,
      PinValidationService validationService) {
    instance.validationService = validationService;
  }
}
