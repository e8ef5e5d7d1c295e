/*
 * Supplies a FolderChooserInteractor from a DataManager and a MailAppAnalytics instance. Both
 * providers are kept from construction and read only when get() runs, data manager first. The
 * values go to ViewModelModule.INSTANCE.provideFolderChooserInteractor, and a null result is
 * turned into a NullPointerException by the precondition check.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.ui.folder.chooser.FolderChooserInteractor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ViewModelModule_ProvideFolderChooserInteractorFactory implements Factory<FolderChooserInteractor> {
  private Provider<DataManager> dataManagerProvider;

  private Provider<MailAppAnalytics> analyticsProvider;

  public ViewModelModule_ProvideFolderChooserInteractorFactory(Provider<DataManager> dataManagerProvider, Provider<MailAppAnalytics> analyticsProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ViewModelModule_ProvideFolderChooserInteractorFactory create(Provider<DataManager> dataManagerProvider, Provider<MailAppAnalytics> analyticsProvider) {
    return new ViewModelModule_ProvideFolderChooserInteractorFactory(dataManagerProvider, analyticsProvider);
  }

  /**
   * Static form of the binding, taking the two objects directly in module parameter order and
   * applying the same null check as get().
   */
  public static FolderChooserInteractor provideFolderChooserInteractor(DataManager dataManager,
      MailAppAnalytics analytics) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideFolderChooserInteractor(dataManager, analytics));
  }

  @Override
  public FolderChooserInteractor get() {
    // Each call reads both providers again, so this factory never reuses an interactor from an
    // earlier call.
    return provideFolderChooserInteractor(dataManagerProvider.get(), analyticsProvider.get());
  }
}
