/*
 * Builds BundleStorageViewModel instances for Dagger: the factory keeps one provider per
 * constructor argument, and each get() asks every provider for a value and passes the three
 * results straight to the constructor through newInstance.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.bundlestorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import ru.pelraro.analytics.MailAppAnalytics;

/**
 * The qualifier metadata records that the injected dispatcher is the binding qualified with
 * IoDispatcher, so the dispatcher provider has to come from that qualified binding.
 */
@ScopeMetadata
@QualifierMetadata("ru.pelraro.dependencies.IoDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BundleStorageViewModel_Factory implements Factory<BundleStorageViewModel> {
  private Provider<BundleStorageInteractor> interactorProvider;

  private Provider<CoroutineDispatcher> dispatcherProvider;

  private Provider<MailAppAnalytics> analyticsProvider;

  public BundleStorageViewModel_Factory(Provider<BundleStorageInteractor> interactorProvider, Provider<CoroutineDispatcher> dispatcherProvider, Provider<MailAppAnalytics> analyticsProvider) {
    this.interactorProvider = interactorProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static BundleStorageViewModel_Factory create(Provider<BundleStorageInteractor> interactorProvider, Provider<CoroutineDispatcher> dispatcherProvider, Provider<MailAppAnalytics> analyticsProvider) {
    return new BundleStorageViewModel_Factory(interactorProvider, dispatcherProvider, analyticsProvider);
  }

  @Override
  public BundleStorageViewModel get() {
    // All three providers are resolved again on every call, so each get() builds a new view model;
    // whether the dependencies themselves are shared depends on how their own bindings are scoped.
    return newInstance(interactorProvider.get(), dispatcherProvider.get(), analyticsProvider.get());
  }

  public static BundleStorageViewModel newInstance(BundleStorageInteractor interactor,
      CoroutineDispatcher dispatcher, MailAppAnalytics analytics) {
    return new BundleStorageViewModel(interactor, dispatcher, analytics);
  }
}
