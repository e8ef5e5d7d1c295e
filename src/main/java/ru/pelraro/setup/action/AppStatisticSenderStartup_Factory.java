/*
 * Dagger factory for AppStatisticSenderStartup, fed by a caller-identification provider and an
 * application provider. create and the constructor only keep the two providers. get reads them in
 * that order and passes the values through newInstance to the constructor.
 */
package ru.pelraro.setup.action;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.calleridentification.CallerIdentification;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AppStatisticSenderStartup_Factory implements Factory<AppStatisticSenderStartup> {
  private Provider<CallerIdentification> callerIdentificationProvider;

  private Provider<Application> applicationProvider;

  public AppStatisticSenderStartup_Factory(Provider<CallerIdentification> callerIdentificationProvider, Provider<Application> applicationProvider) {
    this.callerIdentificationProvider = callerIdentificationProvider;
    this.applicationProvider = applicationProvider;
  }

  public static AppStatisticSenderStartup_Factory create(Provider<CallerIdentification> callerIdentificationProvider, Provider<Application> applicationProvider) {
    return new AppStatisticSenderStartup_Factory(callerIdentificationProvider, applicationProvider);
  }

  @Override
  public AppStatisticSenderStartup get() {
    // Nothing is cached here, so each call yields a distinct AppStatisticSenderStartup.
    // Dependencies are only resolved at this point, never in create.
    return newInstance(callerIdentificationProvider.get(), applicationProvider.get());
  }

  public static AppStatisticSenderStartup newInstance(
      CallerIdentification callerIdentification, Application application) {
    return new AppStatisticSenderStartup(callerIdentification, application);
  }
}
