/*
 * Supplies a Navigator built by BaseModule.provideNavigator from the application Context, which
 * get() fetches from its provider on each call. The static form lets a caller pass its own
 * Context.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.navigation.Navigator;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BaseModule_ProvideNavigatorFactory implements Factory<Navigator> {
  /**
   * Only the provider is stored, and the Context value is not cached between get() calls.
   */
  private Provider<Context> contextProvider;

  public BaseModule_ProvideNavigatorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static BaseModule_ProvideNavigatorFactory create(Provider<Context> contextProvider) {
    return new BaseModule_ProvideNavigatorFactory(contextProvider);
  }

  public static Navigator provideNavigator(Context context) {
    // Rejects a null Navigator from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(BaseModule.INSTANCE.provideNavigator(context));
  }

  @Override
  public Navigator get() {
    return provideNavigator(contextProvider.get());
  }
}
