/*
 * Dagger factory that provides PermissionAccess.History, a type nested in PermissionAccess, from
 * the application Context. get() fetches the Context each time and forwards it through the static
 * method to AppModule.INSTANCE.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.content.PermissionAccess;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvidePermissionAccessHistoryFactory implements Factory<PermissionAccess.History> {
  private Provider<Context> contextProvider;

  public AppModule_ProvidePermissionAccessHistoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AppModule_ProvidePermissionAccessHistoryFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvidePermissionAccessHistoryFactory(contextProvider);
  }

  public static PermissionAccess.History providePermissionAccessHistory(Context context) {
    // The history object comes from the module and passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePermissionAccessHistory(context));
  }

  @Override
  public PermissionAccess.History get() {
    // Nothing is cached, so each call asks the module again. A null history is rejected with
    // NullPointerException before it reaches the caller.
    return providePermissionAccessHistory(contextProvider.get());
  }
}
