/*
 * Turns a Context provider into EsiaAuthCustomTabsHelper instances by fetching the Context on each
 * get() and handing it to VkAuthModule, with a null check on the result.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.credentialsexchanger.presentation.EsiaAuthCustomTabsHelper;

/**
 * The qualifier metadata marks the Context dependency as the Hilt application context, so the
 * wired provider yields the application-wide Context rather than an activity's.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class VkAuthModule_ProvideEsiaAuthCustomTabsHelperFactory implements Factory<EsiaAuthCustomTabsHelper> {
  private Provider<Context> context;

  public VkAuthModule_ProvideEsiaAuthCustomTabsHelperFactory(Provider<Context> context) {
    this.context = context;
  }

  public static VkAuthModule_ProvideEsiaAuthCustomTabsHelperFactory create(Provider<Context> context) {
    return new VkAuthModule_ProvideEsiaAuthCustomTabsHelperFactory(context);
  }

  @Override
  public EsiaAuthCustomTabsHelper get() {
    return provideEsiaAuthCustomTabsHelper(context.get());
  }

  public static EsiaAuthCustomTabsHelper provideEsiaAuthCustomTabsHelper(Context context) {
    return Preconditions.checkNotNullFromProvides(VkAuthModule.INSTANCE.provideEsiaAuthCustomTabsHelper(context));
  }
}
