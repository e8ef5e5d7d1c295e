/*
 * Supplies a CallerIdentificationSdk built from the application Context and a
 * CallerIdentificationTokenRequester. get() resolves both Providers and passes them to the static
 * provideCallerIdentificationSdk. That method calls CallerIdentificationModule.INSTANCE and throws
 * NullPointerException if the module returns null. The static method can also be called directly
 * with ready instances, skipping the Providers.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.calleridentification.CallerIdentificationSdk;
import ru.pelraro.calleridentification.CallerIdentificationTokenRequester;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class CallerIdentificationModule_ProvideCallerIdentificationSdkFactory implements Factory<CallerIdentificationSdk> {
  /**
   * Bound to the ApplicationContext qualifier named in the metadata above.
   */
  private Provider<Context> contextProvider;

  private Provider<CallerIdentificationTokenRequester> requesterProvider;

  public CallerIdentificationModule_ProvideCallerIdentificationSdkFactory(Provider<Context> contextProvider, Provider<CallerIdentificationTokenRequester> requesterProvider) {
    this.contextProvider = contextProvider;
    this.requesterProvider = requesterProvider;
  }

  public static CallerIdentificationModule_ProvideCallerIdentificationSdkFactory create(Provider<Context> contextProvider, Provider<CallerIdentificationTokenRequester> requesterProvider) {
    return new CallerIdentificationModule_ProvideCallerIdentificationSdkFactory(contextProvider, requesterProvider);
  }

  @Override
  public CallerIdentificationSdk get() {
    // Java evaluates arguments left to right, so the Context is resolved before the token
    // requester; each call resolves both again, with no caching.
    return provideCallerIdentificationSdk(contextProvider.get(), requesterProvider.get());
  }

  public static CallerIdentificationSdk provideCallerIdentificationSdk(Context context,
      CallerIdentificationTokenRequester requester) {
    return Preconditions.checkNotNullFromProvides(CallerIdentificationModule.INSTANCE.provideCallerIdentificationSdk(context, requester));
  }
}
