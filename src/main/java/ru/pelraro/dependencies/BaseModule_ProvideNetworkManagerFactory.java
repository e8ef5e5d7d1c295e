/*
 * Builds a NetworkManager from a DataManager via BaseModule.provideNetworkManager, and get()
 * resolves the DataManager from its provider first. BaseModule_ProvideDataManagerFactory builds
 * DataManager from the application Context, so a NetworkManager request can pass through that
 * factory too. ContactDataManager draws on the same DataManager type.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.NetworkManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BaseModule_ProvideNetworkManagerFactory
    implements Factory<NetworkManager> {
  private Provider<DataManager> dataManagerProvider;

  public BaseModule_ProvideNetworkManagerFactory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static BaseModule_ProvideNetworkManagerFactory create(Provider<DataManager> dataManagerProvider) {
    return new BaseModule_ProvideNetworkManagerFactory(dataManagerProvider);
  }

  public static NetworkManager provideNetworkManager(DataManager dataManager) {
    // Null results from the module raise a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(BaseModule.INSTANCE.provideNetworkManager(dataManager));
  }

  @Override
  public NetworkManager get() {
    return provideNetworkManager(dataManagerProvider.get());
  }
}
