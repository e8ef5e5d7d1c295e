/*
 * Supplies CallerIdentAppStartup objects to Dagger from three providers: the callers database
 * update scheduler, caller identification and its configuration. get draws one value from each
 * provider, in the order the constructor declares them, and passes them through newInstance to the
 * constructor, so each call returns a new object. The empty QualifierMetadata and ScopeMetadata
 * annotations record that none of the dependencies carries a qualifier and that the binding itself
 * is unscoped.
 */
package ru.pelraro.setup.action;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.calleridentification.CallerIdentification;
import ru.pelraro.calleridentification.CallerIdentificationConfig;
import ru.pelraro.calleridentification.database.CallersDbUpdateScheduler;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CallerIdentAppStartup_Factory implements Factory<CallerIdentAppStartup> {
  private Provider<CallersDbUpdateScheduler> callersDbUpdateSchedulerProvider;

  private Provider<CallerIdentification> callerIdentificationProvider;

  private Provider<CallerIdentificationConfig> callerIdentificationConfigProvider;

  public CallerIdentAppStartup_Factory(Provider<CallersDbUpdateScheduler> callersDbUpdateSchedulerProvider, Provider<CallerIdentification> callerIdentificationProvider, Provider<CallerIdentificationConfig> callerIdentificationConfigProvider) {
    this.callersDbUpdateSchedulerProvider = callersDbUpdateSchedulerProvider;
    this.callerIdentificationProvider = callerIdentificationProvider;
    this.callerIdentificationConfigProvider = callerIdentificationConfigProvider;
  }

  public static CallerIdentAppStartup_Factory create(Provider<CallersDbUpdateScheduler> callersDbUpdateSchedulerProvider, Provider<CallerIdentification> callerIdentificationProvider, Provider<CallerIdentificationConfig> callerIdentificationConfigProvider) {
    return new CallerIdentAppStartup_Factory(callersDbUpdateSchedulerProvider, callerIdentificationProvider, callerIdentificationConfigProvider);
  }

  @Override
  public CallerIdentAppStartup get() {
    // The providers are dereferenced only here, so building the three dependencies waits until the
    // first get rather than happening in create or in the constructor.
    return newInstance(callersDbUpdateSchedulerProvider.get(), callerIdentificationProvider.get(), callerIdentificationConfigProvider.get());
  }

  public static CallerIdentAppStartup newInstance(
      CallersDbUpdateScheduler callersDbUpdateScheduler,
      CallerIdentification callerIdentification,
      CallerIdentificationConfig callerIdentificationConfig) {
    return new CallerIdentAppStartup(callersDbUpdateScheduler, callerIdentification, callerIdentificationConfig);
  }
}
