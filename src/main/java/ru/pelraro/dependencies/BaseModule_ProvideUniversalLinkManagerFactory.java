/*
 * Supplies a UniversalLinkManager built from the application Context by
 * BaseModule.provideUniversalLinkManager. get() resolves the Context on each call. The static
 * method does the same construction and null check for a caller that already holds a Context.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.universallink.UniversalLinkManager;

/**
 * With no scope recorded, this factory keeps nothing between get() calls.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BaseModule_ProvideUniversalLinkManagerFactory
    implements Factory<UniversalLinkManager> {
  private Provider<Context> contextProvider;

  public BaseModule_ProvideUniversalLinkManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static BaseModule_ProvideUniversalLinkManagerFactory create(Provider<Context> contextProvider) {
    return new BaseModule_ProvideUniversalLinkManagerFactory(contextProvider);
  }

  public static UniversalLinkManager provideUniversalLinkManager(Context context) {
    // A null result from the module throws a NullPointerException instead of returning.
    return Preconditions.checkNotNullFromProvides(BaseModule.INSTANCE.provideUniversalLinkManager(context));
  }

  @Override
  public UniversalLinkManager get() {
    return provideUniversalLinkManager(contextProvider.get());
  }
}
