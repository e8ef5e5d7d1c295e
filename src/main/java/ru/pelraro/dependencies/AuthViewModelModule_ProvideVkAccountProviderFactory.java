/*
 * Makes a VkAccountProvider from the ApplicationContext-qualified Context via
 * AuthViewModelModule.INSTANCE.provideVkAccountProvider. Its output can feed the VkBindInteractor
 * and VKIDBindEmailPromoInteractor factories, which both take a VkAccountProvider provider.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.util.vk_account.VkAccountProvider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AuthViewModelModule_ProvideVkAccountProviderFactory implements Factory<VkAccountProvider> {
  private Provider<Context> contextProvider;

  public AuthViewModelModule_ProvideVkAccountProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AuthViewModelModule_ProvideVkAccountProviderFactory create(Provider<Context> contextProvider) {
    return new AuthViewModelModule_ProvideVkAccountProviderFactory(contextProvider);
  }

  @Override
  public VkAccountProvider get() {
    // The Context is re-fetched and the module called on every get(), and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(AuthViewModelModule.INSTANCE.provideVkAccountProvider(contextProvider.get()));
  }

  /**
   * Proxies {@link AuthViewModelModule#provideVkAccountProvider(Context)}.
   */
  public static VkAccountProvider provideVkAccountProvider(Context context) {
    return Preconditions.checkNotNullFromProvides(AuthViewModelModule.INSTANCE.provideVkAccountProvider(context));
  }
}
