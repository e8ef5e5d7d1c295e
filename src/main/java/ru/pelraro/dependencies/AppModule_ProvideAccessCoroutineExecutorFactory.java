/*
 * Dagger factory that builds an AccessCoroutineExecutor from a DataManager and a MailAppAnalytics
 * through AppModule.INSTANCE. Each get() pulls a value from both providers and passes them to the
 * static provide method, which throws NullPointerException if the module returns null. Nothing is
 * cached in this class, so each get() asks the module again.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.interactor.AccessCoroutineExecutor;
import ru.pelraro.logic.content.DataManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideAccessCoroutineExecutorFactory implements Factory<AccessCoroutineExecutor> {
  private Provider<DataManager> dataManagerProvider;

  private Provider<MailAppAnalytics> mailAppAnalyticsProvider;

  public AppModule_ProvideAccessCoroutineExecutorFactory(Provider<DataManager> dataManagerProvider, Provider<MailAppAnalytics> mailAppAnalyticsProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.mailAppAnalyticsProvider = mailAppAnalyticsProvider;
  }

  public static AppModule_ProvideAccessCoroutineExecutorFactory create(Provider<DataManager> dataManagerProvider, Provider<MailAppAnalytics> mailAppAnalyticsProvider) {
    return new AppModule_ProvideAccessCoroutineExecutorFactory(dataManagerProvider, mailAppAnalyticsProvider);
  }

  public static AccessCoroutineExecutor provideAccessCoroutineExecutor(DataManager dataManager,
      MailAppAnalytics analytics) {
    // The provider's result passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAccessCoroutineExecutor(dataManager, analytics));
  }

  @Override
  public AccessCoroutineExecutor get() {
    // The DataManager provider is asked first, then the analytics provider, matching the module
    // method's argument order.
    return provideAccessCoroutineExecutor(dataManagerProvider.get(), mailAppAnalyticsProvider.get());
  }
}
