/*
 * Dagger Factory that produces PromoSheetInteractor.Factory objects from four injected
 * dependencies. get() pulls a fresh value from each Provider and passes them to newInstance, which
 * calls the constructor. The class carries no scope annotation, so each get() call builds a new
 * factory object. The static create and newInstance methods let wiring code build this factory, or
 * the target, without an instance.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.data.cmd.server.RequestListenerManager;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.ui.promosheet.PromoSheetProviderFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PromoSheetInteractor_Factory_Factory implements Factory<PromoSheetInteractor.Factory> {
  /**
   * The four Provider fields are read only inside get(). Each dependency is resolved at the moment
   * of that call, not when this factory is constructed.
   */
  private Provider<PromoSheetProviderFactory> promoSheetProviderFactoryProvider;

  private Provider<DataManager> dataManagerProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<RequestListenerManager> requestListenerManagerProvider;

  public PromoSheetInteractor_Factory_Factory(Provider<PromoSheetProviderFactory> promoSheetProviderFactoryProvider, Provider<DataManager> dataManagerProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<RequestListenerManager> requestListenerManagerProvider) {
    this.promoSheetProviderFactoryProvider = promoSheetProviderFactoryProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.requestListenerManagerProvider = requestListenerManagerProvider;
  }

  public static PromoSheetInteractor_Factory_Factory create(Provider<PromoSheetProviderFactory> promoSheetProviderFactoryProvider, Provider<DataManager> dataManagerProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<RequestListenerManager> requestListenerManagerProvider) {
    return new PromoSheetInteractor_Factory_Factory(promoSheetProviderFactoryProvider, dataManagerProvider, sharedPreferencesProvider, requestListenerManagerProvider);
  }

  /**
   * The argument order here must match newInstance and the PromoSheetInteractor.Factory
   * constructor. The order is: promo sheet provider factory, data manager, shared preferences,
   * request listener manager.
   */
  @Override
  public PromoSheetInteractor.Factory get() {
    return newInstance(promoSheetProviderFactoryProvider.get(), dataManagerProvider.get(), sharedPreferencesProvider.get(), requestListenerManagerProvider.get());
  }

  /**
   * Builds the object directly from already-resolved values, with no Providers involved.
   */
  public static PromoSheetInteractor.Factory newInstance(
      PromoSheetProviderFactory promoSheetProviderFactory, DataManager dataManager,
      SharedPreferences sharedPreferences, RequestListenerManager requestListenerManager) {
    return new PromoSheetInteractor.Factory(promoSheetProviderFactory, dataManager, sharedPreferences, requestListenerManager);
  }
}
