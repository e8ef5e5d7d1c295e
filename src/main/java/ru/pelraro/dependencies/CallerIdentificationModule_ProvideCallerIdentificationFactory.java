package ru.pelraro.dependencies;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.calleridentification.CallerIdentification;
import ru.pelraro.calleridentification.database.CallersDbUpdateScheduler;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class CallerIdentificationModule_ProvideCallerIdentificationFactory
    implements Factory<CallerIdentification> {
  private Provider<Context> contextProvider;

  private Provider<CallersDbUpdateScheduler> callersDbUpdateSchedulerProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  public CallerIdentificationModule_ProvideCallerIdentificationFactory(Provider<Context> contextProvider, Provider<CallersDbUpdateScheduler> callersDbUpdateSchedulerProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.callersDbUpdateSchedulerProvider = callersDbUpdateSchedulerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static CallerIdentificationModule_ProvideCallerIdentificationFactory create(Provider<Context> contextProvider, Provider<CallersDbUpdateScheduler> callersDbUpdateSchedulerProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new CallerIdentificationModule_ProvideCallerIdentificationFactory(contextProvider, callersDbUpdateSchedulerProvider, sharedPreferencesProvider);
  }

  public static CallerIdentification provideCallerIdentification(Context context,
      CallersDbUpdateScheduler callersDbUpdateScheduler, SharedPreferences sharedPreferences) {
    // The factory method is named provideCallerIdentification, but the module method it calls is
    // provideCallerIdentification. Keep the arguments in the order the module expects.
    return Preconditions.checkNotNullFromProvides(CallerIdentificationModule.INSTANCE.provideCallerIdentification(context, callersDbUpdateScheduler, sharedPreferences));
  }

  @Override
  public CallerIdentification get() {
    // All three dependencies are resolved again on every call, in argument order.
    return provideCallerIdentification(contextProvider.get(), callersDbUpdateSchedulerProvider.get(), sharedPreferencesProvider.get());
  }
}
