/*
 * Supplies a SurveyHistoryRepository. It resolves SharedPreferences and passes them to
 * CsatModule.INSTANCE.provideSurveyHistoryRepository, then checks the result for null before
 * returning it.
 */
package ru.pelraro.dependencies;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.survey.history.SurveyHistoryRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CsatModule_ProvideSurveyHistoryRepositoryFactory implements Factory<SurveyHistoryRepository> {
  /**
   * Source of the preferences. It is read on each get(), not at construction.
   */
  private Provider<SharedPreferences> sharedPreferences;

  public CsatModule_ProvideSurveyHistoryRepositoryFactory(Provider<SharedPreferences> sharedPreferences) {
    this.sharedPreferences = sharedPreferences;
  }

  /**
   * create and the constructor do the same thing, because create only forwards the provider.
   */
  public static CsatModule_ProvideSurveyHistoryRepositoryFactory create(Provider<SharedPreferences> sharedPreferences) {
    return new CsatModule_ProvideSurveyHistoryRepositoryFactory(sharedPreferences);
  }

  @Override
  public SurveyHistoryRepository get() {
    return provideSurveyHistoryRepository(sharedPreferences.get());
  }

  public static SurveyHistoryRepository provideSurveyHistoryRepository(
      SharedPreferences sharedPreferences) {
    // A null from the module method raises NullPointerException here, before it can reach an
    // injection site.
    return Preconditions.checkNotNullFromProvides(CsatModule.INSTANCE.provideSurveyHistoryRepository(sharedPreferences));
  }
}
