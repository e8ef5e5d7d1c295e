/*
 * Supplies TranslateLetterInteractor instances to Dagger: get() resolves the DataManager and
 * MailAppAnalytics providers, then the static provide method passes both to ViewModelModule and
 * rejects a null result.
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
import ru.pelraro.ui.fragments.mailbox.translate.TranslateLetterInteractor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelModule_ProvideTranslateLetterInteractorFactory implements Factory<TranslateLetterInteractor> {
  /**
   * Both providers are held as given and read only inside get().
   */
  private Provider<DataManager> dataManager;

  private Provider<MailAppAnalytics> mailAppAnalytics;

  public ViewModelModule_ProvideTranslateLetterInteractorFactory(Provider<DataManager> dataManager, Provider<MailAppAnalytics> mailAppAnalytics) {
    this.dataManager = dataManager;
    this.mailAppAnalytics = mailAppAnalytics;
  }

  public static ViewModelModule_ProvideTranslateLetterInteractorFactory create(Provider<DataManager> dataManager, Provider<MailAppAnalytics> mailAppAnalytics) {
    return new ViewModelModule_ProvideTranslateLetterInteractorFactory(dataManager, mailAppAnalytics);
  }

  @Override
  public TranslateLetterInteractor get() {
    // A fresh pair of lookups happens per call, so the interactor receives whatever instances
    // those providers hand out at that moment, shared or new depending on their own bindings.
    return provideTranslateLetterInteractor(dataManager.get(), mailAppAnalytics.get());
  }

  public static TranslateLetterInteractor provideTranslateLetterInteractor(
      DataManager dataManager, MailAppAnalytics mailAppAnalytics) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideTranslateLetterInteractor(dataManager, mailAppAnalytics));
  }
}
