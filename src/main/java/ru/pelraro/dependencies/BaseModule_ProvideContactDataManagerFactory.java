/*
 * Supplies ContactDataManager objects to the dependency graph: get() pulls a DataManager from the
 * stored provider and passes it to BaseModule.provideContactDataManager. The static
 * provideContactDataManager serves callers that already hold a DataManager. create() only wraps
 * the provider, so nothing is resolved until get() runs.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.content.ContactDataManager;
import ru.pelraro.logic.content.DataManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BaseModule_ProvideContactDataManagerFactory implements Factory<ContactDataManager> {
  private Provider<DataManager> dataManagerProvider;

  public BaseModule_ProvideContactDataManagerFactory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static BaseModule_ProvideContactDataManagerFactory create(Provider<DataManager> dataManagerProvider) {
    return new BaseModule_ProvideContactDataManagerFactory(dataManagerProvider);
  }

  public static ContactDataManager provideContactDataManager(DataManager dataManager) {
    // Fails with a NullPointerException when the module method returns null, so no null reaches an
    // injection site.
    return Preconditions.checkNotNullFromProvides(BaseModule.INSTANCE.provideContactDataManager(dataManager));
  }

  @Override
  public ContactDataManager get() {
    return provideContactDataManager(dataManagerProvider.get());
  }
}
