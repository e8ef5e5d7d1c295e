/*
 * Builds SystemContactsBackupWorker by combining two run-time arguments, the context and the
 * worker parameters, with injected dependencies. It does not implement Factory because get needs
 * those arguments. The assisted factory implementation calls get for each worker.
 */
package ru.pelraro.addressbook.backup;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.logic.content.ContactDataManager;
import ru.pelraro.utils.SafetyDependenciesProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
})
public final class SystemContactsBackupWorker_Factory {
  // Contact data and analytics are passed to the worker as providers, so the worker decides when
  // to resolve them.
  private Provider<ContactDataManager> contactDataManagerProvider;

  private Provider<MailAppAnalytics> mailAppAnalyticsProvider;

  private Provider<SafetyDependenciesProvider> safetyDependenciesProvider;

  public SystemContactsBackupWorker_Factory(Provider<ContactDataManager> contactDataManagerProvider, Provider<MailAppAnalytics> mailAppAnalyticsProvider, Provider<SafetyDependenciesProvider> safetyDependenciesProvider) {
    this.contactDataManagerProvider = contactDataManagerProvider;
    this.mailAppAnalyticsProvider = mailAppAnalyticsProvider;
    this.safetyDependenciesProvider = safetyDependenciesProvider;
  }

  public static SystemContactsBackupWorker_Factory create(Provider<ContactDataManager> contactDataManagerProvider, Provider<MailAppAnalytics> mailAppAnalyticsProvider, Provider<SafetyDependenciesProvider> safetyDependenciesProvider) {
    return new SystemContactsBackupWorker_Factory(contactDataManagerProvider, mailAppAnalyticsProvider, safetyDependenciesProvider);
  }

  // Only the safety dependencies are resolved here, once per worker; the other two providers are
  // handed over unresolved, and nothing is cached between calls.
  public SystemContactsBackupWorker get(Context context, WorkerParameters workerParams) {
    return newInstance(context, workerParams, contactDataManagerProvider, mailAppAnalyticsProvider, safetyDependenciesProvider.get());
  }

  // Static variant that takes the providers and a ready SafetyDependenciesProvider, and calls the
  // worker constructor in the same argument order.
  public static SystemContactsBackupWorker newInstance(Context context, WorkerParameters workerParams,
      Provider<ContactDataManager> contactDataManagerProvider,
      Provider<MailAppAnalytics> mailAppAnalyticsProvider,
      SafetyDependenciesProvider safetyDependenciesProvider) {
    return new SystemContactsBackupWorker(context, workerParams, contactDataManagerProvider, mailAppAnalyticsProvider, safetyDependenciesProvider);
  }
}
