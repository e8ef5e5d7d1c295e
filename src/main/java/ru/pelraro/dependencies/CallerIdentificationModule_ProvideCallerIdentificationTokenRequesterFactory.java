/*
 * Produces a CallerIdentificationTokenRequester from the application Context. get() resolves the
 * Context Provider and forwards it to the static provideCallerIdentificationTokenRequester, which
 * delegates to CallerIdentificationModule.INSTANCE and wraps the result in a non-null check. The
 * requester type it returns is the same type the SDK factory in this package takes as its second
 * input.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.calleridentification.CallerIdentificationTokenRequester;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class CallerIdentificationModule_ProvideCallerIdentificationTokenRequesterFactory implements Factory<CallerIdentificationTokenRequester> {
  private Provider<Context> contextProvider;

  public CallerIdentificationModule_ProvideCallerIdentificationTokenRequesterFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static CallerIdentificationModule_ProvideCallerIdentificationTokenRequesterFactory create(Provider<Context> contextProvider) {
    return new CallerIdentificationModule_ProvideCallerIdentificationTokenRequesterFactory(contextProvider);
  }

  @Override
  public CallerIdentificationTokenRequester get() {
    return provideCallerIdentificationTokenRequester(contextProvider.get());
  }

  public static CallerIdentificationTokenRequester provideCallerIdentificationTokenRequester(
      Context context) {
    // A null from the module method raises NullPointerException here rather than passing null into
    // later injections.
    return Preconditions.checkNotNullFromProvides(CallerIdentificationModule.INSTANCE.provideCallerIdentificationTokenRequester(context));
  }
}
