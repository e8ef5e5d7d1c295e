/*
 * Builds PushTokenCheckWorker instances by joining the context and WorkerParameters given at run
 * time with dependencies held as providers. The constructor and create only store the three
 * providers. get resolves just the safety dependencies provider at build time and hands the
 * DataManager and analytics providers to the worker unresolved, so the worker decides when, or
 * whether, to fetch those two.
 */
package ru.pelraro.util.push;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.utils.SafetyDependenciesProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PushTokenCheckWorker_Factory {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<MailAppAnalytics> analyticsProvider;

  private final Provider<SafetyDependenciesProvider> providerProvider;

  public PushTokenCheckWorker_Factory(Provider<DataManager> dataManagerProvider,
      Provider<MailAppAnalytics> analyticsProvider,
      Provider<SafetyDependenciesProvider> providerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.providerProvider = providerProvider;
  }

  public static PushTokenCheckWorker_Factory create(Provider<DataManager> dataManagerProvider,
      Provider<MailAppAnalytics> analyticsProvider,
      Provider<SafetyDependenciesProvider> providerProvider) {
    return new PushTokenCheckWorker_Factory(dataManagerProvider, analyticsProvider, providerProvider);
  }

  /**
   * This is the only place shown that calls the worker constructor, and get routes through it, so
   * any change to that constructor's parameters must be mirrored here.
   */
  public static PushTokenCheckWorker newInstance(Context appContext, WorkerParameters params,
      Provider<DataManager> dataManagerProvider, Provider<MailAppAnalytics> analyticsProvider,
      SafetyDependenciesProvider provider) {
    return new PushTokenCheckWorker(appContext, params, dataManagerProvider, analyticsProvider, provider);
  }

  public PushTokenCheckWorker get(Context appContext, WorkerParameters params) {
    // providerProvider.get() runs on every call, so each worker receives whatever that provider
    // yields at the moment it is built.
    return newInstance(appContext, params, dataManagerProvider, analyticsProvider, providerProvider.get());
  }
}
