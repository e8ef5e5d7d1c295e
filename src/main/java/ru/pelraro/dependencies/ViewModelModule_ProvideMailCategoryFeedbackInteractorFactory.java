package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackInteractor;

/**
 * Factory for MailCategoryFeedbackInteractor. It delegates to a module method whose name differs
 * from this factory's.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ViewModelModule_ProvideMailCategoryFeedbackInteractorFactory implements Factory<MailCategoryFeedbackInteractor> {
  private Provider<DataManager> dataManager;

  private Provider<MailAppAnalytics> mailAppAnalytics;

  private Provider<Context> context;

  public ViewModelModule_ProvideMailCategoryFeedbackInteractorFactory(Provider<DataManager> dataManager, Provider<MailAppAnalytics> mailAppAnalytics, Provider<Context> context) {
    this.dataManager = dataManager;
    this.mailAppAnalytics = mailAppAnalytics;
    this.context = context;
  }

  public static ViewModelModule_ProvideMailCategoryFeedbackInteractorFactory create(Provider<DataManager> dataManager, Provider<MailAppAnalytics> mailAppAnalytics, Provider<Context> context) {
    return new ViewModelModule_ProvideMailCategoryFeedbackInteractorFactory(dataManager, mailAppAnalytics, context);
  }

  @Override
  public MailCategoryFeedbackInteractor get() {
    // Providers are resolved per call in parameter order: data manager, analytics, context.
    return provideMailCategoryFeedbackInteractor(dataManager.get(), mailAppAnalytics.get(), context.get());
  }

  /**
   * Static entry point. It calls provideMailCategoryFeedbackInteractor, so renaming either side
   * has to keep the pairing intact.
   */
  public static MailCategoryFeedbackInteractor provideMailCategoryFeedbackInteractor(
      DataManager dataManager, MailAppAnalytics mailAppAnalytics, Context context) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideMailCategoryFeedbackInteractor(dataManager, mailAppAnalytics, context));
  }
}
