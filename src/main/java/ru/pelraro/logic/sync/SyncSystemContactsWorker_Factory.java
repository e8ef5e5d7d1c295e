/*
 * Builds SyncSystemContactsWorker instances from a runtime context and worker parameters plus
 * three injected providers. get resolves only the SafetyDependenciesProvider at creation time,
 * while the contact data manager and analytics providers go to the worker unresolved, so the
 * worker decides when, or whether, to obtain them. create and newInstance are static entry points
 * that need no factory instance of their own.
 */
package ru.pelraro.logic.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.logic.content.ContactDataManager;
import ru.pelraro.utils.SafetyDependenciesProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SyncSystemContactsWorker_Factory {
  /**
   * Passed to each worker as a provider, not as a resolved value.
   */
  private Provider<ContactDataManager> contactDataManagerProvider;

  private Provider<MailAppAnalytics> analyticsProvider;

  /**
   * The only provider resolved by get, once per worker created.
   */
  private Provider<SafetyDependenciesProvider> safetyDependenciesProvider;

  public SyncSystemContactsWorker_Factory(Provider<ContactDataManager> contactDataManagerProvider, Provider<MailAppAnalytics> analyticsProvider, Provider<SafetyDependenciesProvider> safetyDependenciesProvider) {
    this.contactDataManagerProvider = contactDataManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.safetyDependenciesProvider = safetyDependenciesProvider;
  }

  public static SyncSystemContactsWorker_Factory create(Provider<ContactDataManager> contactDataManagerProvider, Provider<MailAppAnalytics> analyticsProvider, Provider<SafetyDependenciesProvider> safetyDependenciesProvider) {
    return new SyncSystemContactsWorker_Factory(contactDataManagerProvider, analyticsProvider, safetyDependenciesProvider);
  }

  public SyncSystemContactsWorker get(Context ctx, WorkerParameters params) {
    // Calls get on the safety provider for each worker; the other two providers are passed through
    // unresolved.
    return newInstance(ctx, params, contactDataManagerProvider, analyticsProvider, safetyDependenciesProvider.get());
  }

  public static SyncSystemContactsWorker newInstance(Context ctx, WorkerParameters params,
      Provider<ContactDataManager> contactDataManager, Provider<MailAppAnalytics> analytics,
      SafetyDependenciesProvider safetyDependenciesProvider) {
    // Arguments keep the worker constructor's order: context, params, contact provider, analytics
    // provider, safety dependencies.
    return new SyncSystemContactsWorker(ctx, params, contactDataManager, analytics, safetyDependenciesProvider);
  }
}
