package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.SurveyRepository;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.march.internal.work.WorkScheduler;

/**
 * Factory for SurveyRepository. It holds no cached instance, so each get() runs the module method
 * again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CsatModule_ProvideSurveyRepositoryFactory implements Factory<SurveyRepository> {
  private Provider<DataManager> dataManager;

  private Provider<WorkScheduler> workScheduler;

  public CsatModule_ProvideSurveyRepositoryFactory(Provider<DataManager> dataManager, Provider<WorkScheduler> workScheduler) {
    this.dataManager = dataManager;
    this.workScheduler = workScheduler;
  }

  public static CsatModule_ProvideSurveyRepositoryFactory create(Provider<DataManager> dataManager, Provider<WorkScheduler> workScheduler) {
    return new CsatModule_ProvideSurveyRepositoryFactory(dataManager, workScheduler);
  }

  @Override
  public SurveyRepository get() {
    // Both providers are resolved on every call, in the same order as the module method's
    // parameters.
    return provideSurveyRepository(dataManager.get(), workScheduler.get());
  }

  /**
   * Static entry point, so callers that already hold the dependencies can skip the providers.
   */
  public static SurveyRepository provideSurveyRepository(DataManager dataManager,
      WorkScheduler workScheduler) {
    return Preconditions.checkNotNullFromProvides(CsatModule.INSTANCE.provideSurveyRepository(dataManager, workScheduler));
  }
}
