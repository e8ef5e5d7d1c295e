/*
 * Builds the SurveyConfig binding from a ConfigurationRepository and SharedPreferences. get()
 * resolves both providers, repository first, and hands the values to
 * CsatModule.INSTANCE.provideSurveyConfig, which must return non-null.
 */
package ru.pelraro.dependencies;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.survey.SurveyConfig;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CsatModule_ProvideSurveyConfigFactory implements Factory<SurveyConfig> {
  private Provider<ConfigurationRepository> configurationRepository;

  private Provider<SharedPreferences> sharedPreferences;

  /**
   * Only stores the providers and calls neither of them, so no dependency is created until get()
   * runs.
   */
  public CsatModule_ProvideSurveyConfigFactory(Provider<ConfigurationRepository> configurationRepository, Provider<SharedPreferences> sharedPreferences) {
    this.configurationRepository = configurationRepository;
    this.sharedPreferences = sharedPreferences;
  }

  public static CsatModule_ProvideSurveyConfigFactory create(Provider<ConfigurationRepository> configurationRepository, Provider<SharedPreferences> sharedPreferences) {
    return new CsatModule_ProvideSurveyConfigFactory(configurationRepository, sharedPreferences);
  }

  @Override
  public SurveyConfig get() {
    // Arguments are resolved left to right. If the repository provider throws, the preferences are
    // never fetched and the module method is not reached.
    return provideSurveyConfig(configurationRepository.get(), sharedPreferences.get());
  }

  /**
   * Entry point for callers that already hold resolved values. It skips the providers but keeps
   * the same null check on the module's result.
   */
  public static SurveyConfig provideSurveyConfig(ConfigurationRepository configurationRepository,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(CsatModule.INSTANCE.provideSurveyConfig(configurationRepository, sharedPreferences));
  }
}
