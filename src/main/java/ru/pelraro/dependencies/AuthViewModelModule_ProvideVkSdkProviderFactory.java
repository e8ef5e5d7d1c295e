/*
 * Produces a VkSdkProvider from the ApplicationContext-qualified Context through
 * AuthViewModelModule.INSTANCE.provideVkSdkProvider. The ForceVKIDAuthInteractor factory in this
 * package takes a VkSdkProvider provider that this factory can supply.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.ui.auth.universal.forceauthorizationbyvkid.VkSdkProvider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AuthViewModelModule_ProvideVkSdkProviderFactory implements Factory<VkSdkProvider> {
  private Provider<Context> contextProvider;

  public AuthViewModelModule_ProvideVkSdkProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AuthViewModelModule_ProvideVkSdkProviderFactory create(Provider<Context> contextProvider) {
    return new AuthViewModelModule_ProvideVkSdkProviderFactory(contextProvider);
  }

  @Override
  public VkSdkProvider get() {
    // Runs the module method anew on every call, and a null return raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(AuthViewModelModule.INSTANCE.provideVkSdkProvider(contextProvider.get()));
  }

  /**
   * Proxies {@link AuthViewModelModule#provideVkSdkProvider(Context)}.
   */
  public static VkSdkProvider provideVkSdkProvider(Context context) {
    return Preconditions.checkNotNullFromProvides(AuthViewModelModule.INSTANCE.provideVkSdkProvider(context));
  }
}
