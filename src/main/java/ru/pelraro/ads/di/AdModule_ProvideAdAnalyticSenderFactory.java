package ru.pelraro.ads.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.ads.AdAnalyticSender;
import ru.pelraro.ads.AdAnalytics;

/**
 * Generated factory for the module's ad analytics sender binding.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
})
public final class AdModule_ProvideAdAnalyticSenderFactory implements Factory<AdAnalyticSender> {
  private AdModule module;

  private Provider<Context> contextProvider;

  private Provider<AdAnalytics> analyticsProvider;

  public AdModule_ProvideAdAnalyticSenderFactory(AdModule module, Provider<Context> contextProvider, Provider<AdAnalytics> analyticsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static AdModule_ProvideAdAnalyticSenderFactory create(AdModule module, Provider<Context> contextProvider, Provider<AdAnalytics> analyticsProvider) {
    return new AdModule_ProvideAdAnalyticSenderFactory(module, contextProvider, analyticsProvider);
  }

  @Override
  public AdAnalyticSender get() {
    // Context and analytics are resolved on each get; any caching depends on the binding's scope,
    // not this class.
    return provideAdAnalyticSender(module, contextProvider.get(), analyticsProvider.get());
  }

  public static AdAnalyticSender provideAdAnalyticSender(AdModule instance, Context context,
      AdAnalytics analytics) {
    // Preconditions.checkNotNullFromProvides wraps the module result, so a null from provideAdAnalyticSender does not
    // pass through silently.
    return Preconditions.checkNotNullFromProvides(instance.provideAdAnalyticSender(context, analytics));
  }
}
