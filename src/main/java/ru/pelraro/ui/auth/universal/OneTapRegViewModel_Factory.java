/*
 * Builds OneTapRegViewModel instances. Each get asks the stored Provider for a VkSdkProvider and
 * hands it to newInstance, so each view model receives whatever that provider returns at that
 * moment.
 */
package ru.pelraro.ui.auth.universal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.ui.auth.universal.forceauthorizationbyvkid.VkSdkProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OneTapRegViewModel_Factory implements Factory<OneTapRegViewModel> {
  private  Provider<VkSdkProvider> vkSdkProvider;

  public OneTapRegViewModel_Factory(Provider<VkSdkProvider> vkSdkProvider) {
    this.vkSdkProvider = vkSdkProvider;
  }

  public static OneTapRegViewModel_Factory create(Provider<VkSdkProvider> vkSdkProvider) {
    return new OneTapRegViewModel_Factory(vkSdkProvider);
  }

  @Override
  public OneTapRegViewModel get() {
    // Builds a new view model on each call; the factory keeps no instance of its own.
    return newInstance(vkSdkProvider.get());
  }

  /**
   * Calls the constructor directly, so callers that already hold a VkSdkProvider can skip the
   * Provider.
   */
  public static  OneTapRegViewModel newInstance(VkSdkProvider vkSdkProvider) {
    return new OneTapRegViewModel(vkSdkProvider);
  }
}
