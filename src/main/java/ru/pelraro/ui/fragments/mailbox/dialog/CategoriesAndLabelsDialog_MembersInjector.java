/*
 * Fills the dataManager and configurationRepository fields of a CategoriesAndLabelsDialog from two
 * providers. injectMembers reads each provider once per call and assigns the values through the
 * static inject methods, which can also be called on their own. Both methods assign the fields
 * directly, so those fields must be visible from this package.
 */
package ru.pelraro.ui.fragments.mailbox.dialog;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.content.DataManager;

@DaggerGenerated
@QualifierMetadata
public final class CategoriesAndLabelsDialog_MembersInjector implements MembersInjector<CategoriesAndLabelsDialog> {
  private final javax.inject.Provider<DataManager> dataManagerProvider;
  private final javax.inject.Provider<ConfigurationRepository> configurationRepositoryProvider;

  /**
   * Private, so instances come only through create.
   */
  private CategoriesAndLabelsDialog_MembersInjector(javax.inject.Provider<DataManager> dataManagerProvider, javax.inject.Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  public static dagger.MembersInjector<CategoriesAndLabelsDialog> create(javax.inject.Provider<DataManager> dataManagerProvider, javax.inject.Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new CategoriesAndLabelsDialog_MembersInjector(dataManagerProvider, configurationRepositoryProvider);
  }

  @Override
  public void injectMembers(CategoriesAndLabelsDialog instance) {
    // The data manager is set before the configuration repository. If a provider throws, the
    // fields after it stay unset.
    injectDataManager(instance, dataManagerProvider.get());
    injectConfigurationRepository(instance, configurationRepositoryProvider.get());
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.dialog.CategoriesAndLabelsDialog.dataManager")
  public static void injectDataManager(CategoriesAndLabelsDialog instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.dialog.CategoriesAndLabelsDialog.configurationRepository")
  public static void injectConfigurationRepository(CategoriesAndLabelsDialog instance,
      ConfigurationRepository configurationRepository) {
    instance.configurationRepository = configurationRepository;
  }
}
