/*
 * Creates a FoldersManager from the application Context via BaseModule.provideFoldersManager.
 * get() fetches the Context from its provider on every call and keeps no result, so repeated calls
 * yield whatever the module method returns each time.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.content.FoldersManager;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BaseModule_ProvideFoldersManagerFactory implements Factory<FoldersManager> {
  private Provider<Context> contextProvider;

  public BaseModule_ProvideFoldersManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static BaseModule_ProvideFoldersManagerFactory create(Provider<Context> contextProvider) {
    return new BaseModule_ProvideFoldersManagerFactory(contextProvider);
  }

  public static FoldersManager provideFoldersManager(Context context) {
    // A null from the module method raises a NullPointerException here rather than being injected.
    return Preconditions.checkNotNullFromProvides(BaseModule.INSTANCE.provideFoldersManager(context));
  }

  @Override
  public FoldersManager get() {
    return provideFoldersManager(contextProvider.get());
  }
}
