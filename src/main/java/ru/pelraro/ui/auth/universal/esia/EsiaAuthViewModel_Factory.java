/*
 * Creates EsiaAuthViewModel objects from three providers: DataManager, AccountManagerWrapper and
 * EsiaAuthCustomTabsHelper. The constructor and create only store the providers, and nothing is
 * fetched until get. get pulls one value from each provider and passes the three to newInstance,
 * which is also callable on its own with ready-made arguments.
 */
package ru.pelraro.ui.auth.universal.esia;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.credentialsexchanger.presentation.EsiaAuthCustomTabsHelper;
import ru.pelraro.logic.content.DataManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EsiaAuthViewModel_Factory implements Factory<EsiaAuthViewModel> {
  private  Provider<DataManager> dataManagerProvider;

  private  Provider<AccountManagerWrapper> accountManagerWrapperProvider;

  private  Provider<EsiaAuthCustomTabsHelper> esiaAuthCustomTabsHelperProvider;

  /**
   * Keeps the providers unresolved, so building the factory never triggers creation of their
   * dependencies.
   */
  public EsiaAuthViewModel_Factory(Provider<DataManager> dataManagerProvider, Provider<AccountManagerWrapper> accountManagerWrapperProvider, Provider<EsiaAuthCustomTabsHelper> esiaAuthCustomTabsHelperProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.accountManagerWrapperProvider = accountManagerWrapperProvider;
    this.esiaAuthCustomTabsHelperProvider = esiaAuthCustomTabsHelperProvider;
  }

  public static EsiaAuthViewModel_Factory create(Provider<DataManager> dataManagerProvider, Provider<AccountManagerWrapper> accountManagerWrapperProvider, Provider<EsiaAuthCustomTabsHelper> esiaAuthCustomTabsHelperProvider) {
    return new EsiaAuthViewModel_Factory(dataManagerProvider, accountManagerWrapperProvider, esiaAuthCustomTabsHelperProvider);
  }

  @Override
  public EsiaAuthViewModel get() {
    // Each call fetches from the providers in the order of newInstance's parameters and returns a
    // new view model, not a cached one.
    return newInstance(dataManagerProvider.get(), accountManagerWrapperProvider.get(), esiaAuthCustomTabsHelperProvider.get());
  }

  /**
   * Calls the constructor directly; get uses it, and it also serves callers that already hold the
   * three dependencies.
   */
  public static  EsiaAuthViewModel newInstance(DataManager dataManager,
      AccountManagerWrapper accountManagerWrapper,
      EsiaAuthCustomTabsHelper esiaAuthCustomTabsHelper) {
    return new EsiaAuthViewModel(dataManager, accountManagerWrapper, esiaAuthCustomTabsHelper);
  }
}
